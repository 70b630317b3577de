/*
 * Plain holder; AniData walks nodes in order and reads neither name nor type.
 */
package app.engine.anim.data;

import java.util.Vector;

/** A layer of a frame: the nodes (AniNode) it places. */
public final class AniPart {
	public String name;
	public int type;
	public Vector nodes = new Vector();
}
