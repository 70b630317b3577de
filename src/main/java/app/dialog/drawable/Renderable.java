/*
 * A contract for drawable items that paint themselves into a given box at a given time, take
 * touches in the same box, and can reset their state.
 */
package app.dialog.drawable;

import app.dialog.widget.TouchEvent;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface Renderable {
   Rect render(Canvas canvas, Paint paint, int x, int y, int width, int height, int originX, int originY, long now);

   boolean handleTouch(TouchEvent event, int x, int y, int width, int height, int originX, int originY, long now);

   void reset();
}
