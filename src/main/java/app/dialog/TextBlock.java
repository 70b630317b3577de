/*
 * Lays appended text out as Label segments, one per line fragment. appendText measures characters
 * with the shared GameView.textPaint. It breaks at a newline, at a literal backslash-n pair, or
 * when the next character would reach the right edge, and it continues after the last existing
 * segment. update and draw forward to every segment, and draw clips to the block and paints the
 * background first.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;

import java.util.Vector;

import app.GameView;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;

public final class TextBlock extends Widget {
  /**
   * Holds only Label objects, since update and draw cast every element.
   */
  protected Vector segments;
  /**
   * Accumulates all appended text. Layout uses only segments.
   */
  protected StringBuffer text;
  protected int textSize = 18, textColor = 0xffffffff;
  protected int paddingLeft = 2, paddingTop = 2;

  /**
   * Placed at x 8, y 0. The translucent background is drawn only when filled is set.
   */
  public TextBlock(int width, int height) {
    super();
    posX = 8; posY = 0; this.width = width; this.height = height;
    backgroundColor = 0x99ffffff;
    segments = new Vector();
    text = new StringBuffer();
  }

  @Override
  public final void update(long time) {
    if (!active) return;
    for (int i=0; i<segments.size(); i++) {
      Label seg = (Label)segments.elementAt(i);
      seg.update(time);
    }
  }

  @Override
  public final void draw(Canvas canvas, Paint paint, int ox, int oy, long time) {
    if (!active) return;
    if (width <= 0 || height <= 0) return;
    int tx = ox+posX, ty = oy+posY;
    canvas.save();
    canvas.clipRect(tx, ty, tx+width, ty+height, Region.Op.INTERSECT);
    if (filled) {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(backgroundColor);
      canvas.drawRect(tx, ty, tx+width, ty+height, paint);
    }
    for (int i=0; i<segments.size(); i++) {
      Label seg = (Label)segments.elementAt(i);
      // Passed ox/oy rather than tx/ty, because each segment's position already includes
      // posX/posY.
      seg.drawAt(canvas, paint, ox, oy, time);
    }
    if (outlined) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(0xffffffff);
      canvas.drawRect(tx, ty, tx+width, ty+height, paint);
    }
    canvas.restore();
  }

  public final void appendText(String lbl) {
    // Captured at call time, so a later setMutedColor only affects text appended afterwards.
    int fillColor = textColor;
    if (lbl == null || lbl.length() <= 0) return;
    text.append(lbl);
    Paint paint = GameView.textPaint;
    paint.setTextSize(textSize);
    Paint.FontMetrics fm = paint.getFontMetrics();
    // top is negative, so descent-top is the full glyph height, rounded up and padded by 2 px.
    int lineHeight = (int)Math.ceil(fm.descent-fm.top)+2;
    int resetX = paddingLeft+posX, resetY = posY+paddingTop;
    int cx = resetX;
    int maxX = posX+width;
    if (segments.size() > 0) {
      Label seg = (Label)segments.elementAt(segments.size()-1);
      // A new append starts right after the previous last segment, on that segment's line.
      resetX = cx = seg.posX+seg.width; resetY = seg.posY;
    }
    int i = 0, lastIndex = 0;
    while (i < lbl.length()) {
      char c = lbl.charAt(i);
      if (c == '\n') {
        String nu = lbl.substring(lastIndex, i);
        float w = paint.measureText(nu);
        Label seg = new Label(resetX, resetY, (int)w, lineHeight, nu, fillColor, textSize);
        segments.addElement(seg);
        resetX = posX+paddingLeft; resetY += lineHeight;
        cx = resetX;
        lastIndex = i+1;
      } else if (c == '\\' && lbl.length() > i+1 && lbl.charAt(i+1) == 'n') {
        // an escaped "\n" also breaks the line; its 'n' is skipped
        String nu = lbl.substring(lastIndex, i);
        float w = paint.measureText(nu);
        Label seg = new Label(resetX, resetY, (int)w, lineHeight, nu, fillColor, textSize);
        segments.addElement(seg);
        resetX = posX+paddingLeft; resetY += lineHeight;
        cx = resetX;
        lastIndex = i+2;
        i++;
      } else {
        int w = (int)paint.measureText(String.valueOf(c));
        // For example, with width 100 and posX 8, maxX is 108 and the line starts at cx 10. Nine
        // 10 px characters bring cx to 100, so the tenth (100+10 >= 108) wraps. The post-decrement
        // of i plus the loop's ++i re-examines that character on the new line.
        if (cx+w >= maxX) {
          String nu = lbl.substring(lastIndex, i);
          w = (int)paint.measureText(nu);
          Label seg = new Label(resetX, resetY, w, lineHeight, nu, fillColor, textSize);
          segments.addElement(seg);
          resetX = posX+paddingLeft; resetY += lineHeight;
          cx = resetX;
          lastIndex = i--;
        } else if (i == lbl.length()-1) {
          String nu = lbl.substring(lastIndex, lbl.length());
          w = (int)paint.measureText(nu);
          Label seg = new Label(resetX, resetY, w, lineHeight, nu, fillColor, textSize);
          segments.addElement(seg);
        } else {
          cx += w;
        }
      }
      ++i;
    }
    // When fitHeight is set, the height grows to the bottom of the last segment, measured from posY.
    if (fitHeight) {
      Label seg = (Label)segments.elementAt(segments.size()-1);
      height = seg.posY+seg.height-posY;
    }
  }

  @Override
  public final boolean onTouch(TouchEvent event, int ox, int oy, long time) {
    if (!active) return false;
    return false;
  }

  /**
   * Height is left as is, even if fitHeight grew it.
   */
  public final void clear() {
    segments.removeAllElements();
    text.delete(0, text.length());
  }

  public final void setMutedColor() {
    textColor = 0xffeeeeee;
  }
  
  /**
   * Used only by later appendText calls; existing segments keep their size.
   */
  public final void setLargeText() {
    textSize = 24;
  }
}
