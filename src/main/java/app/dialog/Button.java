package app.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import app.GameView;
import app.common.ui.Easing;
import app.common.ui.SoundManager;
import app.common.ui.TextUtils;
import app.engine.anim.data.AniData;
import app.anim.cache.BitmapCache;
import app.dialog.widget.Callback;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;

/**
 * Two-state (normal / pressed) button. It can draw a filled background, an
 * animation frame, a bitmap, a text label, a border and bevel lines, and
 * optionally clips drawing to its bounds. update() eases the position toward
 * the target position; onTouch() tracks press and release and, on release,
 * fires the Callback and plays the optional sound effect.
 */
public final class Button extends Widget {
	/** X offset of the drawn area from the button position; set by resizeToImage(). */
	public int offsetX;
	/** Y offset of the drawn area from the button position; set by resizeToImage(). */
	public int offsetY;
	/** Sound effect played on click; 0 = no sound. */
	public static int soundId;
	/** Bitmap key drawn in the normal state; null = none. */
	protected String imageName;
	/** Bitmap key drawn in the pressed state; null = none. */
	protected String pressedImageName;
	/** Whether drawing is clipped to the button bounds. */
	protected boolean clipped;
	/** Label text. */
	protected String text;
	/** Click callback; null = none. */
	protected Callback callback;
	/** Whether the animation frames are drawn. */
	protected boolean animated;
	/** AniData key for normal-state drawing; null = no frame drawn. */
	protected String animationName;
	/** Normal-state frame index. */
	protected int frameIndex;
	/** Normal-state frame sub-index. */
	protected int frameSubIndex;
	/** AniData key for pressed-state drawing. */
	protected String pressedAnimationName;
	/** Pressed-state frame index. */
	protected int pressedFrameIndex;
	/** Pressed-state frame sub-index. */
	protected int pressedFrameSubIndex;
	/** Whether animation is drawn at the plain draw offset (true) or at the button position (false). */
	protected boolean absolutePosition;
	/**
	 * null means centered, the same as CENTER.
	 */
	protected Paint.Align textAlign;
	protected int textSize;
	/**
	 * Added to the label x for every alignment.
	 */
	protected int textOffset;
	/** Normal-state label text color. */
	protected int textColor;
	/** Pressed-state label text color. */
	protected int pressedTextColor;
	/** Creates a button at (x, 2) with the given size and no label. */
	public Button(int x, int width, int height) {
		// setBounds() turns on both the filled background (filled) and the border (outlined) for
		// text buttons.
		this.textSize = 20;
		this.textOffset = 0;
		this.textColor = 0xFFCCCCCC;
		this.pressedTextColor = 0xFFAAAAAA;
		// The y position is always 2 for this constructor.
		setBounds(x, 2, width, height, null);
	}
	/** Creates a text button with the given bounds and label. */
	public Button(int x, int y, int width, int height, String text) {
		this.textSize = 20;
		this.textOffset = 0;
		this.textColor = 0xFFCCCCCC;
		this.pressedTextColor = 0xFFAAAAAA;
		setBounds(x, y, width, height, text);
	}
	/** Sprite-strip constructor: loads animation frames with normal and pressed state differentiation; position and size come from the normal frame. */
	public Button(int hitX, int hitY, String animationName, int frameIndex, int frameSubIndex,
			int pressedFrameIndex, int pressedFrameSubIndex) {
		this.textSize = 20;
		this.textOffset = 0;
		this.textColor = 0xFFCCCCCC;
		this.pressedTextColor = 0xFFAAAAAA;
		// The size stays 0x0 unless loadImage() finds the frame. draw() skips a button whose width
		// or height is 0 or less.
		setBounds(hitX, hitY, 0, 0, "");
		loadImage(animationName, frameIndex, frameSubIndex,
				animationName, pressedFrameIndex, pressedFrameSubIndex, true);
	}
	/** Minimal sprite constructor: button at (0, 0) sized from frame (1, frameSubIndex), used for both states. */
	public Button(String animationName, int frameSubIndex) {
		this.textSize = 20;
		this.textOffset = 0;
		this.textColor = 0xFFCCCCCC;
		this.pressedTextColor = 0xFFAAAAAA;
		setBounds(0, 0, 0, 0, "");
		// Frame index 1 is used for both states. absolutePosition is false, so the frame follows
		// the button position.
		loadImage(animationName, 1, frameSubIndex, animationName, 1, frameSubIndex, false);
	}
	/** Sets position, target position, size, text, and flags active=true, filled=true, outlined=true. */
	private void setBounds(int x, int y, int hitW, int hitH, String text) {
		this.text = text;
		// posX/posY is the drawn position and targetX/targetY is the target update() eases toward.
		// Setting both avoids an initial slide.
		this.posX = this.targetX = x;
		this.posY = this.targetY = y;
		this.width = hitW;
		this.height = hitH;
		this.active = true;
		this.filled = true;
		this.outlined = true;
	}
	/** Loads animation frames for both normal and pressed states; sizes the button from the normal frame and optionally moves it to the frame's position. */
	private void loadImage(String animationName, int frameIndex, int frameSubIndex,
			String pressedAnimationName, int pressedFrameIndex, int pressedFrameSubIndex,
			boolean absolutePosition) {
		// Sprite buttons get neither the filled background nor the border.
		this.filled = false;
		this.outlined = false;
		long ts = System.currentTimeMillis();
		AniData aniData = BitmapCache.getInstance().getAniData(animationName, ts, 300000);
		if (aniData != null) {
			Rect rect = aniData.getFrameRect(frameIndex, frameSubIndex);
			if (rect != null) {
				// Example: rect (10,20)-(110,70) gives width=100 and height=50.
				this.width = rect.right - rect.left;
				this.height = rect.bottom - rect.top;
				if (absolutePosition) {
					this.posX = rect.left;
					this.posY = rect.top;
					this.targetX = this.posX;
					this.targetY = this.posY;
				}
			}
		}
		this.animated = true;
		this.animationName = animationName;
		this.frameIndex = frameIndex;
		this.frameSubIndex = frameSubIndex;
		this.pressedAnimationName = pressedAnimationName;
		this.pressedFrameIndex = pressedFrameIndex;
		this.pressedFrameSubIndex = pressedFrameSubIndex;
		this.absolutePosition = absolutePosition;
	}
	/** Uses the same animation for both states with frame index 0 and the given sub-indices; drawn at absolute position. */
	public final Widget setAnimation(String animationName, int frameSubIndex, int pressedFrameSubIndex) {
		// The size is not changed here. Call resizeToImage() afterwards to size the button from
		// the new frame.
		this.animated = true;
		this.animationName = animationName;
		this.frameIndex = 0;
		this.frameSubIndex = frameSubIndex;
		this.pressedAnimationName = animationName;
		this.pressedFrameIndex = 0;
		this.pressedFrameSubIndex = pressedFrameSubIndex;
		this.absolutePosition = true;
		return this;
	}
	/** Sets normal-state and pressed-state text colors. */
	public final void setTextColors(int textColor, int pressedTextColor) {
		this.textColor = textColor;
		this.pressedTextColor = pressedTextColor;
	}
	/** Eases posX toward targetX and posY toward targetY while active. */
	@Override
	public final void update(long time) {
		if (active) {
			if (this.posX != this.targetX) {
				this.posX = Easing.approachIntScaled(this.posX, this.targetX, 16.0F);
			}
			if (this.posY != this.targetY) {
				this.posY = Easing.approachIntScaled(this.posY, this.targetY, 16.0F);
			}
		}
	}
	/** Stores the callback fired with onResult(null) on click; null = none. */
	public final void setCallback(Callback callback) {
		this.callback = callback;
	}
	/** Draws fill rect, animation frame, bitmap, text label, border and bevel lines for the current state; optionally clips to the button bounds. */
	@Override
	public final void draw(Canvas canvas, Paint paint, int offsetX, int offsetY, long time) {
		// Nothing is drawn while the button is inactive or has zero size.
		if (!active || this.width <= 0 || this.height <= 0) return;

		float savedTextSize = paint.getTextSize();
		paint.setAntiAlias(true);
		int drawX = this.posX + offsetX;
		int drawY = this.posY + offsetY;
		// Saved here and always restored at the end, whether or not clipping was applied.
		canvas.save();
		if (clipped) {
			// The clip, fill, border and hit area include offsetX/offsetY. The bitmap and label
			// use drawX/drawY without them.
			canvas.clipRect(this.offsetX + drawX, this.offsetY + drawY,
					this.offsetX + drawX + this.width, drawY + this.offsetY + this.height, Region.Op.INTERSECT);
		}
		if (this.filled) {
			paint.setStyle(Paint.Style.FILL);
			// pressed is set on a down inside the bounds and cleared on
			// release or on any event outside.
			if (this.pressed) {
				paint.setColor(this.pressedBackgroundColor);
			} else {
				paint.setColor(this.backgroundColor);
			}
			canvas.drawRoundRect(new RectF(drawX + this.offsetX, this.offsetY + drawY, drawX + this.offsetX + this.width,
					drawY + this.offsetY + this.height), 8.0F, 8.0F, paint);
		}
		if (this.animated) {
			AniData aniData;
			if (!this.pressed) {
				if (this.animationName != null) {
					aniData = BitmapCache.getInstance().getAniData(this.animationName, time);
					if (aniData != null) {
						// The button's own posX/posY are not added, only the parent offset.
						if (this.absolutePosition) {
							aniData.drawFrame(canvas, paint, this.frameIndex, this.frameSubIndex, offsetX,
									offsetY);
						} else {
							aniData.drawFrame(canvas, paint, this.frameIndex, this.frameSubIndex, drawX, drawY);
						}
					}
				}
			} else {
				if (this.pressedAnimationName != null) {
					aniData = BitmapCache.getInstance().getAniData(this.pressedAnimationName, time);
					if (aniData != null) {
						if (this.absolutePosition) {
							aniData.drawFrame(canvas, paint, this.pressedFrameIndex, this.pressedFrameSubIndex,
									offsetX, offsetY);
						} else {
							aniData.drawFrame(canvas, paint, this.pressedFrameIndex, this.pressedFrameSubIndex,
									drawX, drawY);
						}
					}
				}
			}
		}
		if (this.pressed) {
			if (this.pressedImageName != null) {
				Bitmap bitmap = BitmapCache.getInstance().getBitmap(this.pressedImageName, time, 30000);
				if (bitmap != null) {
					// The whole bitmap is stretched to width x height.
					canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
							new RectF(drawX, drawY, drawX + this.width, drawY + this.height), paint);
				}
			}
		} else if (this.imageName != null) {
			Bitmap bitmap = BitmapCache.getInstance().getBitmap(this.imageName, time, 30000);
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
						new RectF(drawX, drawY, drawX + this.width, drawY + this.height), paint);
			}
		}
		if (this.text != null) {
			paint.setTextSize(this.textSize);
			if (this.pressed) {
				paint.setColor(this.pressedTextColor);
			} else {
				paint.setColor(this.textColor);
			}
			int lineHeight = TextUtils.getLineHeight(paint);
			int textX = 0;
			if (this.textAlign != null) {
				paint.setTextAlign(this.textAlign);
				if (this.textAlign == Paint.Align.LEFT) {
					textX = drawX + this.textOffset;
				} else if (this.textAlign == Paint.Align.CENTER) {
					// Example: drawX=100, width=156, textOffset=0 gives textX=178.
					textX = drawX + this.textOffset + (this.width >> 1);
				} else if (this.textAlign == Paint.Align.RIGHT) {
					textX = drawX + this.textOffset + this.width;
				}
			} else {
				paint.setTextAlign(Paint.Align.CENTER);
				textX = drawX + this.textOffset + (this.width >> 1);
			}
			// Subtraction binds tighter than >>. Example: height=49, lineHeight=25 gives
			// textY=drawY+12.
			int textY = ((this.height - lineHeight >> 1) + drawY);
			Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
			// fontMetrics.top is negative. Subtracting it puts the baseline below textY, so the
			// glyph tops start at textY.
			int baselineY = textY - fontMetrics.top;
			canvas.drawText(this.text, textX, baselineY, paint);
		}
		if (this.outlined) {
			paint.setStyle(Paint.Style.STROKE);
			if (this.pressed) {
				paint.setColor(this.pressedOutlineColor);
			} else {
				paint.setColor(this.outlineColor);
			}
			canvas.drawRoundRect(new RectF(drawX + this.offsetX, this.offsetY + drawY, drawX + this.offsetX + this.width,
					drawY + this.offsetY + this.height), 8.0F, 8.0F, paint);
		}
		// The bevel is inset 10px from each edge. The light and dark edges swap when pressed. It
		// needs width and height above 20, or the lines collapse or invert.
		if (this.beveled) {
			int rx = drawX + 8;
			int ry = drawY + 8;
			int rw = this.width - 16;
			int rh = this.height - 16;
			if (this.pressed) {
				paint.setColor(this.bevelDarkColor);
				canvas.drawLine(rx + 2, ry + 2, rx + rw - 2, ry + 2, paint);
				canvas.drawLine(rx + 2, ry + 2, rx + 2, ry + rh - 2, paint);
				paint.setColor(this.bevelLightColor);
				canvas.drawLine(rx + 2, ry + rh - 2, rx + rw - 2, ry + rh - 2, paint);
				canvas.drawLine(rx + rw - 2, ry + 2, rx + rw - 2, ry + rh - 2, paint);
			} else {
				paint.setColor(this.bevelLightColor);
				canvas.drawLine(rx + 2, ry + 2, rx + rw - 2, ry + 2, paint);
				canvas.drawLine(rx + 2, ry + 2, rx + 2, ry + rh - 2, paint);
				paint.setColor(this.bevelDarkColor);
				canvas.drawLine(rx + 2, ry + rh - 2, rx + rw - 2, ry + rh - 2, paint);
				canvas.drawLine(rx + rw - 2, ry + 2, rx + rw - 2, ry + rh - 2, paint);
			}
		}
		canvas.restore();
		paint.setTextSize(savedTextSize);
	}
	/** Sets label text; if fitHeight is set, recalculates height = 16 + line height at textSize. */
	public final void setText(String text) {
		this.text = text;
		// Only the height is recomputed; the width is unchanged. The shared GameView.textPaint is
		// left at this text size.
		if (this.fitHeight) {
			Paint paint = GameView.textPaint;
			paint.setTextSize(this.textSize);
			this.height = 16 + TextUtils.getLineHeight(paint);
		}
	}
	/** Tracks press (down) and release (up) inside the bounds; on release after a press, invokes callback.onResult(null) and plays the sound. Returns false if the touch is outside or the button inactive. */
	@Override
	public final boolean onTouch(TouchEvent event, int offsetX, int offsetY, long time) {
		if (!this.active) return false;

		// A touch already claimed elsewhere leaves this button's pressed state untouched.
		if (event.handled) return true;

		int action = event.event.getAction();
		if (TextUtils.isPointInRect((int) event.event.getX(), (int) event.event.getY(),
				this.posX + offsetX + this.offsetX, this.posY + offsetY + this.offsetY, this.width,
				this.height)) {
			if (action == MotionEvent.ACTION_DOWN) {
				this.pressed = true;
				event.handled = true;
			} else if (action == MotionEvent.ACTION_UP) {
				// A click needs a down inside the bounds and no event outside before the up.
				// Sliding out clears pressed and cancels the click.
				if (this.pressed) {
					this.pressed = false;
					if (this.callback != null) {
						this.callback.onResult(null);
					}
					// soundId is static, so every button plays the same effect.
					if (soundId > 0) {
						SoundManager.getInstance().playEffect(soundId);
					}
					event.handled = true;
				}
			}
			// Any event inside the bounds is claimed, including moves and an up with no prior
			// press.
			event.handled = true;
			return true;
		}
		this.pressed = false;
		return false;
	}
	/** Disposes inherited resources and drops the callback and text. */
	@Override
	public final void dispose() {
		super.dispose();
		if (this.callback != null) {
			this.callback = null;
		}
		if (this.text != null) {
			this.text = null;
		}
	}
	/** Calls callback.onResult(null) if callback non-null. */
	public final void fire() {
		// Unlike a tap, this plays no sound and does not change the pressed state.
		if (this.callback != null) {
			this.callback.onResult(null);
		}
	}
	/** Turns off clipping to the button bounds. */
	public final void clearClip() {
		this.clipped = false;
	}
	/** Sizes the button from the normal-state animation frame and stores the frame's position as offsetX/offsetY. */
	public final Widget resizeToImage() {
		AniData aniData = BitmapCache.getInstance().getAniData(this.animationName, System.currentTimeMillis());
		if (aniData != null) {
			Rect rect = aniData.getFrameRect(this.frameIndex, this.frameSubIndex);
			if (rect != null) {
				this.width = rect.right - rect.left;
				this.height = rect.bottom - rect.top;
				// The frame's position becomes a shift for the clip, fill, border and hit area.
				this.offsetX = rect.left;
				this.offsetY = rect.top;
			}
		}
		return this;
	}
	/**
	 * Only the normal-state label color is changed.
	 */
	public final void setDarkColors() {
		this.textColor = 0xFF333333;
	}
}
