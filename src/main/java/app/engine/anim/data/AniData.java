/*
 * Holds the parsed tables and draws from them: groups list frames, frames list parts, parts list
 * nodes, and each node indexes rects, which in turn index images. getFrame does the only bounds
 * checks, on group and frame; node.rectId and rect.imageIndex are used unchecked, so the tables
 * have to agree. subRects is not used by these methods.
 */
package app.engine.anim.data;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Vector;

/**
 * The contents of one .mo file. A frame (group g, entry f) is made of parts whose nodes each draw
 * a rect (a region of one of the images) at the node offset from the given x, y. A group or frame
 * out of range draws nothing, has no rect and counts 0 frames.
 */
public final class AniData {
	public Vector images = new Vector();
	public Vector rects = new Vector();
	public Vector subRects = new Vector();
	public Vector groups = new Vector();

	/**
	 * Returns null rather than throwing for an out-of-range group or frame; its callers turn that
	 * into drawing nothing or a null rect.
	 */
	private ImageEntry getFrame(int group, int frame) {
		if (group < 0 || group >= groups.size()) return null;
		Vector entries = ((AniGroup) groups.elementAt(group)).entries;
		if (frame < 0 || frame >= entries.size()) return null;
		return (ImageEntry) entries.elementAt(frame);
	}

	public final int getFrameCount(int group) {
		if (group < 0 || group >= groups.size()) return 0;
		return ((AniGroup) groups.elementAt(group)).entries.size();
	}

	public final void drawFrame(Canvas canvas, Paint paint, int group, int frame, int x, int y) {
		// Alpha 255 leaves each node's own alpha unchanged.
		drawFrameWithAlpha(canvas, paint, group, frame, 255, x, y);
	}

	/** alpha (0-255) is multiplied into each node's own alpha. */
	public final void drawFrameWithAlpha(Canvas canvas, Paint paint, int group, int frame, int alpha, int x, int y) {
		ImageEntry entry = getFrame(group, frame);
		if (entry == null) return;
		// Each node overwrites the paint's alpha, so the caller's value is saved here and restored
		// after the loop.
		int oldAlpha = paint.getAlpha();
		// Parts and nodes are drawn in list order, so later ones cover earlier ones.
		for (int i = 0; i < entry.parts.size(); i++) {
			Vector nodes = ((AniPart) entry.parts.elementAt(i)).nodes;
			for (int j = 0; j < nodes.size(); j++) {
				AniNode node = (AniNode) nodes.elementAt(j);
				AniRect r = (AniRect) rects.elementAt(node.rectId);
				int dx = x + node.x;
				int dy = y + node.y;
				// Example: node alpha 200 with frame alpha 128 gives 200*128/255 = 100 after
				// integer division.
				paint.setAlpha(node.alpha * alpha / 255);
				// save and restore keep the flip scale to this single node.
				canvas.save();
				// The mirror keeps the rect in the same place on screen.
				canvas.scale((node.flip & 1) != 0 ? -1 : 1, (node.flip & 2) != 0 ? -1 : 1,
						dx + r.width / 2.0F, dy + r.height / 2.0F);
				// Source and destination rects are the same size, so the region is drawn unscaled,
				// only flipped.
				canvas.drawBitmap(((ImageInfo) images.elementAt(r.imageIndex)).bitmap,
						new Rect(r.x, r.y, r.x + r.width, r.y + r.height),
						new Rect(dx, dy, dx + r.width, dy + r.height), paint);
				canvas.restore();
			}
		}
		paint.setAlpha(oldAlpha);
	}

	/**
	 * Bounding box of the frame's placed rects, relative to the x, y given to drawFrame; null for a
	 * frame out of range or without nodes.
	 */
	public final Rect getFrameRect(int group, int frame) {
		// Flips are ignored here, since mirroring about the rect's center leaves its area where it
		// was.
		ImageEntry entry = getFrame(group, frame);
		if (entry == null) return null;
		Rect bounds = null;
		for (int i = 0; i < entry.parts.size(); i++) {
			Vector nodes = ((AniPart) entry.parts.elementAt(i)).nodes;
			for (int j = 0; j < nodes.size(); j++) {
				AniNode node = (AniNode) nodes.elementAt(j);
				AniRect r = (AniRect) rects.elementAt(node.rectId);
				// Example: nodes at (0,0) and (5,-4), both over 10x10 rects, give bounds
				// (0,-4)-(15,10).
				Rect placed = new Rect(node.x, node.y, node.x + r.width, node.y + r.height);
				// The first placed rect seeds the bounds, and union grows them from there.
				if (bounds == null) bounds = placed;
				else bounds.union(placed);
			}
		}
		return bounds;
	}
}
