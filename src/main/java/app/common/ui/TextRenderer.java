package app.common.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 文字绘制工具：带顶端坐标校准的对齐绘制。
 */
public final class TextRenderer {
    /**
     * 按指定对齐方式绘制文本。
     *
     * @param text 文本内容
     * @param x 区域左边
     * @param y 顶端坐标
     * @param width 区域宽度
     * @param color 颜色
     * @param size 字号
     * @param align 对齐方式
     * @param canvas 画布
     * @param paint 画笔
     */
    public static void drawAlignedText(String text, int x, int y, int width, int color, int size, Paint.Align align,
                                       Canvas canvas, Paint paint) {
        float oldSize = paint.getTextSize();
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // fm.top is negative (it sits above the baseline), so subtracting it turns the top y into
        // a baseline y. For example, top 10 and fm.top -19 give baseline 29.
        int baseline = y - paint.getFontMetricsInt().top;
        // With CENTER or RIGHT alignment the paint anchors text at x, so x is moved to the middle
        // or right edge of the area.
        if (align == Paint.Align.CENTER) {
            x += (width >> 1);
        } else if (align == Paint.Align.RIGHT) {
            x += width;
        }
        paint.setColor(color);
        paint.setTextAlign(align);
        canvas.drawText(text, x, baseline, paint);
        // Only the text size is restored. Colour, style, alignment and anti-aliasing stay changed
        // for later users of this paint.
        paint.setTextSize(oldSize);
    }
}
