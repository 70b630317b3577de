/*
 * Callback posted once loading succeeds; it tells the screen's listener, and the catch discards
 * any exception that listener throws.
 */
package app.game.screen;

import app.dialog.widget.Callback;

final class LoadingFinishedCallback implements Callback {
	final LoadingScreen screen;

	LoadingFinishedCallback(LoadingScreen screen) {
		this.screen = screen;
	}

	@Override
	public final Object onResult(Object resultObj) {
		try {
			screen.callback.onLoaded();
		} catch (Exception e) {

		}
		return null;
	}

}
