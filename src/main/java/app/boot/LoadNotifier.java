/*
 * One static slot for the start-up callback: a later setCallback replaces an earlier one, and
 * notifyLoaded, package-private for Bootstrap, does nothing when none is set.
 */
package app.boot;

import app.dialog.widget.Callback;

/**
 * Holds the callback of the screen waiting for start-up; it is called with null once loaded.
 */
public final class LoadNotifier {
   private static Callback callback;

   public static void setCallback(Callback cb) {
      callback = cb;
   }

   static void notifyLoaded() {
      if (callback != null) {
         callback.onResult(null);
      }
   }
}
