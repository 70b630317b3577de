/*
 * Plain holder; AniData reads only parts, so width and height affect neither drawing nor bounds.
 */
package app.engine.anim.data;

import java.util.Vector;

/** One frame of a group: the parts (AniPart) drawn for it. */
public final class ImageEntry {
	public String name;
	public int width;
	public int height;
	public Vector parts = new Vector();
}
