/*
 * Pause-dialog callback given to GameStage; it opens the two-button abandon prompt rather than
 * quitting directly.
 */
package app.game;

import app.dialog.widget.Callback;

final class QuitCallback implements Callback {
   final GameScreen screen;

   QuitCallback(GameScreen screen) {
      this.screen = screen;
   }

   @Override
   public final Object onResult(Object item) {
      this.screen.showAbandonPrompt();
      return null;
   }
}
