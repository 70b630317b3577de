/*
 * Plays the frames of group 1 from an image file, sliding in from x=480 until it reaches minus the
 * first frame's right edge, then fades out and deactivates. reset loads a new file, computes that
 * limit and reactivates the widget. The frame index advances on every draw and wraps at the
 * group's frame count.
 */
package app.game.stage.revive;

import app.anim.cache.BitmapCache;
import app.engine.anim.data.AniData;
import app.common.ui.Easing;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class ScrollingFrames extends Widget {
    private String imagePath;
    private int group;
    private int index;
    private int alpha;
    /**
     * Stays 0 until reset finds the frame bounds, so without reset the strip slides only to x=0.
     */
    private int scrollLimit;

    public ScrollingFrames(String imagePath) {
        this.imagePath = imagePath;
        this.group = 1;
        this.index = 0;
        this.alpha = 512;
        this.posY = 64;
        this.posX = 480;
    }

    @Override
    public final void update(long time) {
        if(this.active) {
            if(this.posX > this.scrollLimit) {
                // The step factor is the limit's magnitude over 1.5; a bounds.right of 300 gives a
                // limit of -300 and a factor of 200.
                this.posX = Easing.approachIntScaled(this.posX, this.scrollLimit, Math.abs((float)this.scrollLimit / 1.5F));
            } else {
                // Fading starts only after the slide ends; alpha starts at 512 and draws clamped
                // to 255, so the frame stays opaque until alpha falls below 256.
                if(this.alpha != 0) {
                    this.alpha = Easing.approachIntScaled(this.alpha, 0, 256.0F);
                }

                if(this.alpha < 4) {
                    this.active = false;
                    this.setActive(false);
                }
            }
        }

    }

    @Override
    public final void draw(Canvas canvas, Paint paint, int parentX, int parentY, long time) {
        if(this.active) {
            AniData frames = BitmapCache.getInstance().getAniData(this.imagePath, time);
            if(frames != null) {
                if(frames.getFrameRect(this.group, this.index) != null) {
                    time = (long)(this.alpha <= 255?this.alpha:255);
                    frames.drawFrameWithAlpha(canvas, paint, this.group, this.index, (int)time, this.posX, this.posY + parentY);
                }

                // The index moves on even when the current frame has no bounds.
                ++this.index;
                if(this.index >= frames.getFrameCount(this.group)) {
                    this.index = 0;
                }
            }
        }

    }

    public final void reset(String imagePath) {
        this.imagePath = imagePath;
        this.group = 1;
        this.index = 0;
        this.alpha = 512;
        this.posY = 64;
        this.posX = 480;
        AniData frames;
        if((frames = BitmapCache.getInstance().getAniData(imagePath, 1L)) != null) {
            Rect bounds = frames.getFrameRect(1, 0);
            if(bounds != null) {
                // If the file or frame is not loaded, the previous limit is kept.
                this.scrollLimit = -bounds.right;
            }
        }

        this.setActive(true);
    }

    @Override
    public final boolean onTouch(TouchEvent event, int parentX, int parentY, long time) {
        return false;
    }
}
