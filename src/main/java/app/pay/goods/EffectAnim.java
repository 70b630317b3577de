/*
 * Plays animation 7 of "mo/m003.mo" once, at a spot taken from a PetSprite. The caller uses
 * attachTo to place and rewind it, start to activate it, then updateAnim and draw each frame.
 * After the last frame it rewinds and deactivates itself.
 */
package app.pay.goods;

import app.anim.cache.BitmapCache;
import app.engine.anim.data.AniData;
import app.common.ui.FrameTimer;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class EffectAnim {
   private boolean active = false;
   private int frameIndex = 0;
   private int offsetX;
   private int offsetY;
   private float timer;

   /**
    * Moves forward one frame each time more than 0.03 s has built up. The timer resets to zero,
    * dropping any excess, and nothing advances while the animation data is not available.
    */
   public final void updateAnim(long time) {
      if(this.active) {
         AniData data = BitmapCache.getInstance().getAniData("mo/m003.mo", time);
         if(data != null) {
            this.timer += FrameTimer.getDeltaSeconds();
            if(this.timer > 0.03F) {
               this.timer = 0.0F;
               ++this.frameIndex;
               // Plays once, then stops.
               if(this.frameIndex >= data.getFrameCount(7)) {
                  this.frameIndex = 0;
                  this.active = false;
               }
            }
         }
      }

   }

   public final void attachTo(PetSprite petSprite) {
      this.offsetX = petSprite.x;
      // Placed 16 pixels below the sprite's y. attachTo does not set active, so start must follow.
      this.offsetY = petSprite.y + 16;
      this.frameIndex = 0;
      this.timer = 0.0F;
   }

   public final void draw(Canvas canvas, Paint paint, int sX, int sY, long time) {
      if(this.active) {
         AniData data = BitmapCache.getInstance().getAniData("mo/m003.mo", time);
         if(data != null) {
            // The stored offset is added to the caller's screen origin.
            data.drawFrame(canvas, paint, 7, this.frameIndex, this.offsetX + sX, this.offsetY + sY);
         }
      }

   }

   public final boolean isActive() {
      return this.active;
   }

   public final void start() {
      this.active = true;
   }
}
