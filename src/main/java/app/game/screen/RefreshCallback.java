/*
 * Turns any dialog result into a call to the held BoardScreen's onBackPressed; the passed value is
 * ignored and null is returned.
 */
package app.game.screen;

import app.dialog.widget.Callback;

/**
 * {@link app.dialog.widget.Callback} that delegates to
 * {@link BoardScreen#onBackPressed()}.
 */
final class RefreshCallback
implements Callback {

    final BoardScreen screen;

    RefreshCallback(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public final Object onResult(Object value) {
        this.screen.onBackPressed();

        return null;
    }
}
