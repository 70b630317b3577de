package app.game.screen;

import app.dialog.widget.Callback;
import app.game.GameScreen;

/**
 * {@link app.dialog.widget.Callback} that calls {@link GameScreen#getInstance()}
 * followed by {@link GameScreen#returnToTitle()}.
 */
final class ExitCallback
implements Callback {

    final BoardScreen screen;

    ExitCallback(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public final Object onResult(Object value) {
        // The returned instance is unused; the call only runs before the static returnToTitle.
        GameScreen.getInstance();
        GameScreen.returnToTitle();

        return null;
    }
}
