/*
 * Callback on the title screen's settings button that forwards to StartScene.showSettingsPanel,
 * which creates or reactivates the panel.
 */
package app.scene;

import app.dialog.widget.Callback;

/** 显示设置按钮的回调监听器，处理显示设置面板的点击事件 */
final class ShowSettingsListener implements Callback {
	final StartScene owner ;
	ShowSettingsListener(StartScene scene){
		this.owner=scene;
		
	}
	@Override
	public final Object onResult(Object result) {
		owner.showSettingsPanel();
		return null;
	}
}
