/*
 * Plain holder; AniData reaches it by group index and casts each element of entries to ImageEntry.
 */
package app.engine.anim.data;

import java.util.Vector;

/** One animation: its frames (ImageEntry) in order. */
public final class AniGroup {
	public String name;
	public Vector entries = new Vector();
}
