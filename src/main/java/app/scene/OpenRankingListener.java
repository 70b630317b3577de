/*
 * Callback on the title screen's friends button that opens the rank menu for the shared game
 * screen's board; it never uses owner.
 */
package app.scene;

import app.menu.Menu;
import app.dialog.widget.Callback;
import app.game.GameScreen;

/** 打开菜单回调 */
final class OpenRankingListener implements Callback {
	final StartScene owner ;
	OpenRankingListener(StartScene scene){
		this.owner=scene;
	}
	@Override
	public final Object onResult(Object result) {
		Menu.rankMenu.open(GameScreen.getInstance().board);
		return null;
	}
}
