package app.game.screen;

import app.dialog.widget.Callback;

/**
 * {@link app.dialog.widget.Callback} that hides the screen's help dialog.
 */
final class ToggleCallback
implements Callback {

    final BoardScreen screen;

    ToggleCallback(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public final Object onResult(Object value) {
        // Hide the help dialog
        this.screen.helpDialog.setActive(false);

        // The dialog is only hidden, not disposed, so it can be shown again.
        return null;
    }
}
