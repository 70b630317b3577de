/*
 * Scrolls content that another object paints. onTouch records the press point and the finger
 * offset. draw asks the Renderable to paint at scrollX/scrollY and return its content bounds,
 * eases the scroll toward the drag target or coasts on leftover velocity, then pulls it back
 * inside those bounds. Touches inside the pane are also forwarded to the Renderable, which can
 * claim a move so the pane does not drag. The scrollable flags start true and change only in draw,
 * so they reflect the bounds from the last frame.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import app.common.ui.Easing;
import app.common.ui.TextUtils;
import app.dialog.drawable.Renderable;
import app.dialog.widget.Callback;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;

/**
 * Clipped viewport whose content is drawn by scrollListener at the current scroll offset.
 * Scrolling, flinging and edge clamping all advance inside draw, so they progress once per frame.
 */
public final class ScrollPane extends Widget {
  /**
   * Content offsets passed to render and handleTouch. draw eases them back whenever they leave the
   * returned bounds.
   */
  public int scrollX, scrollY;
  /**
   * pressed2 is set by a press inside the pane and cleared on up, on outside, or when the
   * Renderable claims a move. dragging is set only by a move whose offset changed.
   */
  protected boolean pressed2, dragging;
  public boolean horizontalEnabled = true, verticalEnabled = true, verticalScrollable = true, horizontalScrollable = true;
  private boolean edgeNotified, edgeNotifiedX;
  /**
   * dragDx/dragDy are the finger offset from downX/downY. startScrollX/Y hold the scroll at the
   * press. Each velocity is the last per-frame scroll step and is reused for coasting after
   * release.
   */
  protected int downX, downY, dragDx, dragDy, velocityX, velocityY, startScrollX, startScrollY;
  /**
   * Shared by both bars. When both axes scroll, it is eased twice per frame.
   */
  private int scrollbarAlpha = 0;
  protected Renderable scrollListener;
  /**
   * While the pane is moving this is pushed 2000 ms past the frame time. Once it passes, the bars
   * fade out.
   */
  private long fadeUntil;
  private Callback edgeListener; // called when scrolling reaches edge

  public ScrollPane(int x, int y, int w, int h) {
    super();
    posX = x; posY = y; width = w; height = h;
  }
  
  @Override
  public final void update(long time) {
    if (!active) return;
  }

  public final void setScrollListener(Renderable listener) {
    scrollListener = listener;
  }
  
