/*
 * Recursive reader: each call takes one tag byte and the value it introduces, recursing for every
 * Vector element, so nesting depth follows the data. Callers cast the returned Object by position
 * in the tree.
 */
package app.engine.anim;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Reads a .mo file: one tagged value, big-endian, as java.io.DataOutputStream writes it.
 * <pre>
 *   'V' int n, then n values   a Vector
 *   'S' writeUTF string        a String
 *   'B' int n, then n bytes    a byte[] (the images are PNG)
 *   'I' int                    an Integer
 * </pre>
 * The root Vector holds [images, rects, groups] as AniDataParser walks them:
 * image [name, png], rect [image, x, y, width, height], group [name, frame...],
 * frame [name, width, height, part...], part [name, type, node...],
 * node [rect, x, y, flip, alpha (, param1, param2)].
 * A stream that ends early or holds another tag throws an IOException.
 */
public final class AniReader {

	public static Object read(InputStream stream) throws IOException {
		// The stream is wrapped, not closed; the caller still owns it.
		return read(new DataInputStream(stream));
	}

	private static Object read(DataInputStream in) throws IOException {
		// The tag is read as 0 to 255, and the character literals compare as their char codes.
		int tag = in.readUnsignedByte();
		if (tag == 'V') {
			int n = in.readInt();
			Vector v = new Vector();
			for (int i = 0; i < n; i++) {
				v.addElement(read(in));
			}
			return v;
		} else if (tag == 'S') {
			return in.readUTF();
		} else if (tag == 'B') {
			byte[] b = new byte[in.readInt()];
			// readFully fills the whole array or throws EOFException, an IOException, when the
			// stream ends first.
			in.readFully(b);
			return b;
		} else if (tag == 'I') {
			// Autoboxed to Integer.
			return in.readInt();
		}
		// The message carries the tag's numeric value.
		throw new IOException("bad tag " + tag);
	}
}
