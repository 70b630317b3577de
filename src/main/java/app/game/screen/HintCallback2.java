package app.game.screen;

import app.dialog.widget.Callback;
import app.game.GameScreen;

final class HintCallback2 implements Callback {
	final MainScreen screen;

	HintCallback2(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public final Object onResult(Object resultObj) {
		GameScreen.getInstance().board.pause();
		return null;
	}
}
