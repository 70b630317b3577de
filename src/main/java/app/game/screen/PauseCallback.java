/*
 * Callback that pauses the GameScreen singleton's board, whatever argument it gets, and returns
 * null.
 */
package app.game.screen;

import app.dialog.widget.Callback;
import app.game.GameScreen;

final class PauseCallback implements Callback {
	final MainScreen screen;

	PauseCallback(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public final Object onResult(Object resultObj) {
		GameScreen.getInstance().board.pause();
		return null;
	}
}
