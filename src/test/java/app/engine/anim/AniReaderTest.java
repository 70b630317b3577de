/*
 * Writes a small .mo file by hand and reads it back through AniDataParser. It then checks that a
 * truncated copy throws and that AniLoader loads a real asset. Each helper writes one tagged
 * value: 'V' with an int count, 'S' with a modified-UTF string, or 'I' with an int. The image is
 * written as 'B' with a length and the raw PNG bytes. The out field is shared state that file()
 * sets before any helper is called.
 */
package app.engine.anim;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import app.anim.loader.AniDataParser;
import app.anim.loader.AniLoader;
import app.engine.anim.data.AniData;
import app.engine.anim.data.AniGroup;
import app.engine.anim.data.AniNode;
import app.engine.anim.data.AniPart;
import app.engine.anim.data.AniRect;
import app.engine.anim.data.ImageEntry;
import app.engine.anim.data.ImageInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The .mo format read back through AniDataParser, as AniLoader loads it. */
@RunWith(RobolectricTestRunner.class)
public class AniReaderTest {
    private DataOutputStream out;

    private void vec(int n) throws IOException { out.writeByte('V'); out.writeInt(n); }
    private void str(String s) throws IOException { out.writeByte('S'); out.writeUTF(s); }
    private void num(int i) throws IOException { out.writeByte('I'); out.writeInt(i); }

    /** One 3x2 PNG, one rect of it, one group of one frame of one part of one node. */
    private byte[] file() throws IOException {
        Bitmap b = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF00FF00);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        out = new DataOutputStream(bytes);
        // The top-level vector of three sections is written as images, rects and groups, in that
        // order.
        vec(3);
        // One image: a two-element vector of its name and the PNG block, which is length-prefixed
        // so the reader knows how many bytes to take.
        vec(1); vec(2); str("img"); out.writeByte('B'); out.writeInt(png.size()); out.write(png.toByteArray());
        // One rect of five ints, from which the test expects x 1 and width 2.
        vec(1); vec(5); num(0); num(1); num(0); num(2); num(2);
        vec(1); vec(2); str("grp");
        vec(4); str("frame"); num(2); num(2);
        vec(3); str("part"); num(0);
        // A node of six ints, whose last five come back as x 7, y 9, flip 1, alpha 200 and param1
        // 5.
        vec(6); num(0); num(7); num(9); num(1); num(200); num(5);
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void parsesGroupsFramesAndNodes() throws IOException {
        AniData data = AniDataParser.parse(new AniData(), new ByteArrayInputStream(file()));
        assertEquals(3, ((ImageInfo) data.images.elementAt(0)).bitmap.getWidth());
        AniRect r = (AniRect) data.rects.elementAt(0);
        assertEquals(1, r.x);
        assertEquals(2, r.width);
        AniGroup g = (AniGroup) data.groups.elementAt(0);
        assertEquals("grp", g.name);
        assertEquals(1, data.getFrameCount(0));
        AniPart part = (AniPart) ((ImageEntry) g.entries.elementAt(0)).parts.elementAt(0);
        AniNode node = (AniNode) part.nodes.elementAt(0);
        assertEquals(7, node.x);
        assertEquals(9, node.y);
        assertEquals(1, node.flip);
        assertEquals(200, node.alpha);
        assertEquals(5, node.param1);
        assertEquals(0, node.param2);
    }

    @Test(expected = IOException.class)
    public void truncatedStreamFails() throws IOException {
        // AniLoader.loadAniData turns this exception into -1.
        byte[] f = file();
        // Dropping three bytes cuts the final int short, so the parser must throw instead of
        // returning partial data.
        AniDataParser.parse(new AniData(), new ByteArrayInputStream(Arrays.copyOf(f, f.length - 3)));
    }

    @Test
    public void loadsTitleAsset() {
        // The loader reports a loaded asset as 1 and a missing path as -1, without throwing.
        assertEquals(1, AniLoader.loadAniData(new AniData(), RuntimeEnvironment.getApplication().getAssets(), "mo/m001.mo"));
        assertEquals(-1, AniLoader.loadAniData(new AniData(), RuntimeEnvironment.getApplication().getAssets(), "mo/none.mo"));
    }
}
