/*
 * Plain holder; drawFrameWithAlpha draws from bitmap and never reads name.
 */
package app.engine.anim.data;

import android.graphics.Bitmap;

/** A decoded image of the file; AniRect.imageIndex indexes these. */
public final class ImageInfo {
	public String name;
	public Bitmap bitmap;
}
