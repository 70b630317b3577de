/*
 * Turns the nested vectors returned by AniReader into an AniData tree. The root holds three
 * sections in a fixed order: images, then rectangles, then animation groups. Each group nests
 * frame entries, each entry nests parts, and each part nests nodes. Results are appended to the
 * vectors of the passed-in data, which is then returned.
 */
package app.anim.loader;

import app.engine.anim.data.AniData;
import app.engine.anim.data.AniGroup;
import app.engine.anim.data.ImageEntry;
import app.engine.anim.data.ImageInfo;
import app.engine.anim.data.AniPart;
import app.engine.anim.data.AniNode;
import app.engine.anim.data.AniRect;

import app.engine.anim.AniReader;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class AniDataParser {

	public static AniData parse(final AniData data, final InputStream stream) throws IOException {

		// 数据解析
		final Vector root = (Vector) AniReader.read(stream);

		Vector temp = null;
		Vector temp2 = null;
		Vector frameRow = null;

		{//图片资源
			temp = (Vector) root.elementAt(0);
			for (int i = 0; i < temp.size(); i++) {
				temp2 = (Vector) temp.elementAt(i);

				final ImageInfo imageInfo = new ImageInfo();
				imageInfo.name = (String) temp2.elementAt(0);
				final byte[] array = (byte[]) temp2.elementAt(1);
				// decodeByteArray returns null for bytes it cannot decode, so an ImageInfo may
				// carry a null bitmap.
				imageInfo.bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);

				data.images.addElement(imageInfo);
			}
		}

		{//切边信息
			temp = (Vector) root.elementAt(1);
			for (int i = 0; i < temp.size(); i++) {
				temp2 = (Vector) temp.elementAt(i);

				final AniRect rect = new AniRect();
				// Each rectangle row holds image index, x, y, width and height, in that order.
				rect.imageIndex = (Integer) temp2.elementAt(0);
				rect.x = (Integer) temp2.elementAt(1);
				rect.y = (Integer) temp2.elementAt(2);
				rect.width = (Integer) temp2.elementAt(3);
				rect.height = (Integer) temp2.elementAt(4);

				data.rects.addElement(rect);
			}
		}

		{//动画
			temp = (Vector) root.elementAt(2);
			for (int i = 0; i < temp.size(); i++) {
				temp2 = (Vector) temp.elementAt(i);

				final AniGroup aniGroup = new AniGroup();
				aniGroup.name = (String) temp2.elementAt(0);

				// Element 0 is the group name; every later element is one frame row.
				for (int j = 1; j < temp2.size(); j++) {
					frameRow = (Vector) temp2.elementAt(j);

					final ImageEntry imageEntry = new ImageEntry();
					imageEntry.name = (String) frameRow.elementAt(0);
					imageEntry.width = (Integer) frameRow.elementAt(1);
					imageEntry.height = (Integer) frameRow.elementAt(2);

					// Frame rows start with name, width and height, and elements from index 3 on
					// are part rows.
					for (int k = 3; k < frameRow.size(); k++) {
						Vector partRow = (Vector) frameRow.elementAt(k);

						final AniPart part = new AniPart();
						
						part.name = (String) partRow.elementAt(0);
						part.type = (Integer) partRow.elementAt(1);

						// Part rows hold name and type, and node rows follow from index 2.
						for (int l = 2; l < partRow.size(); l++) {
							final Vector nodeRow = (Vector) partRow.elementAt(l);

							final AniNode node = new AniNode();
							node.rectId = (Integer) nodeRow.elementAt(0);
							node.x = (Integer) nodeRow.elementAt(1);
							node.y = (Integer) nodeRow.elementAt(2);
							node.flip = (Integer) nodeRow.elementAt(3);
							node.alpha = (Integer) nodeRow.elementAt(4);
							// param1 and param2 are optional, so a five-element node row leaves
							// both at their default values.
							if (nodeRow.size() > 5) {
								node.param1 = (Integer) nodeRow.elementAt(5);
							}
							if (nodeRow.size() > 6) {
								node.param2 = (Integer) nodeRow.elementAt(6);
							}

							part.nodes.addElement(node);
						}

						imageEntry.parts.addElement(part);
					}

					aniGroup.entries.addElement(imageEntry);
				}

				data.groups.addElement(aniGroup);
			}
		}

		return data;
	}
}
