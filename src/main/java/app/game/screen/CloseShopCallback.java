/*
 * The BoardScreen is fixed at construction, so the callback always acts on that screen's
 * helpDialog, not on whichever screen is current, and it returns null whatever value it gets.
 */
package app.game.screen;

import app.dialog.widget.Callback;

/**
 * {@link app.dialog.widget.Callback} that hides the screen's help dialog.
 */
final class CloseShopCallback
implements Callback {

    final BoardScreen screen;

    CloseShopCallback(BoardScreen screen) {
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
