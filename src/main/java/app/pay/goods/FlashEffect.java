/*
 * Draws a fading figure from animation 6 of "mo/m003.mo" through TextUtils.drawNumberWithAlpha
 * while easing its y towards a target. The constructor and reset set positions, the scale and a
 * fade value of 600. start activates the effect, step moves and fades it, and draw renders it only
 * while it is active and scale is positive.
 */
package app.pay.goods;

import app.anim.cache.BitmapCache;
import app.engine.anim.data.AniData;
import app.common.ui.Easing;
import app.common.ui.TextUtils;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class FlashEffect {
   private boolean active;
   private int fadeValue;
   private int scale;
   private int targetX;
   private int targetY;
   private int x;
   private int y;

   public FlashEffect(int scale, int x, int y, int targetX, int targetY) {
      this.active = false;
      this.x = x;
      this.y = y;
      this.targetX = targetX;
      this.targetY = targetY;
      this.scale = scale;
      this.fadeValue = 600;
   }

   /**
    * Leaves active as it is, so a finished effect needs start again before it draws.
    */
   public final void reset(int scale, int x, int y, int targetX, int targetY) {
      this.x = x;
      this.y = y;
      this.targetX = targetX;
      this.targetY = targetY;
      this.scale = scale;
      this.fadeValue = 600;
   }

   public final void draw(Canvas canvas, Paint paint, long time) {
      if(this.active && this.scale > 0) {
         AniData data = BitmapCache.getInstance().getAniData("mo/m003.mo", time);
         TextUtils.drawNumberWithAlpha(canvas, paint, data, 6, this.x, this.y, this.scale, this.fadeValue);
      }

   }

   public final boolean isActive() {
      return this.active;
   }

   public final void start() {
      this.active = true;
   }

   public final void step() {
      if(this.active) {
         if(this.y != this.targetY) {
            // The remaining distance is passed as the third argument, and the call is skipped once
            // y equals targetY.
            this.y = Easing.approachIntScaled(this.y, this.targetY, (float)Math.abs(this.y - this.targetY));
         }

         // The fade value eases towards 0 with a fixed argument of 512, starting from 600.
         this.fadeValue = Easing.approachIntScaled(this.fadeValue, 0, 512.0F);
         // Stops once the target is reached or the effect has faded out.
         if(Math.abs(this.x - this.targetX) < 5 && Math.abs(this.y - this.targetY) < 5) {
            this.active = false;
         }

         if(this.fadeValue <= 1) {
            this.active = false;
         }
      }

   }
}
