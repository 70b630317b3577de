/*
 * Draws a pulsing "Loading" caption. update moves alpha up toward 0xdc, then down toward 16, and
 * reverses at each end. draw paints the text in white with a dark stroke, using that alpha,
 * right-aligned at the widget position.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.GameView;
import app.common.ui.Easing;
import app.common.ui.TextUtils;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;

public final class LoadingText extends Widget {
  /**
   * Starts at 0 and fadingOut starts false, so the first phase fades in.
   */
  protected int alpha;
  protected int textSize = 32;
  protected String text;
  protected boolean fadingOut;
  
  public LoadingText() {
    super();
    // One thirty-second of the screen height, for example 800 px high gives 25. This replaces the
    // 32 in the field initialiser.
    textSize = GameView.screenHeight >> 5;
    text = "Loading";
  }
  
  @Override
  public final void update(long time) {
    if (!active) return;
    if (fadingOut) {
      alpha = Easing.approachIntLimited(alpha, 16, 32);
      if (alpha <= 16) {
        // Flips the direction once alpha reaches the low end.
        fadingOut = fadingOut ? false : true;
      }
    } else {
      alpha = Easing.approachIntLimited(alpha, 0xdc, 32);
      if (alpha >= 0xdc) {
        fadingOut = fadingOut ? false : true;
      }
    }
  }
  
  @Override
  public final void draw(Canvas canvas, Paint paint, int ox, int oy, long time) {
    if (!active) return;
    int tx = ox+posX, ty = oy+posY;
    paint.setTextSize(textSize);
    paint.setAntiAlias(true);
    // alpha stays between 0 and 0xdc, so shifting it into the top byte leaves the colour bits
    // intact.
    int fillColor = (alpha<<24)|0xffffff, strokeColor = (alpha<<24)|0x111111;
    TextUtils.drawStrokedText(canvas, paint, text, Paint.Align.RIGHT, tx, ty, fillColor, strokeColor);
  }
  
  @Override
  public final boolean onTouch(TouchEvent event, int ox, int oy, long time) {
    if (!active) return false;
    return false;
  }
}
