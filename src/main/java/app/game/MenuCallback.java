/*
 * Closes the menu panel: it hides the panel at once, then queues mState_1001, which GameScreen
 * applies after its next draw.
 */
package app.game;

import app.dialog.widget.Callback;

final class MenuCallback implements Callback {
   final GameScreen screen;

   MenuCallback(GameScreen screen) {
      this.screen = screen;
   }

   @Override
   public final Object onResult(Object arg2) {
      this.screen.menuPanel.setActive(false);
      GameScreen.pushState(GameState.mState_1001, Boolean.valueOf(false));
      return null;
   }
}
