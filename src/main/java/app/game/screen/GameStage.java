/*
 * Draws a stage screen in layers: a frame from mo/m001.mo, a full-canvas color fill, two frames
 * from mo/m002.mo, four buttons, and last three strips that slide left. The four buttons share one
 * frame file. Two get callbacks from the caller, and the other two get toggle callbacks built
 * around this stage, with frames chosen from the saved sound and music flags. Touches reach the
 * buttons in the order they are drawn. All scrolling happens inside draw, so update does nothing
 * beyond its active check.
 */
package app.game.screen;

import app.anim.cache.BitmapCache;
import app.engine.anim.data.AniData;
import app.common.ui.Easing;
import app.config.GameSettings;
import app.dialog.Button;
import app.dialog.widget.Callback;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class GameStage extends Widget {
    /**
     * Horizontal positions of the three sliding strips; they start together and follow the same
     * easing and wrap rules.
     */
    private int leftScroll = 0;
    private int midScroll = 0;
    private int rightScroll = 0;
    private Button topLayer = new Button(0, 0, "mo/m002.mo", 0, 10, 0, 11);
    private Button bottomLayer;
    /**
     * Package-private, unlike the other two buttons, so other classes in this package can reach
     * them.
     */
    Button startButton;
    Button backButton;

    public GameStage(Callback topCallback, Callback bottomCallback) {
        this.topLayer.setCallback(topCallback);
        this.bottomLayer = new Button(0, 0, "mo/m002.mo", 0, 14, 0, 15);
        this.bottomLayer.setCallback(bottomCallback);
        // The start button's frames follow the saved sound flag: 2/3 when on, 4/5 when off.
        // SoundToggleCallback must use the same pairs.
        if(GameSettings.getInstance().soundOn) {
            this.startButton = new Button(0, 0, "mo/m002.mo", 0, 2, 0, 3);
        } else {
            this.startButton = new Button(0, 0, "mo/m002.mo", 0, 4, 0, 5);
        }

        this.startButton.setCallback(new SoundToggleCallback(this));
        if(GameSettings.getInstance().musicOn) {
            this.backButton = new Button(0, 0, "mo/m002.mo", 0, 6, 0, 7);
        } else {
            this.backButton = new Button(0, 0, "mo/m002.mo", 0, 8, 0, 9);
        }

        this.backButton.setCallback(new MusicToggleCallback(this));
    }

    @Override
    public final void update(long time) {
        if(!this.active) {
            return;
        }

    }

    @Override
    public final void draw(Canvas canvas, Paint paint, int parentX, int parentY, long time) {
        if(this.active) {
            parentX += this.posX;
            parentY += this.posY;
            paint.setAntiAlias(false);
            // A null result skips this layer for the frame, and the rest still draws.
            AniData frames = BitmapCache.getInstance().getAniData("mo/m001.mo", time);
            if(frames != null) {
                frames.drawFrame(canvas, paint, 0, 0, parentX, parentY);
            }

            // The same value is set on the paint and used to fill the whole canvas over the first
            // layer.
            paint.setColor(1711276032);
            canvas.drawColor(1711276032);
            frames = BitmapCache.getInstance().getAniData("mo/m002.mo", time);
            if(frames != null) {
                frames.drawFrame(canvas, paint, 0, 0, parentX, parentY);
                frames.drawFrame(canvas, paint, 0, 1, parentX, parentY);
            }

            // Buttons are drawn after the base frames and before the strips, so the strips paint
            // over them.
            this.startButton.drawAt(canvas, paint, parentX, parentY, time);
            this.backButton.drawAt(canvas, paint, parentX, parentY, time);
            this.topLayer.drawAt(canvas, paint, parentX, parentY, time);
            this.bottomLayer.drawAt(canvas, paint, parentX, parentY, time);
            // three layers scroll to the left and wrap around once off screen
            frames = BitmapCache.getInstance().getAniData("mo/m002.mo", time);
            if(frames != null) {
                // Each strip is drawn at its scroll value alone, without parentX, then eased
                // toward -800; once at or past -800 it jumps to 500 and slides in again. The step
                // runs once per draw call, so speed follows the frame rate, and a null frame set
                // freezes all three strips.
                frames.drawFrame(canvas, paint, 1, 0, this.leftScroll, parentY);
                this.leftScroll = Easing.approachIntScaled(this.leftScroll, -800, 32.0F);
                if(this.leftScroll <= -800) {
                    this.leftScroll = 500;
                }
            }

            if(frames != null) {
                frames.drawFrame(canvas, paint, 1, 1, this.midScroll, parentY);
                this.midScroll = Easing.approachIntScaled(this.midScroll, -800, 32.0F);
                if(this.midScroll <= -800) {
                    this.midScroll = 500;
                }
            }

            if(frames != null) {
                frames.drawFrame(canvas, paint, 1, 2, this.rightScroll, parentY);
                this.rightScroll = Easing.approachIntScaled(this.rightScroll, -800, 32.0F);
                if(this.rightScroll <= -800) {
                    this.rightScroll = 500;
                }
            }
        }

    }

    @Override
    public final boolean onTouch(TouchEvent event, int parentX, int parentY, long time) {
        // An event already handled elsewhere is reported as handled without reaching the buttons.
        if(event.handled) {
            return true;
        } else if(!this.active) {
            return false;
        } else {
            parentX += this.posX;
            parentY += this.posY;
            // Every button sees the event, and this method returns false even if one of them acts
            // on it.
            this.startButton.onTouch(event, parentX, parentY, time);
            this.backButton.onTouch(event, parentX, parentY, time);
            this.topLayer.onTouch(event, parentX, parentY, time);
            this.bottomLayer.onTouch(event, parentX, parentY, time);
            return false;
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
    }
}
