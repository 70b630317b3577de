/*
 * Closes the shop panel: it hides the panel at once, then queues mState_1001 with false data for
 * GameScreen to apply after drawing.
 */
package app.game;

import app.dialog.widget.Callback;

final class ShopCallback implements Callback {
   final GameScreen screen;

   ShopCallback(GameScreen screen) {
      this.screen = screen;
   }

   @Override
   public final Object onResult(Object arg2) {
      this.screen.shopPanel.setActive(false);
      GameScreen.pushState(GameState.mState_1001, Boolean.valueOf(false));
      return null;
   }
}
