package app.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import app.ResourceHolder;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Base screen abstraction with resource lifecycle management. Extends
 * ResourceHolder with an active flag and a hashtable of named resources
 * that are recycled on dispose(). The abstract update/draw/onKey/onTouch
 * signatures define the screen contract.
 */
public abstract class Screen extends ResourceHolder {

	/** Named-resource hashtable; bitmaps get recycled, widgets get dispose()'d. */
	protected Hashtable resources;
	/** When true, GameView releases this screen before switching to a new one. */
	public boolean active = true;

	/**
	 * GameView passes its own update argument to update(), and the frame timestamp to draw() and
	 * onTouch().
	 */
	public abstract void update(long l);

	public abstract void draw(Canvas canvas, Paint paint, long l);

	public abstract boolean onKey(int keyCode, KeyEvent keyEvent);

	public abstract boolean onTouch(TouchEvent touchEvent, long l);

	/** Recycle all resources in the resources hashtable (enumerates values,
     *  recycles bitmaps, dispose()s widgets) and null the hashtable. */
	@Override
	public void dispose() {
		if (resources != null) {
			// Only values are visited. Values that are neither Bitmap nor Widget are dropped
			// without any release.
			for (Enumeration e = resources.elements(); e.hasMoreElements();) {
				Object obj = e.nextElement();
				if (obj instanceof Bitmap) {
					((Bitmap)obj).recycle();
				} else if (obj instanceof Widget) {
				   ((Widget) obj).dispose();
				}
			}
			// Cleared before being dropped, so other references to this table see it empty.
			resources.clear();
			resources = null;
		}
	}
}
