/*
 * Builds an AniData by hand and draws its frames onto a 50x50 bitmap to check placement,
 * mirroring, alpha and bounds. The data holds one 2x1 bitmap, one rect covering it and a group of
 * two frames. node() fills in the fields that drawing reads, with full alpha. data() turns each
 * int triple of the nodes table into one node of a frame's single part.
 */
package app.engine.anim.data;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Frame drawing: nodes place image regions at their offsets, with flip and alpha. */
@RunWith(RobolectricTestRunner.class)
public class AniDataTest {

    private static AniNode node(int x, int y, int flip) {
        AniNode n = new AniNode();
        n.x = x;
        n.y = y;
        n.flip = flip;
        n.alpha = 255;
        return n;
    }

    /** Group 0: frame 0 a 2x1 image (red, blue) at (10, 20); frame 1 the same mirrored at (0, 0) and again at (30, 5). */
    private static AniData data() {
        AniData d = new AniData();
        ImageInfo img = new ImageInfo();
        img.bitmap = Bitmap.createBitmap(new int[] {Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888);
        d.images.addElement(img);
        AniRect r = new AniRect();
        r.width = 2;
        r.height = 1;
        d.rects.addElement(r);
        AniGroup g = new AniGroup();
        // Each row is one frame, and every three ints are one node's x, y and flip.
        int[][] nodes = {{10, 20, 0}, {0, 0, 1, 30, 5, 0}};
        for (int[] f : nodes) {
            ImageEntry e = new ImageEntry();
            AniPart p = new AniPart();
            for (int i = 0; i < f.length; i += 3) p.nodes.addElement(node(f[i], f[i + 1], f[i + 2]));
            e.parts.addElement(p);
            g.entries.addElement(e);
        }
        d.groups.addElement(g);
        return d;
    }

    @Test
    public void drawsAtNodeOffsetWithFlipAndAlpha() {
        AniData d = data();
        Bitmap target = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        // Frame 0 at offset (5, 5): the node's (10, 20) puts red at (15, 25) and blue at (16, 25),
        // and (14, 25) stays untouched.
        d.drawFrame(canvas, paint, 0, 0, 5, 5);
        assertEquals(Color.RED, target.getPixel(15, 25));
        assertEquals(Color.BLUE, target.getPixel(16, 25));
        assertEquals(0, target.getPixel(14, 25));

        // Frame 1 at offset (0, 40): its flipped node at (0, 0) swaps the colours, with blue
        // first.
        d.drawFrame(canvas, paint, 0, 1, 0, 40);
        assertEquals(Color.BLUE, target.getPixel(0, 40));
        assertEquals(Color.RED, target.getPixel(1, 40));

        // Offset (20, 0) plus the node's (10, 20) puts the pixel at (30, 20), about half opaque.
        // The paint must be back at alpha 255 so later draws are not faded.
        d.drawFrameWithAlpha(canvas, paint, 0, 0, 128, 20, 0);
        assertEquals(128, Color.alpha(target.getPixel(30, 20)), 2);
        assertEquals(255, paint.getAlpha());

        assertEquals(new Rect(10, 20, 12, 21), d.getFrameRect(0, 0));
        // The bounds span both nodes, from (0, 0) to the second node's (30, 5) plus the 2x1 size,
        // giving (32, 6).
        assertEquals(new Rect(0, 0, 32, 6), d.getFrameRect(0, 1));
        // A frame or group out of range gives null, a missing group counts 0 frames, and drawing
        // it must not throw.
        assertNull(d.getFrameRect(0, 2));
        assertNull(d.getFrameRect(1, 0));
        assertEquals(0, d.getFrameCount(1));
        d.drawFrame(canvas, paint, 3, 0, 0, 0);
    }
}
