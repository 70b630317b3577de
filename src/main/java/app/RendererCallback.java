package app;

import app.dialog.widget.Callback;

/**
 * RendererCallback is a {@link Callback} created once by {@link GameView}
 * at startup. It holds a back-reference to the {@link GameView} and returns
 * {@code null} in {@link #onResult}.
 */
final class RendererCallback implements Callback {

    /** Outer {@link GameView} reference. */
    final GameView gameView;

    /** Constructs a RendererCallback bound to the given {@link GameView}. */
    RendererCallback(GameView gameView) {
        this.gameView = gameView;
    }

    /** Returns null immediately; this callback carries no work payload. */
    @Override
    public final Object onResult(Object result) {
        // Returns null for any argument, including null.
        return null;
    }
}
