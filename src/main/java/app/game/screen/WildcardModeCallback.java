/*
 * Callback that puts the GameScreen singleton's board into mode 1, whatever argument it gets, and
 * returns null.
 */
package app.game.screen;

import app.dialog.widget.Callback;
import app.game.GameScreen;

final class WildcardModeCallback implements Callback {
	final MainScreen screen;

	WildcardModeCallback(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public final Object onResult(Object resultObj) {
		GameScreen.getInstance().board.setMode(1);
		return null;
	}
}
