/*
 * Lazily created singleton whose start only signals LoadNotifier, so a callback set beforehand
 * runs synchronously inside start, on the calling thread.
 */
package app.boot;

/**
 * Start-up step that LoadingScreen runs; when it is done, LoadNotifier tells the waiting screen.
 */
public final class Bootstrap {
   private static Bootstrap instance;

   public static Bootstrap getInstance() {
      if (instance == null) {
         instance = new Bootstrap();
      }
      return instance;
   }

   public final void start() {
      LoadNotifier.notifyLoaded();
   }
}
