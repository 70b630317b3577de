package app.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Enumeration;

import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;

/**
 * Container that updates and draws every Widget held in resources, offset by its own position;
 * entries that are not Widgets are skipped.
 */
public final class PanelGroup extends Widget {
  private boolean expanded;

  @Override
  public final void update(long time) {
    if (!active) return;
    for (Enumeration en = resources.elements(); en.hasMoreElements();) {
      Object obj = en.nextElement();
      if (obj instanceof Widget) {
        ((Widget)obj).update(time);
      }
    }
  }
  
  @Override
  public final void draw(Canvas canvas, Paint paint, int ox, int oy, long time) {
    if (!active) return;
    int tx = ox+posX, ty = oy+posY;
    // The rounded background is width by height in size and is drawn before the children so they paint
    // over it.
    if (filled) {
      RectF frame = new RectF(tx, ty, tx+width, ty+height);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(backgroundColor);
      canvas.drawRoundRect(frame, 6f, 6f, paint);
    }
    for (Enumeration en = resources.elements(); en.hasMoreElements();) {
      Object obj = en.nextElement();
      if (obj instanceof Widget) {
        ((Widget)obj).drawAt(canvas, paint, tx, ty, time);
      }
    }
  }
  
  /**
   * Touches are never forwarded to the children.
   */
  @Override
  public final boolean onTouch(TouchEvent event, int ox, int oy, long time) {
    if (!active) return false;
    
    return false;
  }

  public final boolean getExpanded() {
    return expanded;
  }
}
