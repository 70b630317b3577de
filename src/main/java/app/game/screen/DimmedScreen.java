/*
 * Full-screen overlay widget. While active, it draws one animation frame, darkens the whole canvas
 * with translucent black, draws a second frame over the shade, and draws a close button on top.
 * The caller's callback goes to that button, so what closing does is decided outside this class,
 * and touches reach only that button.
 */
package app.game.screen;

import app.GameView;
import app.anim.cache.BitmapCache;
import app.engine.anim.data.AniData;
import app.dialog.Button;
import app.dialog.widget.Callback;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class DimmedScreen extends Widget {
	private Button closeButton;

	public DimmedScreen(Callback callback) {
		int w = GameView.screenWidth;
		int h = GameView.screenHeight;
		posX = 0;
		posY = 0;
		width = w;
		height = h;
		// The button's 0,0 position is relative to the offsets given at draw and touch time, which
		// already include posX and posY.
		closeButton = new Button(0, 0, "", 2, 1, 2, 2);
		closeButton.setCallback(callback);
	}

	@Override
	public final void update(long sceneTime) {
		if (!active) {

		}
	}

	@Override
	public final void draw(Canvas canvas, Paint paint, int offsetX, int offsetY, long sceneTime) {
		if (active) {
			offsetX += posX;
			offsetY += posY;
			// The Paint is shared, so anti-aliasing stays off for any later drawing that reuses
			// it.
			paint.setAntiAlias(false);
			AniData aniData = BitmapCache.getInstance().getAniData("", sceneTime);
			if (aniData != null) {
				aniData.drawFrame(canvas, paint, 0, 0, offsetX, offsetY);
			}
			// dim the background
			paint.setStyle(Paint.Style.FILL);
			// drawColor ignores the Paint and the offsets, so the 0x99 alpha (about 60 percent
			// black) covers the entire canvas, including whatever was drawn before this widget.
			canvas.drawColor(0x99000000);
			aniData = BitmapCache.getInstance().getAniData("", sceneTime);
			if (aniData != null) {
				aniData.drawFrame(canvas, paint, 2, 0, offsetX, offsetY);
			}
			closeButton.drawAt(canvas, paint, offsetX, offsetY, sceneTime);
		}
	}

	@Override
	public final boolean onTouch(TouchEvent touch, int offsetX, int offsetY, long sceneTime) {
		if (touch.handled)
			return true;
		if (!active)
			return false;
		// add screen coordination to offset
		offsetX += posX;
		offsetY += posY;
		// Returning false says nothing about whether the button reacted; only touch.handled,
		// checked at the top, makes this return true.
		closeButton.onTouch(touch, offsetX, offsetY, sceneTime);
		return false;
	}

	@Override
	public final void dispose() {
		super.dispose();
	}
}
