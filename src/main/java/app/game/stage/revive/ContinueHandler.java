/*
 * Callback that ignores its result, hides whatever DialogManager is showing, and returns null.
 */
package app.game.stage.revive;

import app.dialog.DialogManager;
import app.dialog.widget.Callback;

final class ContinueHandler implements Callback {
      final ReviveDialog panel;

   ContinueHandler(ReviveDialog panel) {
      this.panel = panel;
   }

   @Override
   public final Object onResult(Object result) {
      DialogManager.getInstance().hide();
      return null;
   }
}
