/*
 * Callback that sets the owning StartScene's subDialog to null, so showSubDialog later builds a
 * new RankingScreen.
 */
package app.scene;

import app.dialog.widget.Callback;

/** 清除排行榜子对话框的回调监听器，用于在子对话框关闭后清除引用 */
final class ClearSubDialogListener implements Callback{
	final StartScene owner ;
	ClearSubDialogListener(StartScene scene){
		this.owner=scene;
	}
	@Override
	public Object onResult(Object result) {
		owner.subDialog = null;
		return null;
	}
}
