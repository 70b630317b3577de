package app.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.GameView;
import app.common.ui.TextUtils;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;

/**
 * Single-line text widget.
 */
public final class Label extends Widget {
  protected int textSize;
  public boolean stroked; public int strokeColor;
  protected String text;
  private Paint.Align alignment = Paint.Align.LEFT;
  public int textColor = 0xff000000;

  public Label(int x, int y, int w, int h, String text, int textColor, int textSize) {
    super();
    initialize(x, y, w, h, text, textColor, textSize);
  }

  /**
   * Shorthand constructor: x 16, height 24, black text, size 18.
   */
  public Label(int y, int w, String text) {
    super();
    initialize(16, y, w, 24, text, 0xff000000, 18);
  }

  private void initialize(int x, int y, int w, int h, String text, int textColor, int textSize) {
    posX = x; posY = y; width = w; height = h;
    this.textColor = textColor;
    stroked = false; strokeColor = 0;
    this.textSize = textSize;
    this.text = text;
    // When fitHeight is set, the given height is replaced by the line height at this size plus 8. This also
    // changes the text size of the shared GameView.textPaint.
    if (fitHeight) {
      Paint paint = GameView.textPaint;
      paint.setTextSize(this.textSize);
      height = 8+TextUtils.getLineHeight(paint);
    }
  }

  @Override
  public final void update(long time) {
    if (!active) return;
  }

  @Override
  public final void draw(Canvas canvas, Paint paint, int ox, int oy, long time) {
    if (!active) return;
    if (width <= 0 || height <= 0) return;
    int tx = ox+posX, ty = oy+posY;
    if (filled) {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(backgroundColor);
      canvas.drawRect(tx, ty, tx+width, ty+height, paint);
    }
    // The caller's text size is saved here and restored at the end.
    float textSizeBuffer = paint.getTextSize();
    paint.setTextSize(textSize);
    paint.setAntiAlias(true);
    // The top metric is negative, so for top -20 and ty 100 the baseline lands at 120 and the
    // tallest glyph starts at ty.
    int ascent = paint.getFontMetricsInt().top;
    int textY = ty-ascent;

    int textX = tx;
    if (alignment == Paint.Align.CENTER) {
      textX = tx+(width>>1);
    } else if (alignment == Paint.Align.RIGHT) {
      textX = tx+width;
    }
    
    if (text != null && text.length() > 0) {
      if (stroked) {
        TextUtils.drawStrokedText(canvas, paint, text, alignment, textX, textY, textColor, strokeColor);
      } else {
        paint.setTextAlign(alignment);
        paint.setColor(textColor);
        canvas.drawText(text, textX, textY, paint);
      }
    }
    if (outlined) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(outlineColor);
      canvas.drawRect(tx, ty, tx+width, ty+height, paint);
    }
    paint.setTextSize(textSizeBuffer);
  }

  /**
   * Turns on the outlined drawing, which draws the text over its shadow stroke.
   */
  public final void enableStroke() {
    stroked = true;
  }

  /**
   * The shadow stroke takes strokeColor as its colour; 1 leaves it transparent, so the text
   * itself carries the colour and its fade.
   */
  public final void clearStrokeColor() {
    strokeColor = 1;
  }

  public final void setAlignment(Paint.Align align) {
    this.alignment = align;
  }

  @Override
  public final boolean onTouch(TouchEvent event, int ox, int oy, long time) {
    if (!active) return false;
    return false;
  }
}
