/*
 * LoadingScreen registers it with LoadNotifier; when invoked, it sets the screen's loaded flag,
 * which lets the fade-out start.
 */
package app.loading;

import app.dialog.widget.Callback;

final class LoadedCallback implements Callback {
   final LoadingScreen screen;

   LoadedCallback(LoadingScreen screen) {
      this.screen = screen;
   }

   @Override
   public final Object onResult(Object result) {
      this.screen.loaded = true;
      return null;
   }
}
