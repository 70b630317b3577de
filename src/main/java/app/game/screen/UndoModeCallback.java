/*
 * Callback that puts the GameScreen singleton's board into mode 3, whatever argument it gets, and
 * returns null.
 */
package app.game.screen;

import app.dialog.widget.Callback;
import app.game.GameScreen;

final class UndoModeCallback implements Callback {
	final MainScreen screen;

	UndoModeCallback(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public final Object onResult(Object resultObj) {
		GameScreen.getInstance().board.setMode(3);
		return null;
	}
}
