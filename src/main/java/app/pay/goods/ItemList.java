/*
 * Holds a raw Vector of items and a separate count. Nothing here ties count to items.size().
 */
package app.pay.goods;

import java.util.Vector;

public final class ItemList {
   public Vector items;
   public int count;
}
