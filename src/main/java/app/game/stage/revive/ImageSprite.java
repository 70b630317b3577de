/*
 * Shows one frame from an image file, centered horizontally, while it drifts upward and fades out,
 * then switches itself off. reset loads a new frame so the same sprite can be reused.
 */
package app.game.stage.revive;

import app.GameView;
import app.anim.cache.BitmapCache;
import app.engine.anim.data.AniData;
import app.common.ui.Easing;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class ImageSprite extends Widget {
    private String imagePath;
    private int group;
    private int index;
    private int alpha;

    public ImageSprite(String imagePath, int index) {
        this.imagePath = imagePath;
        this.group = 0;
        this.index = index;
        // Starts at 512 while draw clamps it to 255, so the frame stays fully opaque until the
        // fade brings alpha below 256.
        this.alpha = 512;
        this.posY = 64;
    }

    @Override
    public final void update(long time) {
        if(this.active) {
            if(this.alpha != 0) {
                this.alpha = Easing.approachIntScaled(this.alpha, 0, 256.0F);
            }

            this.posY = Easing.approachIntScaled(this.posY, -512, 128.0F);
            // Once nearly transparent the sprite deactivates, and reset does not turn it back on.
            if(this.alpha < 4) {
                this.active = false;
            }
        }

    }

    @Override
    public final void draw(Canvas canvas, Paint paint, int parentX, int parentY, long time) {
        if(this.active) {
            AniData frames = BitmapCache.getInstance().getAniData(this.imagePath, time);
            if(frames != null) {
                Rect bounds;
                if((bounds = frames.getFrameRect(this.group, this.index)) != null) {
                    // centered horizontally on the screen
                    int x = GameView.screenWidth - bounds.right >> 1;
                    // The time parameter is reused to hold the clamped alpha.
                    time = (long)(this.alpha <= 255?this.alpha:255);
                    frames.drawFrameWithAlpha(canvas, paint, this.group, this.index, (int)time, x, this.posY + parentY);
                }
            }
        }

    }

    public final void reset(String imagePath, int index) {
        this.imagePath = imagePath;
        this.group = 0;
        this.index = index;
        this.alpha = 512;
        this.posY = 64;
    }

    @Override
    public final boolean onTouch(TouchEvent event, int parentX, int parentY, long time) {
        return false;
    }
}
