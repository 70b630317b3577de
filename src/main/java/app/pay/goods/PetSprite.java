/*
 * Represents one grid piece with a type, a grid cell, a pixel position and a state, where state 7
 * makes it invisible and inert. update drops it under a constant 3920 px/s² acceleration onto the
 * piece below or a given row, optionally slides it to its column's x, and steps its animation.
 * draw renders the frame for its type and outlines it when selected. spriteWidth and spriteHeight
 * are shared by all pieces and must be set before layout or movement.
 */
package app.pay.goods;

import app.anim.cache.BitmapCache;
import app.engine.anim.data.AniData;
import app.common.ui.FrameTimer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class PetSprite {
   /**
    * Shared by every instance: column times spriteWidth gives the target x, and a piece rests
    * spriteHeight above the piece below it.
    */
   public static int spriteWidth;
   public static int spriteHeight;
   public int type;
   public int column;
   public int row;
   public int x;
   public int y;
   /**
    * State 7 hides the piece and stops update and draw. States 5 and 6 only make isMovable false.
    */
   public int state;
   public boolean selected;
   private int frame;
   private float frameTimer;
   private float velocityX;
   private float velocityY;

   public PetSprite() {
      this.type = 1;
      this.state = 1;
      this.frame = 0;
      this.frameTimer = 0.0F;
      this.type = 1;
   }

   public PetSprite(int type, int x, int y) {
      this.type = 1;
      this.state = 1;
      this.frame = 0;
      this.frameTimer = 0.0F;
      this.type = type;
      this.x = x;
      this.y = y;
   }

   // Animation index of this sprite type in "mo/m003.mo".
   private int getAnimId() {
      // Type 1, and any type outside 2 to 6, uses animation 3. Types 2 to 5 map to 8 to 11, and
      // type 6 maps to 16.
      int animId = 3;
      if(this.type != 1) {
         if(this.type == 2) {
            animId = 8;
         } else if(this.type == 3) {
            animId = 9;
         } else if(this.type == 4) {
            animId = 10;
         } else if(this.type == 5) {
            animId = 11;
         } else if(this.type == 6) {
            animId = 16;
         }
      }

      return animId;
   }

   /**
    * Sets velocityX, which update uses as the vertical fall speed.
    */
   public final void setSpeedX(float speed) {
      this.velocityX = speed;
   }

   public final void setTypeAndPosition(int type, int x, int y) {
      this.type = type;
      this.x = x;
      this.y = y;
   }

   public final void update(PetSprite below, int targetY, boolean moveX, long time) {
      float step = 1.0F;
      if(this.state != 7) {
         if(below != null) {
            // With a piece below, the target row is overridden to rest on it. Example: below.y=200
            // and spriteHeight=64 give targetY=136.
            targetY = below.y - spriteHeight;
         }

         // Fall with constant acceleration until the target row is reached.
         if(this.y != targetY || this.velocityX != 0.0F) {
            // Speed grows by 3920 px/s each second and is capped at 1024 px/s.
            this.velocityX += FrameTimer.getDeltaSeconds() * 3920.0F;
            if(this.velocityX > 1024.0F) {
               this.velocityX = 1024.0F;
            }

            float startY = (float)this.y;
            float speed = this.velocityX;
            float delta = FrameTimer.getDeltaSeconds();
            // Uses distance = v·dt + a·dt²/2, truncated to int. Example: from rest with dt=0.016,
            // v becomes 62.72 and the distance is about 1.505, so y grows by 1. Motion is only
            // downward: a y already past the target snaps straight to it on the next line.
            this.y = (int)(startY + (speed * delta + delta * (3920.0F * delta) / 2.0F));
            if(this.y > targetY) {
               this.y = targetY;
            }

            if(this.y == targetY) {
               // Clearing the speed on arrival is what isYSettled and isFullySettled test for.
               this.velocityX = 0.0F;
            }
         }

         // Slide towards the column position, at least one pixel per step.
         if(moveX) {
            int columnIndex = this.column;
            int targetX = spriteWidth * columnIndex;
            if(this.x != targetX || this.velocityY != 0.0F) {
               // velocityY holds the horizontal speed. It accelerates the same way but has no cap.
               this.velocityY += FrameTimer.getDeltaSeconds() * 3920.0F;
               int currentX = this.x;
               float speed = this.velocityY;
               float delta = FrameTimer.getDeltaSeconds();
               float distance = speed * delta + delta * (3920.0F * delta) / 2.0F;
               // A step below one pixel is raised to 1, so very short frames still move the piece.
               // Each side clamps so it never overshoots targetX.
               if(!(distance < 1.0F)) {
                  step = distance;
               }

               if(currentX > targetX) {
                  currentX = (int)((float)currentX - step);
                  if(currentX < targetX) {
                     currentX = targetX;
                  }
               } else if(currentX < targetX) {
                  currentX = (int)((float)currentX + step);
                  if(currentX > targetX) {
                     currentX = targetX;
                  }
               }

               this.x = currentX;
               if(this.x == targetX) {
                  this.velocityY = 0.0F;
               }
            }
         }

         AniData data = BitmapCache.getInstance().getAniData("mo/m003.mo", time);
         if(data != null) {
            this.frameTimer += FrameTimer.getDeltaSeconds();
            // Frames advance every 0.03 s. A selected piece loops its animation, while an
            // unselected one advances only when frame is above 0, so it finishes its current
            // cycle, returns to frame 0 and stays there.
            if(this.frameTimer > 0.03F) {
               this.frameTimer = 0.0F;
               if(this.selected) {
                  ++this.frame;
                  int animId = this.getAnimId();
                  if(this.frame >= data.getFrameCount(animId)) {
                     this.frame = 0;
                  }
               } else if(this.frame > 0) {
                  ++this.frame;
                  int animId = this.getAnimId();
                  if(this.frame >= data.getFrameCount(animId)) {
                     this.frame = 0;
                  }
               }
            }
         }
      }

   }

   public final void draw(Canvas canvas, Paint paint, int offsetX, int offsetY, long time) {
      if(this.state != 7) {
         int drawX = this.x + offsetX;
         int drawY = this.y + offsetY;
         // Skips pieces lying wholly above the top edge, where drawY is below -spriteHeight.
         if(spriteHeight + drawY >= 0) {
            int animId = this.getAnimId();
            AniData data = BitmapCache.getInstance().getAniData("mo/m003.mo", time);
            if(data != null) {
               data.drawFrame(canvas, paint, animId, this.frame, drawX, drawY);
            }

            if(this.selected) {
               paint.setStyle(Paint.Style.STROKE);
               paint.setStrokeWidth(3.0F);
               paint.setColor(-1);
               // A white outline inset 2 pixels with corner radius 8. The paint is left in stroke
               // style with white colour, and only the stroke width is reset.
               canvas.drawRoundRect(new RectF((float)(drawX + 2), (float)(drawY + 2), (float)(spriteWidth + drawX - 2), (float)(spriteHeight + drawY - 2)), 8.0F, 8.0F, paint);
               paint.setStrokeWidth(0.0F);
            }
         }
      }

   }

   public final void setSelected(boolean selected) {
      this.selected = selected;
      if(selected) {
         // Frame 1 starts the selection loop in update. Deselecting keeps the frame, so the
         // running cycle plays out.
         this.frame = 1;
      }

   }

   public final boolean isVisible() {
      boolean visible;
      if(this.state != 7) {
         visible = true;
      } else {
         visible = false;
      }

      return visible;
   }

   public final boolean isYSettled(PetSprite below) {
      // Without a piece below, the target is the current y, so only the fall speed is checked.
      int targetY = below != null ? below.y - spriteHeight : this.y;
      return this.y == targetY && this.velocityX == 0.0F;
   }

   public final boolean isMovable() {
      boolean movable;
      // Type 6 is never movable, and neither is a piece in state 5, 6 or 7.
      if(this.type != 6 && this.state != 7 && this.state != 5 && this.state != 6) {
         movable = true;
      } else {
         movable = false;
      }

      return movable;
   }

   public final boolean isFullySettled(PetSprite below) {
      int targetY = below != null ? below.y - spriteHeight : this.y;
      boolean settled;
      if(!(this.y == targetY && this.velocityX == 0.0F)) {
         settled = false;
      } else {
         // Also requires the piece to sit exactly at its column's x with no horizontal speed left.
         int targetX = this.column * spriteWidth;
         settled = this.x == targetX && this.velocityY == 0.0F;
      }

      return settled;
   }

   public final void advanceFrame() {
      // Looks up the data by the current time and steps exactly one frame, regardless of
      // frameTimer, wrapping to 0 after the last frame.
      AniData data = BitmapCache.getInstance().getAniData("mo/m003.mo", System.currentTimeMillis());
      if(data != null) {
         ++this.frame;
         int animId = this.getAnimId();
         if(this.frame >= data.getFrameCount(animId)) {
            this.frame = 0;
         }
      }

   }

   public final void copyFrom(PetSprite other) {
      // Copies everything except frame and frameTimer, so the copy keeps its own animation
      // progress.
      this.column = other.column;
      this.row = other.row;
      this.x = other.x;
      this.y = other.y;
      this.type = other.type;
      this.state = other.state;
      this.selected = other.selected;
      this.velocityX = other.velocityX;
      this.velocityY = other.velocityY;
   }

   @Override
   public final String toString() {
      // Formats as type, then row and column. Example: type 2 at row 3, column 4 gives "[2:3,4]".
      return "[" + this.type + ":" + this.row + "," + this.column + "]";
   }
}
