/*
 * Callback that deactivates the owning scene's settings panel while keeping the object, so
 * showSettingsPanel reuses it.
 */
package app.scene;

import app.dialog.widget.Callback;

/** 关闭设置面板回调 */
final class CloseBottomPanelListener implements Callback{
	final StartScene owner ;
	CloseBottomPanelListener(StartScene scene){
		this.owner=scene;
	}
	@Override
	public final Object onResult(Object result) {
		owner.settingsPanel.setActive(false);
		return null;
	}
}
