/*
 * An abstract base for on-screen widgets, holding size, position, pressed state, style flags and
 * colors that subclasses read. Subclasses supply update, a positioned draw and a positioned touch
 * handler; the final overloads call these with origin 0,0, and drawAt simply forwards. Style
 * setters return this so calls can be chained. dispose recycles any Bitmap held in the resources
 * table and then drops the table.
 */
package app.dialog.widget;

import app.ResourceHolder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class Widget extends ResourceHolder {
   public int width;
   public int height;
   protected int targetX;
   protected int targetY;
   protected boolean fitHeight;
   protected boolean filled;
   protected boolean outlined;
   protected boolean beveled;
   protected boolean pressed;
   protected Hashtable resources;
   public int posX;
   public int posY;
   protected int backgroundColor = 1721342463;
   protected int pressedBackgroundColor = 1724697855;
   protected int outlineColor = -1;
   protected int pressedOutlineColor = -1;
   protected int bevelLightColor = -6710887;
   protected int bevelDarkColor = -14540254;
   /**
    * Defaults to true; DialogManager turns its dialog off until something is shown.
    */
   public boolean active = true;

   public final Widget setActive(boolean active) {
      this.active = active;
      return this;
   }

   public abstract void update(long now);

   public abstract void draw(Canvas canvas, Paint paint, int x, int y, long now);

   public final void draw(Canvas canvas, Paint paint, long now) {
      this.draw(canvas, paint, 0, 0, now);
   }

   public abstract boolean onTouch(TouchEvent event, int x, int y, long now);

   public final boolean onTouch(TouchEvent event, long now) {
      return this.onTouch(event, 0, 0, now);
   }

   @Override
   public void dispose() {
      // resources is nulled below, so a second dispose call does nothing.
      if (this.resources != null) {
         Enumeration entries = this.resources.elements();

         while(entries.hasMoreElements()) {
            Object entry = entries.nextElement();
            // Only Bitmap entries are recycled; other values are just removed by the clear below.
            if (entry instanceof Bitmap) {
               ((Bitmap)entry).recycle();
            }
         }

         this.resources.clear();
         this.resources = null;
      }

   }

   /**
    * Changing colors also sets the filled flag, which clearFill resets.
    */
   public final Widget setColors(int background, int pressedBackground) {
      this.filled = true;
      this.backgroundColor = background;
      this.pressedBackgroundColor = pressedBackground;
      return this;
   }

   public final void drawAt(Canvas canvas, Paint paint, int x, int y, long now) {
      this.draw(canvas, paint, x, y, now);
   }

   /**
    * Returns this for chaining.
    */
   public final Widget clearPressed() {
      this.pressed = false;
      return this;
   }

   public final boolean isActive() {
      return this.active;
   }

   public final Widget clearFill() {
      this.filled = false;
      return this;
   }

   public final Widget clearOutline() {
      this.outlined = false;
      return this;
   }

   /**
    * Only sets the flag; subclasses decide how the height follows the text.
    */
   public final Widget fitHeightToText() {
      this.fitHeight = true;
      return this;
   }
}
