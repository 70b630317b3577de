package app.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.GameView;
import app.dialog.widget.Callback;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;

/**
 * Confirmation dialog with a title label, a message (TextBlock), two buttons
 * (back + confirm), and a deferred message flag (hasMessage) so that a
 * message set via setMessage() is applied on the next draw. layout()
 * calculates total height from all stacked widgets. showConfirm()/
 * showTwoButtons() set text+callback for the buttons; dismiss() fires the
 * confirm callback. Background is a dark gray rounded rect.
 */
public final class ConfirmDialog extends Widget {
	public TextBlock messageBox;
	private TextField title;
	private String message;
	private boolean hasMessage;
	private Button backButton;
	private Button confirmButton;
	private Callback listener;
	/** Creates the dialog 64px narrower than the screen, height = (screenHeight-90)>>1; the back button hides the dialog, the confirm button does nothing until a callback is set. */
	public ConfirmDialog() {
		this.hasMessage = false;
		int screenW = GameView.screenWidth;
		int screenH = GameView.screenHeight;
		// With 480x800: width=416, posX=32, height=355,
		// posY=177.
		this.width = screenW - 64;
		this.height = (screenH - 90) >> 1;
		this.posX = (screenW - this.width) >> 1;
		this.posY = (screenH - this.height - 90) >> 1;
		this.title = new TextField(this.width >> 1);
		this.title.setTextSize(24);
		this.title.clearFill();
		this.title.clearOutline();
		this.title.setTextColor(0xFFEEEEEE);
		// With 480x800 the message area is 400 wide and 235 tall.
		this.messageBox = new TextBlock(this.width - 16, (this.height - 16 - 104));
		this.messageBox.setLargeText();
		this.messageBox.fitHeightToText();
		this.messageBox.setMutedColor();
		this.backButton = new Button(8, 0, 156, 49, "返回");
		this.backButton.setColors(0xFFFFB924, 0x99FFB924);
		this.backButton.clearOutline();
		this.backButton.setDarkColors();
		this.backButton.setCallback(new HideDialogListener(this));
		this.confirmButton = new Button(0, 0, 156, 49, "确认");
		this.confirmButton.setColors(0xFFFFB924, 0x99FFB924);
		this.confirmButton.clearOutline();
		this.confirmButton.setDarkColors();
		this.confirmButton.setCallback(new NoOpListener(this));
	}

	/** Hides the dialog. */
	public void hide() {
		// Only the active flag is cleared. The title, message and callbacks are kept for the next
		// show.
		this.active = false;
	}

	/** Recalculates size and position from the stacked widgets. */
	private void layout() {
		int screenW = GameView.screenWidth;
		int screenH = GameView.screenHeight;
		this.width = screenW - 64;
		// The two buttons share one row, so only one button height is added. The extra 32 is
		// padding.
		this.height = 0;
		if (this.title != null) {
			this.height += this.title.height;
		}
		if (this.messageBox != null) {
			this.height += this.messageBox.height;
		}
		if (this.backButton != null) {
			this.height += this.backButton.height;
		} else if (this.confirmButton != null) {
			this.height += this.confirmButton.height;
		}
		this.height += 32;
		this.posX = (screenW - this.width) >> 1;
		// The 90 places the dialog 45px above center. Example: height 355 on 800 gives posY=177
		// instead of 222.
		this.posY = (screenH - this.height - 90) >> 1;
	}

	@Override
	public final void update(long time) {
		if (!this.active) {
			return;
		}
	}

