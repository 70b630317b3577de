/*
 * Package-private callback holding the GameScreen whose board and dialog it touches; it ignores
 * its argument and always returns null.
 */
package app.game;

import app.dialog.widget.Callback;

final class ResumeCallback implements Callback {
   final GameScreen screen;

   ResumeCallback(GameScreen screen) {
      this.screen = screen;
   }

   /**
    * Unpauses and resumes the board and closes the dialog, which must already exist.
    */
   @Override
   public final Object onResult(Object arg2) {
      // paused is cleared before resume is called on the board.
      this.screen.board.paused = false;
      this.screen.dialog.setActive(false);
      this.screen.board.resume();
      return null;
   }
}
