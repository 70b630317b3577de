package app.dialog;

import app.dialog.widget.Callback;

/**
 * Default confirm-button callback of ConfirmDialog; does nothing. Callers
 * replace it via showConfirm()/showTwoButtons().
 */
final class NoOpListener implements Callback {
	final ConfirmDialog dialog;
	NoOpListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final Object onResult(Object resultData) {
		// Returns null without any effect, so confirm does nothing until a callback is set.
		return null;
	}
}
