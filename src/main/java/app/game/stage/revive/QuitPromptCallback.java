/*
 * Asks through DialogManager's two-button dialog whether to abandon the current progress and
 * restart; GiveUpHandler and ContinueHandler each get the same ReviveDialog, and one of them takes
 * over from there.
 */
package app.game.stage.revive;

import app.dialog.DialogManager;
import app.dialog.widget.Callback;

final class QuitPromptCallback implements Callback {
   final ReviveDialog panel;
   /**
    * Bound to the quit button.
    */
   QuitPromptCallback(ReviveDialog panel) {
      this.panel = panel;
   }

   @Override
   public final Object onResult(Object result) {
      DialogManager.getInstance().showWithTwoButtons("提示", "要放弃当前进度重新开始游戏吗？", "放弃", new GiveUpHandler(this.panel), "不放弃", new ContinueHandler(this.panel));
      return null;
   }
}
