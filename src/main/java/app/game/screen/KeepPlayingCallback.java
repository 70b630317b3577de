/*
 * Closes whatever the DialogManager singleton is showing, not a dialog tied to the BoardScreen
 * given at construction, and returns null.
 */
package app.game.screen;

import app.dialog.DialogManager;
import app.dialog.widget.Callback;

/**
 * {@link app.dialog.widget.Callback} that delegates to
 * {@link DialogManager#hide()}.
 */
final class KeepPlayingCallback
implements Callback {

    final BoardScreen screen;

    KeepPlayingCallback(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public final Object onResult(Object value) {
        // Uses neither value nor screen; only the DialogManager singleton's hide is called.
        DialogManager.getInstance().hide();

        return null;
    }
}
