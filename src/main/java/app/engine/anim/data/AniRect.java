package app.engine.anim.data;

/** A region of image id. */
public final class AniRect {
	public int id;
	public int x;
	public int y;
	public int width;
	public int height;
}
