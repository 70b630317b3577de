/*
 * Callback that sets the owning StartScene's dialog to null, so showRankDialog later builds a new
 * DimmedScreen.
 */
package app.scene;

import app.dialog.widget.Callback;

/** 清除对话框的回调监听器，用于在对话框关闭后清除引用 */
final class ClearDialogListener implements Callback {
	final StartScene owner ;
	ClearDialogListener(StartScene scene){
		this.owner=scene;
	 }
	@Override
	public Object onResult(Object result) {
		owner.dialog = null;
		return null;
	}
}
