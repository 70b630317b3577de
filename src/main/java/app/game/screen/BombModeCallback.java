/*
 * Callback that puts the GameScreen singleton's board into mode 5, whatever argument it gets, and
 * returns null.
 */
package app.game.screen;

import app.dialog.widget.Callback;
import app.game.GameScreen;

final class BombModeCallback implements Callback {
	final MainScreen screen;

	BombModeCallback(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public final Object onResult(Object resultObj) {
		GameScreen.getInstance().board.setMode(5);
		return null;
	}
}
