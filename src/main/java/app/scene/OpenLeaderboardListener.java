/*
 * Callback on the title screen's about button that opens the leaderboard menu for the shared game
 * screen's board; it never uses owner.
 */
package app.scene;

import app.menu.Menu;
import app.dialog.widget.Callback;
import app.game.GameScreen;

/** 打开菜单回调 */
final class OpenLeaderboardListener implements Callback {
	final StartScene owner ;
	OpenLeaderboardListener(StartScene scene){
		this.owner=scene;
	}
	@Override
	public final Object onResult(Object result) {
		Menu.leaderboardMenu.open(GameScreen.getInstance().board);
		return null;
	}
}
