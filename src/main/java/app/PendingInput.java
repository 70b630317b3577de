package app;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * PendingInput is one queued input event awaiting processing by the game
 * loop. The {@code kind} field tells which event it carries:
 * kind=1 means a {@link MotionEvent} (touch), kind=2 means a {@link KeyEvent}.
 * This lets the game-loop dispatcher handle both input types through a
 * single queue.
 */
public final class PendingInput {

    /** Motion (touch) event; used when {@code this.kind == 1}. */
    public MotionEvent motionEvent;

    /** Discriminator field identifying which event type is stored.
     *  Value 1 = motion (touch) event; value 2 = key event. */
    public int kind;

    /** Key code of the key event; used when {@code this.kind == 2}. */
    public int keyCode;

    /** Key event; used when {@code this.kind == 2}. */
    public KeyEvent keyEvent;
}
