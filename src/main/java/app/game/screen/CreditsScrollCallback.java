package app.game.screen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.dialog.drawable.Renderable;
import app.dialog.widget.TouchEvent;

/**
 * Callback used by {@link CreditsPanel}'s scroll pane to render the scrolling
 * credits content; touches are ignored.
 * <p>
 * Delegates to {@link CreditsPanel#measureCredits(Canvas, Paint, int, int, int, int, int, int, long)}
 * with the appropriate parameters.
 *
 * @see CreditsPanel#measureCredits(Canvas, Paint, int, int, int, int, int, int, long)
 */
final class CreditsScrollCallback
implements Renderable {

    final CreditsPanel outer;

    CreditsScrollCallback(CreditsPanel panel) {
        this.outer = panel;
    }

    /**
     * Nothing to reset; measured line heights and the cached content height are kept.
     */
    @Override
    public final void reset() {
    }

    /**
     * The content height comes from measureCredits and is fixed after its first computation; only
     * the width follows the pane.
     */
    @Override
    public final Rect render(Canvas canvas, Paint paint, int posX, int posY, int width, int height, int scrollX, int scrollY, long timestamp) {
        return this.outer.measureCredits(canvas, paint, posX, posY, width, height, scrollX, scrollY, timestamp);
    }

    /**
     * Always false: the credits have no touchable elements, so touches are never consumed here.
     */
    @Override
    public final boolean handleTouch(TouchEvent event, int posX, int posY, int width, int height, int scrollX, int scrollY, long timestamp) {
        return false;
    }
}
