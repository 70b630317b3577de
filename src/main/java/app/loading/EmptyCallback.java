/*
 * Callback that does nothing and returns null; LoadingScreen creates one without keeping it.
 */
package app.loading;

import app.dialog.widget.Callback;

final class EmptyCallback implements Callback {
   final LoadingScreen screen;

   EmptyCallback(LoadingScreen screen) {
      this.screen = screen;
   }

   @Override
   public final Object onResult(Object result) {
      return null;
   }
}
