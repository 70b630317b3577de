/*
 * Callback that queues a switch to mState_1001 through pushState, with false as its data;
 * GameScreen applies it after a later draw.
 */
package app.game;

import app.dialog.widget.Callback;

final class ExitCallback implements Callback {
   final GameScreen screen;

   ExitCallback(GameScreen screen) {
      this.screen = screen;
   }

   @Override
   public final Object onResult(Object arg2) {
      GameScreen.pushState(GameState.mState_1001, Boolean.valueOf(false));
      return null;
   }
}
