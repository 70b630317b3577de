/*
 * Callback on the title screen's shop button that forwards to StartScene.showRankDialog, which
 * opens the dimmed dialog.
 */
package app.scene;

import app.dialog.widget.Callback;

/** 按钮的回调监听器，处理显示对话框的点击事件 */
final class ShowRankDialogListener implements Callback {
	final StartScene owner ;
	ShowRankDialogListener(StartScene scene){
		this.owner=scene;
		
	}
	@Override
	public Object onResult(Object result) {
		owner.showRankDialog();
		return null;
	}
}
