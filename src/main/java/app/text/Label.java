/*
 * Plain holder for a text's position, string and color, with no behavior.
 */
package app.text;

public final class Label {
   public int x;
   public int y;
   public String text;
   public int color;
}
