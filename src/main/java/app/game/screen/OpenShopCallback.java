/*
 * Callback that opens the shop on the GameScreen singleton's board, whatever argument it gets, and
 * returns null.
 */
package app.game.screen;

import app.dialog.widget.Callback;
import app.game.GameScreen;

final class OpenShopCallback implements Callback {
	final MainScreen screen;

	OpenShopCallback(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public final Object onResult(Object resultObj) {
		GameScreen.getInstance().board.openShop();
		return null;
	}
}
