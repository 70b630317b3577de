package app.game.screen;

import app.dialog.widget.Callback;
import app.game.GameScreen;

final class OptionFourCallback implements Callback {
	final MainScreen screen;

	OptionFourCallback(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public final Object onResult(Object resultObj) {
		GameScreen.getInstance().board.setMode(4);
		return null;
	}
}
