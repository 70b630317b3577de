package app.dialog;

import app.dialog.widget.Callback;

/**
 * Default back-button callback of ConfirmDialog. Hides the owning dialog
 * when the back button is tapped; ignores the result data.
 */
final class HideDialogListener implements Callback {
	final ConfirmDialog dialog;
	HideDialogListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final Object onResult(Object resultData) {
		// Only clears the dialog's active flag. resultData is ignored.
		this.dialog.hide();
		return null;
	}
}
