/*
 * Loading screen that starts its own worker thread when constructed and draws the progress as a
 * percentage. The worker loads the stored high score, an animation asset and the level. It then
 * keeps the screen up for at least one second and posts a success callback through GameView. Any
 * exception reports failure straight from the worker instead.
 */
package app.game.screen;

import app.GameView;
import app.anim.cache.BitmapCache;
import app.common.ui.TextUtils;
import app.dialog.Screen;
import app.dialog.widget.TouchEvent;
import app.game.GameScreen;
import app.pay.goods.GameConfig;
import app.ui.listener.ActionListener;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

public final class LoadingScreen extends Screen {
	private int loading;
	ActionListener callback;

	public LoadingScreen(ActionListener callback) {
		this.callback = callback;
		Thread t = new Thread(new LoadingTask(this));
		t.start();
	}

	@Override
	public final void update(long sceneTime) {

	}

	@Override
	public final void draw(Canvas canvas, Paint paint, long sceneTime) {
		String p = String.valueOf(loading) + "%";
		int x = GameView.screenWidth / 2 - 20;
		int y = GameView.screenHeight / 2 - 10;
		TextUtils.drawStrokeOnly(canvas, paint, p, Paint.Align.LEFT, x, y, 0xffffffff, 16);
	}

	@Override
	public final boolean onKey(int key, KeyEvent key2) {
		return false;
	}

	@Override
	public final boolean onTouch(TouchEvent touch, long sceneTime) {
		return false;
	}

	protected final void loadResources() {
		// Deadline one second after loading starts, also passed as the time argument to
		// getAniData. Example: if loading takes 300 ms, the loop below sleeps in 100 ms steps
		// until the second is up; if it takes 1500 ms, it does not sleep at all.
		long t = System.currentTimeMillis() + 1000;
		try {
			loading = 0;
			// load current stored highscore
			GameConfig.getInstance().loadMaxScore();
			// load game resource files
			loading = 10;
			BitmapCache.getInstance().getAniData("", t, 300000);
			loading = 30;
			loading = 50;
			loading = 70;
			GameScreen.getInstance().startLevel();
			loading = 90;
			loading = 100;
		} catch (Exception e) {
			// Failure is reported on the worker thread itself, with no minimum display wait and no
			// posting through GameView.
			callback.onLoadFailed();
			return;
		}
		// keep the screen up for at least the minimum display time
		while (System.currentTimeMillis() < t) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
		}
		// Success is handed to GameView.postCallback, which later invokes the listener through
		// LoadingFinishedCallback, instead of calling it here on the worker thread.
		GameView.postCallback(new LoadingFinishedCallback(this));
	}
}
