package app.game;

import app.dialog.widget.Callback;

final class ConfirmCallback implements Callback {
   final GameScreen screen;

   ConfirmCallback(GameScreen screen) {
      this.screen = screen;
   }

   /**
    * The dialog must exist; the restart goes through GameScreen.returnToTitle.
    */
   @Override
   public final Object onResult(Object arg1) {
      this.screen.dialog.setActive(false);
      GameScreen.getInstance();
      GameScreen.returnToTitle();
      return null;
   }
}
