/*
 * Plain holder; x, y, width and height are pixels of that image, drawn at the same size.
 */
package app.engine.anim.data;

/** A region of the image at imageIndex. */
public final class AniRect {
	public int imageIndex;
	public int x;
	public int y;
	public int width;
	public int height;
}
