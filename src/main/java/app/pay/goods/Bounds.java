/*
 * Plain holder of five int fields, all defaulting to zero.
 */
package app.pay.goods;

public final class Bounds {
   public int offsetX;
   public int offsetY;
   public int width;
   public int height;
   public int depth;
}
