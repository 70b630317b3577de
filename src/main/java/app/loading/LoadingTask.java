/*
 * Runnable for the loading thread; run calls loadResources on the screen once.
 */
package app.loading;

final class LoadingTask implements Runnable {
   final LoadingScreen screen;

   LoadingTask(LoadingScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      this.screen.loadResources();
   }
}
