package app;

import app.engine.anim.data.AniData;
import app.engine.anim.data.ImageInfo;

import android.graphics.Bitmap;

/**
 * Base class holding a single resource (a Bitmap or AniData) together with a
 * timestamp and a keep time. dispose() recycles bitmaps, releases animation
 * data and clears the resource reference.
 */
public class ResourceHolder {
    /** Milliseconds the resource is kept after its last use. */
    public int keepMillis;
    /** Backing object, e.g. a Bitmap or AniData; null after dispose(). */
    public Object resource;
    /** Timestamp in milliseconds. */
    public long timestamp;

    /**
     * Recycle the wrapped resource and null the reference.
     * Behavior depends on resource type:
     * - Bitmap: calls bitmap.recycle() to release underlying pixel memory.
     * - AniData: clears the rects/subRects vectors and recycles all frame
     *   bitmaps in the images vector.
     * Sets resource = null after processing to prevent a second dispose call.
     */
    public void dispose() {
        // resource is nulled at the end, so a second dispose() call does nothing.
        if (resource != null) {
            if (resource != null) {
                if (resource instanceof Bitmap) {
                    ((Bitmap)resource).recycle();
                } else if (resource instanceof AniData) {
                    AniData aniData = (AniData)resource;
                    if (aniData.rects != null) {
                        // Emptied before being dropped, so any other holder of the same Vector
                        // also sees it empty.
                        aniData.rects.removeAllElements();
                        aniData.rects = null;
                    }
                    if (aniData.subRects != null) {
                        aniData.subRects.removeAllElements();
                        aniData.subRects = null;
                    }
                    if (aniData.images != null) {
                        for (int i = 0; i < aniData.images.size(); i++) {
                            ImageInfo imgData = (ImageInfo)aniData.images.elementAt(i);
                            // Every ImageInfo must have a non-null bitmap. A null one throws here,
                            // and resource is then left set.
                            imgData.bitmap.recycle();
                            imgData.bitmap = null;
                        }
                        aniData.images.removeAllElements();
                        aniData.images = null;
                    }
                }
            }
            // Reached only if no recycle step threw.
            resource = null;
        }
    }
}
