/*
 * Callback on the title screen's rank button that forwards to StartScene.showSubDialog, which
 * loads and shows the ranking screen.
 */
package app.scene;

import app.dialog.widget.Callback;

/** 显示排行榜按钮的回调监听器，处理显示排行榜子对话框的点击事件 */
final class ShowSubDialogListener implements Callback {
	final StartScene	owner;
	
	ShowSubDialogListener(StartScene scene) {
		owner = scene;
	}
	@Override
	public final Object onResult(Object result) { 
		owner.showSubDialog();
		return null;
	}
}