	/** Draws background roundRect + title + messageBox + bottom buttons; if a message is pending, copies it to the TextBlock and calls layout() first. */
	@Override
	public final void draw(Canvas canvas, Paint paint, int offsetX, int offsetY, long time) {
		if (!this.active) {
			return;
		}
		int dialogX = offsetX + this.posX;
		int dialogY = offsetY + this.posY;
		int dialogW = this.width;
		int dialogH = this.height;
		// dialogX/Y/W/H were captured before layout(), so a new message draws with the old frame
		// for one frame.
		if (this.hasMessage && this.message != null) {
			this.hasMessage = false;
			String txt = this.message;
			this.messageBox.clear();
			this.messageBox.appendText(txt);
			layout();
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF504E4F);
		canvas.drawRoundRect(new RectF((float) dialogX, (float) dialogY,
				(float) (dialogX + dialogW), (float) (dialogY + dialogH)), 2.0f, 2.0f, paint);
		paint.setColor(0xFF605E5F);
		int titleDrawX = dialogX + 6;
		int messageY = this.title.height + dialogY + 10;
		paint.setStrokeWidth(0.0f);
		paint.setStyle(Paint.Style.FILL);
		this.title.drawAt(canvas, paint, titleDrawX, dialogY, time);
		paint.setStrokeWidth(0.0f);
		paint.setStyle(Paint.Style.FILL);
		this.messageBox.drawAt(canvas, paint, dialogX, messageY, time);
		// Buttons sit 8px above the dialog bottom. Confirm is also 8px in from the right edge.
		int btnY = dialogY + dialogH - this.backButton.height - 8;
		this.backButton.drawAt(canvas, paint, dialogX, btnY, time);
		int confirmX = dialogX + dialogW - this.confirmButton.width - 8;
		int confirmBtnY = dialogY + dialogH - this.confirmButton.height - 8;
		this.confirmButton.drawAt(canvas, paint, confirmX, confirmBtnY, time);
	}

	/** Stores the message and sets hasMessage=true; the next draw copies it into messageBox and calls layout(). */
	public final void setMessage(String msgText) {
		this.message = msgText;
		this.hasMessage = true;
	}

	/** Shows single confirm button: title+message set, backButton.active=false, confirmButton gets text+callback+active=true, listener := callback, calls layout(). */
	public final void showConfirm(String titleText, String message, String buttonText, Callback callback) {
		this.title.setValue(titleText);
		this.messageBox.clear();
		this.messageBox.appendText(message);
		// In single-button mode the back button is hidden, but it keeps its previous text and
		// callback.
		this.backButton.setActive(false);
		this.confirmButton.setText(buttonText);
		this.confirmButton.setCallback(callback);
		this.confirmButton.setActive(true);
		// This is the callback dismiss() fires.
		this.listener = callback;
		layout();
	}

	/** Shows two buttons with separate callbacks; both backButton & confirmButton get text+callback+active; listener := confirmCallback. */
	public final void showTwoButtons(String titleText, String message, String backText, Callback backCallback,
			String confirmText, Callback confirmCallback) {
		this.title.setValue(titleText);
		this.messageBox.clear();
		this.messageBox.appendText(message);
		this.backButton.setText(backText);
		this.backButton.setCallback(backCallback);
		this.backButton.setActive(true);
		this.confirmButton.setText(confirmText);
		this.confirmButton.setCallback(confirmCallback);
		this.confirmButton.setActive(true);
		this.listener = confirmCallback;
		layout();
	}

	/** Forwards touch to backButton/confirmButton; returns true only if the touch was already handled. */
	@Override
	public final boolean onTouch(TouchEvent touch, int offsetX, int offsetY, long time) {
		if (!this.active) {
			return false;
		}
		if (touch.handled) {
			return true;
		}
		int baseX = offsetX + this.posX;
		int baseY = offsetY + this.posY;
		// The same places as draw: 8px above the bottom, confirm also 8px in from the right.
		this.backButton.onTouch(touch, baseX, baseY + this.height - this.backButton.height - 8, time);
		this.confirmButton.onTouch(touch, baseX + this.width - this.confirmButton.width - 8,
				baseY + this.height - this.confirmButton.height - 8, time);
		// Returns false even when a button took the touch. Callers must check touch.handled.
		return false;
	}

	/** If listener non-null, fires listener.onResult(null). */
	public final void dismiss() {
		// Fires the confirm callback but does not hide the dialog.
		if (this.listener != null) {
			this.listener.onResult(null);
		}
	}
}
