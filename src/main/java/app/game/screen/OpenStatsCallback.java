/*
 * Tap handler that opens the stats action for the GameScreen singleton's current board, ignoring
 * the result object and returning null.
 */
package app.game.screen;

import app.action.StatsAction;
import app.dialog.widget.Callback;
import app.game.GameScreen;

final class OpenStatsCallback implements Callback {
	final MainScreen screen;

	OpenStatsCallback(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public final Object onResult(Object resultObj) {
		StatsAction.open(GameScreen.getInstance().board);
		return null;
	}
}
