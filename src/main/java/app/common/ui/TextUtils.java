package app.common.ui;

import app.engine.anim.data.AniData;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.FloatMath;

import java.util.Vector;

/**
 * 文本与数字显示工具：描边、折行、数字位图绘制、点击判定。
 */
public final class TextUtils {
    // 返回颜色 RGB 各分量加 64 并饱和到 255
    public static int brighten(int color) {
        int r = (color >> 16) & 0xFF;             // 提取 R
        int g = (color >> 8) & 0xFF;              // 提取 G
        int b = color & 0xFF;                     // 提取 B
        r += 64; g += 64; b += 64;                // 统一加亮
        if (r > 255) r = 255;                     // 饱和到 255
        if (g > 255) g = 255;
        if (b > 255) b = 255;
        // Example: 0x80C02010 becomes 0x80FF6050. R is clamped at 255, G and B each gain 64, and
        // alpha is kept.
        return (color & 0xFF000000) | (r << 16) | (g << 8) | b; // 保留 alpha
    }

    // 根据位图字体宽度累加计算整数字符串宽度（负数得 0）
    public static int measureNumberWidth(AniData data, int group, int value) {
        int width = 0;                             // 累计宽度
        if (data == null) return width;
        // Zero needs its own path because the digit loop would produce no digits for it. Negative
        // values skip the loop and return 0.
        if (value != 0) {
            Vector digits = new Vector();          // 拆位容器
            // 倒序拆位到 digits：低位在前
            while (value > 0) {
                digits.addElement(value % 10);     // 取个位
                value /= 10;                       // 去个位
            }
            // 从高位起累加每位宽度
            for (int i = digits.size() - 1; i >= 0; i--) {
                Rect r = data.getFrameRect(group, ((Integer) digits.elementAt(i)).intValue());
                // A digit with no frame adds no width.
                if (r != null) width += r.right;   // 逐位累加
            }
            return width;                          // 返回总宽
        }
        Rect r = data.getFrameRect(group, value);  // 0 直接取数字 0 的宽度
        if (r != null) width = r.right;
        return width;
    }

    // Canvas + Paint 版折行文本绘制，返回绘制结束后的顶端 y
    public static int drawWrappedText(Canvas canvas, Paint paint, String text, Paint.Align align, int x, int y, int maxWidth) {
        // For null text, y is returned unchanged.
        if (text == null) return y;                // null 直接返回
        int oldSize = (int) paint.getTextSize();   // 记录旧字号
        paint.setTextAlign(align);                 // 设置对齐
        // The size is always 20 and the colour black, whatever the paint held. The style is not
        // set and is inherited from the paint.
        paint.setTextSize(20);                     // 固定 20 号
        paint.setAntiAlias(true);                  // 抗锯齿
        paint.setStrokeWidth(0);                   // 实心色
        paint.setColor(Color.BLACK);               // 黑色文字

        int line = 0;                              // 行计数
        int lineHeight = getLineHeight(paint);     // 行高
        int top = paint.getFontMetricsInt().top;   // 20 号字的顶端偏移
        // Baseline = top - fm.top, so y is the top of the first line.
        int ty = y - top;                          // 顶端对齐
        while (text.length() > 0) {
            // If not even one character fits in maxWidth, count is 0, the text never shrinks, and
            // only the line cap ends the loop.
            int count = paint.breakText(text, true, maxWidth, null); // 取本行字符长
            canvas.drawText(text.substring(0, count), x, ty, paint); // 绘制本行
            text = text.substring(count);          // 去掉已输出
            ty += lineHeight;                      // 下一行
            // At most 33 lines are drawn: the loop breaks once the counter reaches 33.
            if (++line > 32) break;                // 行数上限
        }
        paint.setTextSize(oldSize);                // 恢复字号
        // Returns the top of the next free line, which is y + lines * lineHeight.
        return ty + top;                           // 换算回顶端坐标
    }

    public static int getLineHeight(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics(); // 读取度量
        // Height is ceil(descent - ascent) at the paint's current size. Leading is not included.
        return (int) FloatMath.ceil(fm.descent - fm.ascent); // 高度 = 下 - 上
    }

    // 计算折行文本总高度：固定 18 号字，最多 11 行
    public static int measureWrappedHeight(Paint paint, String text, int maxWidth) {
        int height = 0;                            // 累计高度
        if (text == null) return height;           // null 高度为 0
        int oldSize = (int) paint.getTextSize();   // 记录旧字号
        paint.setTextSize(18);                     // 固定 18 号
        int lineHeight = getLineHeight(paint);     // 行高
        int line = 0;                              // 行计数
        while (text.length() > 0) {
            text = text.substring(paint.breakText(text, true, maxWidth, null)); // 去掉本行
            height += lineHeight;                  // 累加一行
            // At most 11 lines are counted: the loop breaks once the counter reaches 11.
            if (++line > 10) break;                // 行数上限
        }
        paint.setTextSize(oldSize);                // 恢复字号
        return height;
    }

    // Canvas + Paint 版整数绘制：不透明，从左到右逐位渲染
    public static void drawNumber(Canvas canvas, Paint paint, AniData data, int group, int x, int y, int value) {
        if (data != null) {
            // An alpha of 255 takes the plain drawFrame path.
            drawNumberWithAlpha(canvas, paint, data, group, x, y, value, 255);
        }
    }

