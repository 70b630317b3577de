/*
 * Connects a ScrollPane's Renderable hooks to the ItemShop that owns it, so the shop draws,
 * hit-tests and resets its own rows; it keeps no state beyond that shop reference.
 */
package app.game.screen;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.dialog.drawable.Renderable;
import app.dialog.widget.TouchEvent;

/**
 * ScrollPane callback for the item shop panel; delegates to {@link ItemShop}.
 */
final class ShopItemLayout
implements Renderable {

    final ItemShop owner;

    ShopItemLayout(ItemShop panel) {
        this.owner = panel;
    }

    @Override
    public final void reset() {
        // Clears the pressed state of each row button.
        this.owner.refreshItems();
    }

    @Override
    public final Rect render(Canvas canvas, android.graphics.Paint paint, int ox, int oy,
                             int w, int h, int sx, int sy, long time) {
        return this.owner.drawItemList(canvas, paint, ox, oy, w, h, sx, sy, time);
    }

    @Override
    public final boolean handleTouch(TouchEvent event, int ox, int oy, int w, int h,
                                     int sx, int sy, long time) {
        // This yields false, because handleItemTouch never reports a touch as consumed.
        return this.owner.handleItemTouch(event, ox, oy, w, h, sx, sy, time);
    }
}
