/*
 * In-game heads-up widget. It draws the stored high score, stage, level and bonus, seven image
 * buttons with the board's item counts, a pulsing ring on the button matching the board's mode,
 * and pause and shop buttons. Each button passes taps to its own callback object. The setters
 * supply level, stage and bonus, while counts, mode and the paused flag are read from the
 * GameScreen singleton on every draw or touch.
 */
package app.game.screen;

import app.GameView;
import app.action.MenuAction;
import app.action.StatsAction;
import app.anim.cache.BitmapCache;
import app.engine.anim.data.AniData;
import app.common.ui.TextUtils;
import app.dialog.Button;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;
import app.game.GameScreen;
import app.pay.goods.GameConfig;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class MainScreen extends Widget {
	private Button pauseButton = new Button(0, 0, "", 1, 1, 1, 2);
	private Button shopButton;
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	private Button fourthButton;
	private Button fifthButton;
	private Button sixthButton;
	private Button seventhButton;
	private int level;
	private int stage;
	private int bonus;

	public MainScreen() {
		pauseButton.setCallback(new PauseCallback(this));
		shopButton = new Button(0, 0, "", 1, 8, 1, 9);
		shopButton.setCallback(new OpenShopCallback(this));
		// The seven image buttons are built the same way from consecutive ints 12 to 18, each
		// bound to its own callback holding this screen.
		firstButton = new Button("", 12);
		firstButton.clearClip();
		firstButton.resizeToImage();
		firstButton.setCallback(new OpenMenuCallback(this));
		secondButton = new Button("", 13);
		secondButton.clearClip();
		secondButton.resizeToImage();
		secondButton.setCallback(new OpenStatsCallback(this));
		thirdButton = new Button("", 14);
		thirdButton.clearClip();
		thirdButton.resizeToImage();
		thirdButton.setCallback(new UndoModeCallback(this));
		fourthButton = new Button("", 15);
		fourthButton.clearClip();
		fourthButton.resizeToImage();
		fourthButton.setCallback(new WildcardModeCallback(this));
		fifthButton = new Button("", 16);
		fifthButton.clearClip();
		fifthButton.resizeToImage();
		fifthButton.setCallback(new WhistleModeCallback(this));
		sixthButton = new Button("", 17);
		sixthButton.clearClip();
		sixthButton.resizeToImage();
		sixthButton.setCallback(new HammerModeCallback(this));
		seventhButton = new Button("", 18);
		seventhButton.clearClip();
		seventhButton.resizeToImage();
		seventhButton.setCallback(new BombModeCallback(this));
	}

	/**
	 * Define level
	 */
	public final void setLevel(int lvl) {
		level = lvl;
	}

	/**
	 * Define stage
	 */
	public final void setStage(int stg) {
		stage = stg;
	}

	/**
	 * Define bonus
	 */
	public final void setBonus(int bon) {
		bonus = bon;
	}

	/**
	 * Update screen logic
	 */
	@Override
	public final void update(long sceneTime) {
		if (active) {
			// Only the pause and shop buttons get per-frame updates; the seven image buttons are
			// only drawn and touched.
			pauseButton.update(sceneTime);
			shopButton.update(sceneTime);
		}
	}

	/**
	 * Draws a ring centred on the button and moves its radius by one pixel per call, so the pulse
	 * speed follows the frame rate. The radius grows until it exceeds half the button width, then
	 * shrinks until it falls below a quarter. Example: width 80 gives hs 40, so the radius climbs
	 * to 41, then drops to 19 before growing again.
	 */
	private void drawPulseRing(Canvas canvas, Paint paint, int offsetX, int offsetY, Button button) {
		int hs = button.width >> 1;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xffffffff);
		paint.setStrokeWidth(3);
		canvas.drawCircle(button.offsetX + offsetX + (button.width >> 1), button.offsetY + offsetY + (button.height >> 1),
				pulseRadius, paint);
		canvas.drawCircle(button.offsetX + offsetX + (button.width >> 1), button.offsetY + offsetY + (button.height >> 1),
				pulseRadius, paint);
		if (growing) {
			pulseRadius += 1;
			if (pulseRadius > hs)
				growing = false;
		} else {
			pulseRadius -= 1;
			if (pulseRadius < hs >> 1)
				growing = true;
		}
	}

	/**
	 * Draws the count with digit set 2 near the button's top-right corner, 6 px in from its right
	 * edge and 8 px above its top; nothing is drawn while the asset is not loaded.
	 */
	private static void drawLabel(Canvas canvas, Paint paint, int offsetX, int offsetY, Button button, AniData aniData,
			int value) {
		if (aniData != null) {
			TextUtils.drawNumber(canvas, paint, aniData, 2, offsetX + button.offsetX + button.width - 6,
					offsetY + button.offsetY - 8, value);
		}
	}

	/**
	 * One pulse state serves every button, so switching mode continues the ring from its current
	 * radius; it starts at zero and shrinking, which turns to growing after the first step.
	 */
	private boolean growing;
	private int pulseRadius;

	@Override
	public final void draw(Canvas canvas, Paint paint, int offsetX, int offsetY, long sceneTime) {
		if (active) {
			offsetX += posX;
			offsetY += posY;
			// show level and scores
			AniData aniData = BitmapCache.getInstance().getAniData("", sceneTime);
			if (aniData != null) {
				// draw level indicator
				aniData.drawFrame(canvas, paint, 1, 3, offsetX, offsetY);
				// draw maximum score
				Rect hr = aniData.getFrameRect(1, 19);
				int hw = 0;
				if (hr != null)
					hw = hr.right - hr.left;
				int max = GameConfig.getInstance().getMaxScore();
				// The max score is centred together with its header frame, so ntw is the digit
				// width plus the header width hw. Example: screen width 480, hw 60 and digits 100
				// give ntw 160, so the header starts at x 160 and the digits at 220.
				int ntw = TextUtils.measureNumberWidth(aniData, 6, max) + hw;
				aniData.drawFrame(canvas, paint, 1, 19, offsetX + (GameView.screenWidth - ntw) / 2, offsetY + 12);
				TextUtils.drawNumber(canvas, paint, aniData, 6, offsetX + (GameView.screenWidth - ntw) / 2 + hw,
						offsetY + 16, max);
				// draw stage number
				ntw = TextUtils.measureNumberWidth(aniData, 5, stage);
				TextUtils.drawNumber(canvas, paint, aniData, 5, offsetX + (GameView.screenWidth - ntw) / 2,
						offsetY + 65, stage);
				// draw level
				TextUtils.drawNumber(canvas, paint, aniData, 6, offsetX + 72, offsetY + 148, level);
				// draw bonus
				TextUtils.drawNumber(canvas, paint, aniData, 4, offsetX + 420, offsetY + 146, bonus);
			}
			// show game buttons
			if (aniData != null) {
				// draw skill buttons frame
				aniData.drawFrame(canvas, paint, 1, 10, offsetX, offsetY);
				// Buttons sit between frame 10 beneath and frames 11 and 8 drawn after them, so
				// reordering these calls changes what overlaps what.
				firstButton.drawAt(canvas, paint, offsetX, offsetY, sceneTime);
				secondButton.drawAt(canvas, paint, offsetX, offsetY, sceneTime);
				thirdButton.drawAt(canvas, paint, offsetX, offsetY, sceneTime);
				fourthButton.drawAt(canvas, paint, offsetX, offsetY, sceneTime);
				fifthButton.drawAt(canvas, paint, offsetX, offsetY, sceneTime);
				sixthButton.drawAt(canvas, paint, offsetX, offsetY, sceneTime);
				seventhButton.drawAt(canvas, paint, offsetX, offsetY, sceneTime);
				aniData.drawFrame(canvas, paint, 1, 11, offsetX, offsetY);
				aniData.drawFrame(canvas, paint, 1, 8, offsetX, offsetY);
			}
			// Captions are centred under the first two buttons, 20 px above their bottom edge,
			// with the second shifted 10 px left.
			TextUtils.drawOutlinedText(canvas, paint, MenuAction.label,
					offsetX + firstButton.offsetX + firstButton.width / 2,
					offsetY + firstButton.offsetY + firstButton.height - 20, 0xffffffff, 16, 0xff000000,
					Paint.Align.CENTER);
			TextUtils.drawOutlinedText(canvas, paint, StatsAction.label,
					offsetX + secondButton.offsetX + secondButton.width / 2 - 10,
					offsetY + secondButton.offsetY + secondButton.height - 20, 0xffffffff, 16, 0xff000000,
					Paint.Align.CENTER);
			// item counts of the current board
			BoardScreen board = GameScreen.getInstance().board;
			// The board is read without a null check, so it has to exist on GameScreen before this
			// widget is drawn while active; each count gets its own small offset tweak.
			drawLabel(canvas, paint, offsetX - 3, offsetY + 10, thirdButton, aniData, board.item1Count);
			drawLabel(canvas, paint, offsetX - 8, offsetY + 10, fourthButton, aniData, board.item2Count);
			drawLabel(canvas, paint, offsetX - 10, offsetY + 10, fifthButton, aniData, board.item3Count);
			drawLabel(canvas, paint, offsetX - 12, offsetY + 8, sixthButton, aniData, board.item4Count);
			drawLabel(canvas, paint, offsetX - 10, offsetY + 10, seventhButton, aniData, board.item5Count);
			// highlight the button of the selected mode
			int mode = GameScreen.getInstance().board.mode;
			// Mode values 3, 1, 2, 4 and 5 ring the third to seventh buttons in that order; any
			// other value draws no ring.
			if (mode == 3)
				drawPulseRing(canvas, paint, offsetX, offsetY, thirdButton);
			if (mode == 1)
				drawPulseRing(canvas, paint, offsetX, offsetY, fourthButton);
			if (mode == 2)
				drawPulseRing(canvas, paint, offsetX, offsetY, fifthButton);
			if (mode == 4)
				drawPulseRing(canvas, paint, offsetX, offsetY, sixthButton);
			if (mode == 5)
				drawPulseRing(canvas, paint, offsetX, offsetY, seventhButton);
			// draw hint button
			pauseButton.drawAt(canvas, paint, offsetX, offsetY, sceneTime);
			shopButton.drawAt(canvas, paint, offsetX, offsetY, sceneTime);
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
		// well, if game is paused, no more action please
		if (!GameScreen.getInstance().board.paused) {
			// While the board is paused, the seven image buttons are skipped, but pause and shop
			// below still receive the touch.
			thirdButton.onTouch(touch, offsetX, offsetY, sceneTime);
			fourthButton.onTouch(touch, offsetX, offsetY, sceneTime);
			fifthButton.onTouch(touch, offsetX, offsetY, sceneTime);
			sixthButton.onTouch(touch, offsetX, offsetY, sceneTime);
			seventhButton.onTouch(touch, offsetX, offsetY, sceneTime);
			firstButton.onTouch(touch, offsetX, offsetY, sceneTime);
			secondButton.onTouch(touch, offsetX, offsetY, sceneTime);
		}
		pauseButton.onTouch(touch, offsetX, offsetY, sceneTime);
		shopButton.onTouch(touch, offsetX, offsetY, sceneTime);
		// Returns false even when a button reacted; only touch.handled on entry produces true.
		return false;
	}
}