  @Override
  public final void draw(Canvas canvas, Paint paint, int ox, int oy, long time) {
    if (!active) return;
    if (width <= 0 || height <= 0) return;
    int tx = ox+posX, ty = oy+posY;
    // The canvas is restored at the end, so no return may be added between the clipRect below
    // and that restore.
    canvas.save();
    canvas.clipRect(tx, ty, tx+width, ty+height, Region.Op.INTERSECT);
    // The returned Rect is the content extent. With no listener or a null Rect, no scrollbars are
    // drawn and no edge clamping happens.
    Rect bounds = scrollListener != null? scrollListener.render(canvas, paint, tx, ty, width, height, scrollX, scrollY, time): null;
    if (bounds != null && verticalEnabled) {
      // A vertical bar appears only when the content is taller than the viewport.
      if (height < bounds.bottom-bounds.top && bounds.bottom-bounds.top-height != 0) {
        verticalScrollable = true;
        if (dragging || velocityY != 0) {
          scrollbarAlpha = Easing.approachInt(scrollbarAlpha, 0x99);
          fadeUntil = time+2000;
        } else if (time >= fadeUntil) {
          scrollbarAlpha = Easing.approachInt(scrollbarAlpha, 0);
        }
        // Keeps the value inside the 0..255 range that setAlpha accepts.
        if (scrollbarAlpha > 0xff) scrollbarAlpha = 0xff;
        if (scrollbarAlpha < 0) scrollbarAlpha = 0;
        if (scrollbarAlpha > 0) {
          // The slider is half the viewport height, with a minimum of 32 px.
          int sliderHeight = height >> 1;
          if (sliderHeight < 0x20) sliderHeight = 0x20;
  
          paint.setStyle(Paint.Style.FILL);
          paint.setColor(0xff999999);
          paint.setAlpha(scrollbarAlpha);
          // The track is a 6 px strip along the right edge.
          canvas.drawRect(tx+width-6, ty, tx+width, ty+height, paint);
  
          // The slider is white, and setAlpha on the next line applies the fade.
          paint.setColor((scrollbarAlpha<<24)|0xffffffff);
          paint.setAlpha(scrollbarAlpha);
          // Example: height 400, content height 1000, slider 200, scrollY 300 gives 200*300/600 = 100
          // px below ty.
          int sliderY = ty+(height-sliderHeight)*scrollY/(bounds.bottom-bounds.top-height);
          // Inset by 1 px inside the track on every side.
          canvas.drawRect(tx+width-5, sliderY+1, tx+width-1, sliderY+sliderHeight-1, paint);
        }
        // Leaves the shared paint opaque white for whatever draws next.
        paint.setColor(0xffffffff);
      } else verticalScrollable = false;
    }
    // Mirrors the vertical case, with the bar along the bottom edge.
    if (bounds != null && horizontalEnabled) {
      if (width < bounds.right-bounds.left && bounds.right-bounds.left-width != 0) {
        horizontalScrollable = true;
        if (dragging || velocityX != 0) {
          scrollbarAlpha = Easing.approachInt(scrollbarAlpha, 0x99);
          fadeUntil = time+2000;
        } else if (time >= fadeUntil) {
          scrollbarAlpha = Easing.approachInt(scrollbarAlpha, 0);
        }
        if (scrollbarAlpha > 0xff) scrollbarAlpha = 0xff;
        if (scrollbarAlpha < 0) scrollbarAlpha = 0;
        if (scrollbarAlpha > 0) {
          int sliderWidth = width >> 1;
          if (sliderWidth < 0x20) sliderWidth = 0x20;
  
          paint.setStyle(Paint.Style.FILL);
          paint.setColor(0xff999999);
          paint.setAlpha(scrollbarAlpha);
          canvas.drawRect(tx, ty+height-6, tx+width, ty+height, paint);
  
          paint.setColor((scrollbarAlpha<<24)|0xffffffff);
          paint.setAlpha(scrollbarAlpha);
          // For example, width 300, content width 900, slider 150 and scrollX 200 give 150*200/600
          // = 50 px right of tx.
          int sliderX = tx+(width-sliderWidth)*scrollX/(bounds.right-bounds.left-width);
          canvas.drawRect(sliderX+1, ty+height-5, sliderX+sliderWidth-1, ty+height-1, paint);
        }
        paint.setColor(0xffffffff);
      } else horizontalScrollable = false;
    }
    // The scroll eases toward the press-time scroll minus the finger offset. For example, start
    // 100 with the finger moved 40 px down gives a target of 60. Velocity is old minus new, so
    // coasting continues in the drag's direction.
    if (dragging) {
      if (horizontalEnabled) {
        int targetX = startScrollX-dragDx;
        int newScrollX = Easing.approachInt(scrollX, targetX);
        velocityX = scrollX-newScrollX; scrollX = newScrollX;
      }
      if (verticalEnabled) {
        int targetY = startScrollY-dragDy;
        int newScrollY = Easing.approachInt(scrollY, targetY);
        velocityY = scrollY-newScrollY; scrollY = newScrollY;
      }
    } else {
      // After release the scroll keeps stepping by the remaining velocity, and approachIntLimited
      // winds the velocity down toward zero.
      if (horizontalEnabled && velocityX != 0) {
        scrollX = Easing.approachInt(scrollX, scrollX-velocityX);
        velocityX = Easing.approachIntLimited(velocityX, 0, 4);
      }
      if (verticalEnabled && velocityY != 0) {
        scrollY = Easing.approachInt(scrollY, scrollY-velocityY);
        velocityY = Easing.approachIntLimited(velocityY, 0, 4);
      }
    }
    if (bounds != null) {
      // Scrolling before the left bound eases back to 0, not to bounds.left, and stops any
      // coasting.
      if (scrollX < bounds.left) {
        scrollX = Easing.approachInt(scrollX, 0);
        velocityX = 0;
      }
      // When the content is wider than the viewport, going past its right end eases back to
      // bounds.right-width.
      if (width < bounds.right-bounds.left) {
        if (scrollX+width > bounds.right) {
          scrollX = Easing.approachInt(scrollX, bounds.right-width);
          velocityX = 0;
          // edgeListener fires once per arrival at the far edge and is re-armed when the scroll
          // leaves it. Each axis has its own flag.
          if (!edgeNotifiedX) {
            edgeNotifiedX = true;
            if (edgeListener != null) edgeListener.onResult(null);
          }
        } else edgeNotifiedX = false;
      } else {
        // When the content fits, any positive offset eases back to 0.
        if (scrollX > 0) {
          scrollX = Easing.approachInt(scrollX, 0);
          velocityX = 0;
        }
      }
      
      if (scrollY < bounds.top) {
        scrollY = Easing.approachInt(scrollY, 0);
        velocityY = 0;
      }
      // Same clamping as the horizontal axis. edgeNotified is the vertical flag.
      if (height < bounds.bottom-bounds.top) {
        if (scrollY+height > bounds.bottom) {
          scrollY = Easing.approachInt(scrollY, bounds.bottom-height);
          velocityY = 0;
          if (!edgeNotified) {
            edgeNotified = true;
            if (edgeListener != null) edgeListener.onResult(null);
          }
        } else edgeNotified = false;
      } else {
        if (scrollY > 0) {
          scrollY = Easing.approachInt(scrollY, 0);
          velocityY = 0;
        }
      }
    }
    // Pairs with the save at the top, dropping the clip.
    canvas.restore();
  }
  
