/*
 * Plain holder; drawFrameWithAlpha reads rectId, x, y, flip and alpha from it.
 */
package app.engine.anim.data;

/**
 * Places rect rectId at (x, y) from the frame origin. flip: bit 1 mirrors horizontally, bit 2
 * vertically. alpha: 0-255.
 */
public final class AniNode {
	public int rectId;
	public int x;
	public int y;
	public int flip;
	public int alpha;
	public int param1;
	public int param2;
}
