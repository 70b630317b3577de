/*
 * Touchable text widget drawn at its own position plus the parent's offset, inside a clip of its
 * own rectangle. draw fills the rounded background, shows the value (masked in mode 1 unless
 * toggled on) or else the label, then draws the slider in mode 1 and the outline last. onTouch
 * gives the slider first refusal and turns a press and release inside the field into a single
 * InputDialog, with busy keeping a second one from opening.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import app.common.ui.InputDialog;
import app.common.ui.TextUtils;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;

/**
 * Field that shows its value, or its label when the value is empty, and opens an input dialog on
 * tap. In mode 1 a slider toggle either masks or shows the value.
 */
public final class TextField extends Widget {
  protected String label;
  /**
   * Drawn in place of the value while it is masked; its length does not follow the value's length.
   */
  protected String maskText = "******";
  /**
   * Null or empty makes draw fall back to the label.
   */
  protected String value;
  private int textSize = 18;
  private int textColor = 0xffffffff;
  /**
   * Created in initialize from the field size; drawn and touched only in mode 1.
   */
  private Button slider;
  private int mode; // 1: value is masked unless the slider toggle is on
  private int toggleState; // 0: off, 1: on
  
  public TextField(int width) {
    super();
    // Label-less field at offset (8, 10) with height 36; the labelled constructor uses (24, 12)
    // and height 34.
    initialize(8, 10, width, 36, null);
  }
  
  public TextField(int width, String label) {
    super();
    initialize(24, 12, width, 34, label);
  }
  
  private void initialize(int x, int y, int w, int h, String label) {
    // posX and posY are relative to the ox and oy later passed to draw and onTouch.
    posX = x; posY = y; width = w; height = h;
    this.label = label;
    // The slider's arguments come from the field size: w 200 and h 36 give (166, 32, 32).
    slider = new Button(w-h+2, h-4, h-4);
  }
  
  public final void setTextSize(int size) {
    textSize = size;
  }
  
  @Override
  public final void update(long time) {}
  
  @Override
  public final void draw(Canvas canvas, Paint paint, int ox, int oy, long time) {
    // An inactive field draws nothing, not even its frame.
    if (!active) return;
    int tx = ox+posX, ty = oy+posY;
    // This clip is undone by the restore at the end of draw.
    canvas.save();
    canvas.clipRect(tx, ty, tx+width, ty+height, Region.Op.INTERSECT);
    // filled, the colors and pressed come from Widget; while pressed, the background uses a
    // brightened pressed color.
    if (filled) {
      RectF frame = new RectF(tx, ty, tx+width, ty+height);
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      if (pressed) paint.setColor(TextUtils.brighten(pressedBackgroundColor));
      else paint.setColor(backgroundColor);
      canvas.drawRoundRect(frame, 8f, 8f, paint);
    }
    if (value != null && value.length() > 0) {
      paint.setTextSize(textSize);
      paint.setColor(textColor);
      paint.setTextAlign(Paint.Align.LEFT);
      int lineHeight = TextUtils.getLineHeight(paint);
      // Text is centered vertically: height 36 and line height 22 give textY = ty+7, with the
      // baseline a further -ascent below.
      int textY = ty+((height-lineHeight)>>1);
      // top is negative, so subtracting it moves the baseline down until the glyph tops sit at
      // textY.
      int ascent = paint.getFontMetricsInt().top;
      if (mode == 1 && toggleState == 0) {
        canvas.drawText(maskText, tx+2, textY-ascent, paint);
      } else {
        canvas.drawText(value, tx+2, textY-ascent, paint);
      }
    } else if (label != null) {
      // The label gets the same size, color, alignment and centering as the value.
      paint.setTextSize(textSize);
      paint.setColor(textColor);
      paint.setTextAlign(Paint.Align.LEFT);
      int lineHeight = TextUtils.getLineHeight(paint);
      int textY = ty+((height-lineHeight)>>1);
      int ascent = paint.getFontMetricsInt().top;
      canvas.drawText(label, tx+2, textY-ascent, paint);
    }
    
    if (mode == 1) {
      // Toggle on and off give the slider two different solid colors, so its state is visible.
      if (toggleState == 1) slider.setColors(0xffffb924, 0xffffb924);
      else slider.setColors(0xff333333, 0xff333333);

      // drawAt gets the field's screen origin, tx and ty, as its offset.
      slider.drawAt(canvas, paint, tx, ty, time);
    }
    
    // The outline comes after the text and slider, so it is drawn over them.
    if (outlined) {
      RectF frame = new RectF(tx, ty, tx+width, ty+height);
      paint.setStyle(Paint.Style.STROKE);
      if (pressed) paint.setColor(TextUtils.brighten(pressedOutlineColor));
      else paint.setColor(outlineColor);
      canvas.drawRoundRect(frame, 8f, 8f, paint);
    }
    // Pairs with the save above; any path between them has to reach this restore or the clip stays
    // on the canvas.
    canvas.restore();
  }
  
  public final void setValue(String value) {
    this.value = value;
  }

  /**
   * busy allows only one dialog at a time and is cleared only by OwnerResultCallback or
   * OwnerCancelCallback. If neither runs, later taps open nothing.
   */
  boolean busy;
  @Override
  public final boolean onTouch(TouchEvent event, int ox, int oy, long time) {
    // An inactive field lets the touch pass on to other widgets.
    if (!active) return false;
    // A touch another widget already handled is reported consumed here, without changing any
    // state.
    if (event.handled) return true;
    int action = event.event.getAction();
    int x = (int)event.event.getX(), y = (int)event.event.getY();
    // The slider is tested first with the same origin. Touches it consumes never reach the field,
    // and the toggle flips only on ACTION_UP.
    if (mode == 1 && slider != null) {
      if (slider.onTouch(event, posX+ox, posY+oy, time)) {
        if (action == MotionEvent.ACTION_UP) {
          toggleState = (toggleState==1? 0: 1);
        }
        return true;
      }
    }
    // Hit test against the field's screen rectangle: posX+ox, posY+oy, width by height.
    if (TextUtils.isPointInRect(x, y, posX+ox, posY+oy, width, height)) {
      // A tap needs DOWN and UP both inside the field; pressed is cleared once the finger leaves.
      if (action == MotionEvent.ACTION_DOWN) {
        pressed = true;
      } else if (action == MotionEvent.ACTION_UP) {
        if (pressed) {
          pressed = false;
          // busy is set before the dialog opens, so taps before a callback clears it open nothing.
          if (!busy) {
            busy = true;
            // The dialog is seeded with the label and the current value, and each owner callback
            // is given this field.
            InputDialog.showInputDialog(label, value, new OwnerResultCallback(this), new OwnerCancelCallback(this));
          }
        }
      }
      // Any touch inside the field is reported consumed, including moves.
      return true;
    } else {
      // Outside touches are not consumed, so widgets behind can still receive them.
      pressed = false; return false;
    }
  }

  public final void setTextColor(int textColor) {
    this.textColor = textColor;
  }
}