    // 同上，带透明度参数（0-255，>=255 视为不透明）
    public static void drawNumberWithAlpha(Canvas canvas, Paint paint, AniData data, int group, int x, int y, int value, int alpha) {
        if (data == null) return;
        if (value != 0) {
            Vector digits = new Vector();          // 倒序：低位在前
            while (value > 0) {                    // 拆位
                digits.addElement(value % 10);     // 个位
                value /= 10;                       // 去位
            }
            // Negative values produce no digits, so nothing is drawn.
            for (int i = digits.size() - 1; i >= 0; i--) { // 从高位起，从左到右
                int num = ((Integer) digits.elementAt(i)).intValue(); // 当前位数字
                if (alpha >= 255) data.drawFrame(canvas, paint, group, num, x, y); // 无透明度版本
                else data.drawFrameWithAlpha(canvas, paint, group, num, alpha, x, y); // 带透明度
                Rect rect = data.getFrameRect(group, num); // 获取该位区域
                // Advance by the full frame width of this digit so the next digit starts at its
                // right edge.
                if (rect != null) x += (rect.right - rect.left); // 向右移动
            }
            return;
        }
        // 0 直接绘制数字 0
        if (alpha >= 255) data.drawFrame(canvas, paint, group, value, x, y);
        else data.drawFrameWithAlpha(canvas, paint, group, value, alpha, x, y);
    }

    // 带描边绘制：先用描边色宽 3 绘制，再用填充色填充字形
    public static void drawOutlinedText(Canvas canvas, Paint paint, String text, int x, int y, int fill, int size, int stroke, Paint.Align align) {
        drawTextLayers(canvas, paint, text, align, x, y, fill, size, true, stroke); // 调用通用实现（带描边）
    }

    // 标签绘制快捷：x 固定 12，16 号白字黑边
    public static void drawLabel(Canvas canvas, Paint paint, String text, Paint.Align align, int y) {
        // The size set here is left on the paint afterwards.
        paint.setTextSize(16);                     // 固定 16 号
        drawStrokedText(canvas, paint, text, align, 12, y, Color.WHITE, Color.BLACK); // 白黑描边绘制
    }

    // 描边绘制：先涂描边颜色宽 3，再以填充颜色填充字形
    public static void drawStrokedText(Canvas canvas, Paint paint, String text, Paint.Align align, int x, int y, int fill, int stroke) {
        if (text == null) return;                  // null 跳过
        paint.setTextAlign(align);                 // 对齐
        paint.setColor(stroke);                    // 描边颜色
        paint.setStrokeWidth(3);                   // 描边宽度 3px
        paint.setStyle(Paint.Style.FILL_AND_STROKE); // 填充+描边
        canvas.drawText(text, x, y, paint);        // 先绘描边
        paint.setColor(fill);                      // 填充颜色
        paint.setStrokeWidth(0);                   // 细线宽度
        // The second pass fills the glyphs in the fill colour over the 3px stroke layer.
        // The paint is left in FILL style.
        paint.setStyle(Paint.Style.FILL);          // 仅填充
        canvas.drawText(text, x, y, paint);        // 再以填充颜色画一遍
    }

    // 通用排版绘制：y 为顶端坐标，可选描边；text 为 null 直接返回
    private static void drawTextLayers(Canvas canvas, Paint paint, String text, Paint.Align align, int x, int y, int fill, int size, boolean drawStroke, int stroke) {
        if (text == null) return;                  // null 跳过
        int oldSize = (int) paint.getTextSize();   // 记录旧字号
        paint.setTextAlign(align);                 // 对齐
        paint.setTextSize(size);                   // 设定字号
        // Baseline = y - fm.top, so y is treated as the text's top edge.
        int ty = y - paint.getFontMetricsInt().top; // 顶端对齐基线
        if (drawStroke) {                          // 需要描边
            paint.setColor(stroke);                // 描边颜色
            paint.setStrokeWidth(3);               // 描边宽度 3
            paint.setStyle(Paint.Style.FILL_AND_STROKE); // 填充+描边
            canvas.drawText(text, x, ty, paint);   // 先描边底图
        }
        paint.setColor(fill);                      // 填充颜色
        paint.setStrokeWidth(0);                   // 细线宽度
        // Over the stroke layer the glyphs are filled; without it they stay a hairline outline.
        paint.setStyle(drawStroke ? Paint.Style.FILL : Paint.Style.STROKE); // 描边时填充，否则仅描轮廓
        canvas.drawText(text, x, ty, paint);       // 再以填充颜色画一遍
        // Alignment, colour, style and stroke width stay as set here.
        paint.setTextSize(oldSize);                // 恢复字号（不恢复对齐）
    }

    // 点是否在矩形（含边界）
    public static boolean isPointInRect(int px, int py, int x, int y, int w, int h) {
        // Both edges are inclusive, so a point at x + w or y + h counts as inside.
        return px >= x && px <= x + w && py >= y && py <= y + h; // 4 比较结果合取
    }

    // 无外描边的轻量版：只用指定颜色细线绘制一遍
    public static void drawStrokeOnly(Canvas canvas, Paint paint, String text, Paint.Align align, int x, int y, int color, int size) {
        if (text == null) return;                  // null 跳过
        drawTextLayers(canvas, paint, text, align, x, y, color, size, false, 0); // 不画描边层
    }

}
