/*
 * Callback that ignores its result, fetches the GameScreen instance, calls
 * GameScreen.returnToTitle, and returns null.
 */
package app.game.stage.revive;

import app.dialog.widget.Callback;
import app.game.GameScreen;

final class GiveUpHandler implements Callback {
      final ReviveDialog panel;

   GiveUpHandler(ReviveDialog panel) {
      this.panel = panel;
   }

   @Override
   public final Object onResult(Object result) {
      GameScreen.getInstance();
      GameScreen.returnToTitle();
      return null;
   }
}
