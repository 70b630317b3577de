package app.game.screen;

import app.dialog.widget.Callback;
import app.game.GameScreen;

final class UndoCallback implements Callback {
	final MainScreen screen;

	UndoCallback(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public final Object onResult(Object resultObj) {
		GameScreen.getInstance().board.openShop();
		return null;
	}
}
