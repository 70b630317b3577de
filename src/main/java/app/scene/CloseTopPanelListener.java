/*
 * Callback that hides the owning scene's settings panel; the panel object is kept and reactivated
 * by showSettingsPanel.
 */
package app.scene;

import app.dialog.widget.Callback;

/** 关闭设置面板回调 */
final class CloseTopPanelListener implements Callback{
	final StartScene owner ;
	CloseTopPanelListener(StartScene scene){
		this.owner=scene;
	}
	@Override
	public final Object onResult(Object result) {
		owner.settingsPanel.setActive(false);
		return null;
	}
}
