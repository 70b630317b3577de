/*
 * Tap handler that opens the menu action for the GameScreen singleton's current board, ignoring
 * the result object and returning null.
 */
package app.game.screen;

import app.action.MenuAction;
import app.dialog.widget.Callback;
import app.game.GameScreen;

final class OpenMenuCallback implements Callback {
	final MainScreen screen;

	OpenMenuCallback(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public final Object onResult(Object resultObj) {
		MenuAction.open(GameScreen.getInstance().board);
		return null;
	}
}
