/*
 * Wraps a MotionEvent together with a handled flag that receivers can set.
 */
package app.dialog.widget;

import android.view.MotionEvent;

public final class TouchEvent {
   public boolean handled;
   public MotionEvent event;

   public TouchEvent(MotionEvent event) {
      this.event = event;
   }
}
