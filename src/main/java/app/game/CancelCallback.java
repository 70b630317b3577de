/*
 * Button callback for the abandon prompt's second button: it only hides the DialogManager dialog
 * and returns null.
 */
package app.game;

import app.dialog.DialogManager;
import app.dialog.widget.Callback;

final class CancelCallback implements Callback {
   final GameScreen screen;

   CancelCallback(GameScreen screen) {
      this.screen = screen;
   }

   @Override
   public final Object onResult(Object arg1) {
      DialogManager.getInstance().hide();
      return null;
   }
}