  @Override
  public final boolean onTouch(TouchEvent event, int ox, int oy, long time) {
    if (!active) return false;
    // An event that another widget already handled is not processed here.
    if (event.handled) return true;
    int tx = ox+posX, ty = oy+posY, action = event.event.getAction();
    int x = (int)event.event.getX(), y = (int)event.event.getY();
    // Only touches inside the viewport reach the Renderable. Touches outside just end a drag.
    if (TextUtils.isPointInRect(x, y, tx, ty, width, height)) {
      if (action == MotionEvent.ACTION_DOWN) {
        // The press point and current scroll become the base that later drag offsets are measured
        // from.
        downX = x; downY = y; startScrollX = scrollX; startScrollY = scrollY; pressed2 = true;
        if (scrollListener != null) scrollListener.handleTouch(event, tx, ty, width, height, scrollX, scrollY, time);
        event.handled = true;
      } else if (action == MotionEvent.ACTION_UP) {
        if (dragging) dragging = false;
        if (pressed2) pressed2 = false;
        if (scrollListener != null) scrollListener.handleTouch(event, tx, ty, width, height, scrollX, scrollY, time);
        event.handled = true;
      } else if (action == MotionEvent.ACTION_OUTSIDE) {
        if (dragging) dragging = false;
        if (pressed2) pressed2 = false;
        if (scrollListener != null) scrollListener.handleTouch(event, tx, ty, width, height, scrollX, scrollY, time);
      } else if (action == MotionEvent.ACTION_MOVE) {
        // The Renderable sees each move first. If it claims the move, the press is dropped, so the
        // pane never starts dragging.
        if (scrollListener != null && scrollListener.handleTouch(event, tx, ty, width, height, scrollX, scrollY, time)) {
          event.handled = true; pressed2 = false;
          return true;
        }
        if (pressed2) {
          int dx = x-downX, dy = y-downY;
          // Starts a drag on either axis that can scroll, but only when the offset changed since
          // the last move.
          if (verticalScrollable && (dx != dragDx || dy != dragDy)) {
            dragDx = dx; dragDy = dy;
            dragging = true;
          }
          if (horizontalScrollable && (dx != dragDx || dy != dragDy)) {
            dragDx = dx; dragDy = dy;
            dragging = true;
          }
          // Once the finger has moved more than 5 px on an enabled axis, the Renderable is reset
          // and then given the move again.
          if ((horizontalEnabled && Math.abs(dx) > 5) || (verticalEnabled && Math.abs(dy) > 5)) {
            if (scrollListener != null) {
              scrollListener.reset();
              scrollListener.handleTouch(event, tx, ty, width, height, scrollX, scrollY, time);
            }
          }
        } else {
          // A move without a press inside the pane never drags.
          dragging = false;
        }
        event.handled = true;
      }
    } else {
      dragging = false;
    }
    // The result is reported through event.handled, so this returns false even after handling.
    return false;
  }
}
