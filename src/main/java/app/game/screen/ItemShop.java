package app.game.screen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.anim.cache.BitmapCache;
import app.engine.anim.data.AniData;
import app.common.ui.TextUtils;
import app.dialog.Button;
import app.dialog.ScrollPane;
import app.dialog.widget.Callback;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;
import app.pay.goods.GoodsPurchase;

import java.util.Vector;

/**
 * Item shop / purchase panel — scrollable list of items with purchase actions.
 * <p>
 * Displays the goods from {@link #items} in a {@link ScrollPane}.
 * Each row shows an icon, the item name, price or count, and a button.
 * Tapping a row button triggers the purchase flow via {@link #useItem(GoodsPurchase)}.
 */
public final class ItemShop extends Widget {

    /** Global item list shared across instances (filled by the constructor) */
    public static Vector items = new Vector();

    /** Header "close/back" button */
    private Button itemSprite;

    /** Scrollable viewport displaying the item rows */
    private ScrollPane scrollBar;

    /** Cached row widgets (one per item) */
    private Vector itemViews;

    /** Cached bounding rect returned by paint (avoids per-frame allocation) */
    private Rect bounds;

    /** Parent BoardScreen for purchase callbacks */
    public BoardScreen dialog;

    /**
     * Create the item shop with the given close callback.
     *
     * @param closeCallback callback for the close/back button
     */
    public ItemShop(Callback closeCallback) {
        this.itemSprite = new Button(0, 0, "mo/m004.mo", 1, 1, 1, 2);
        itemSprite.setCallback(closeCallback);

        // The scroll area is cut from frame 7 of the panel: 6 px narrower, 16 px shorter, and
        // starting 8 px below its top. For example, a 400x300 frame at (0,0) gives a 394x284 pane
        // at (0,8).
        AniData panelAni = BitmapCache.getInstance().getAniData("mo/m004.mo", timestamp, 300000);
        if (panelAni != null) {
            Rect bg = panelAni.getFrameRect(1, 7);
            int scrollW = bg.right - bg.left - 6;
            int scrollH = bg.bottom - bg.top - 16;
            scrollBar = new ScrollPane(bg.left, bg.top + 8, scrollW, scrollH);
            scrollBar.verticalScrollable = false;
            scrollBar.setScrollListener(new ShopItemLayout(this));
        }

        // Because items is static, building another ItemShop refills the one list that every
        // instance draws from.
        if (items == null) {
            items = new Vector();
        }

        // Populate available goods — each entry defines id, type, icon, name, price, quantity
        items.clear();
        // Status -1 is set after init so the row shows its buy button without an "x" count.
        GoodsPurchase g1 = new GoodsPurchase(); g1.init(1, 1, 4, "迷彩宠物*5", 4.0f, 5);  g1.status = -1;
        items.add(g1);
        GoodsPurchase g2 = new GoodsPurchase(); g2.init(2, 2, 3, "宠物哨子*5", 5.0f, 5);  g2.status = -1;
        items.add(g2);
        GoodsPurchase g3 = new GoodsPurchase(); g3.init(3, 3, 2, "后悔药*5", 2.0f, 5);    g3.status = -1;
        items.add(g3);
        GoodsPurchase g4 = new GoodsPurchase(); g4.init(4, 4, 1, "锤子*5", 3.0f, 5);      g4.status = -1;
        items.add(g4);
        GoodsPurchase g5 = new GoodsPurchase(); g5.init(5, 5, 0, "炸弹*5", 5.0f, 5);      g5.status = -1;
        items.add(g5);

        // Pre-create row widgets
        itemViews = new Vector();
        // The row buttons are index-aligned with items; drawItemList and handleItemTouch both pair
        // index i of each vector.
        for (int i = 0; i < items.size(); i++) {
            GoodsPurchase item = (GoodsPurchase) items.get(i);
            Button row = new Button(0, 0, "mo/m004.mo", 1, 3, 1, 4);
            row.setCallback(new ItemClickCallback(this, item));
            itemViews.add(row);
        }
    }

    // ---- ScrollPane paint callback ----

    /**
     * Draw the visible item rows inside the scroll clipping region.
     * <p>
     * Each row shows: icon, name, price or count, and a buy button.
     * Recycles a single Rect for the content bounds.
     */
    protected final Rect drawItemList(Canvas canvas, Paint paint, int clipX, int clipY,
                                      int clipW, int clipH, int scrollOffX, int scrollOffY, long timestamp) {
        if (bounds == null) bounds = new Rect();
        // Rows have a fixed 66 px pitch with 8 px padding. For example, with clipY 0 and
        // scrollOffY 200, startY is -192, rows 0 and 1 are skipped, and row 2 is drawn from -60.
        int startX = clipX - scrollOffX + 8;
        int itemW = clipW - 8;
        int startY = clipY - scrollOffY + 8;
        AniData btnBg = BitmapCache.getInstance().getAniData("mo/m004.mo", timestamp);
        AniData petIcon = BitmapCache.getInstance().getAniData("mo/m003.mo", timestamp);
        Vector localItems = items;
        Vector localViews = this.itemViews;
        int count = localItems.size();
        paint.setStyle(android.graphics.Paint.Style.STROKE);

        for (int i = 0; i < count; i++) {
            if (startY + 66 < clipY) { startY += 66; }
            else {
                if (btnBg != null) btnBg.drawFrame(canvas, paint, 1, 5, startX - 4, startY);
                GoodsPurchase item = (GoodsPurchase) localItems.elementAt(i);
                if (petIcon != null) petIcon.drawFrame(canvas, paint, 15, item.tier, startX + 4, startY + 4);

                paint.setAntiAlias(true);
                TextUtils.drawStrokeOnly(canvas, paint, item.goodsName,
                    android.graphics.Paint.Align.LEFT, startX + 76, startY, -16777216, 24);
                // A positive count is shown in place of the price; the price is drawn only when
                // count is 0 or less and the price is above 0.
                if (item.count > 0) {
                    TextUtils.drawStrokeOnly(canvas, paint, "" + item.count,
                        android.graphics.Paint.Align.LEFT, startX + 112, startY + 22, -16777216, 32);
                } else if (item.price > 0.0f) {
                    TextUtils.drawStrokeOnly(canvas, paint, "￥" + item.price,
                        android.graphics.Paint.Align.LEFT, startX + 76, startY + 22, -16777216, 32);
                }

                boolean showBtn = false;
                int btnRight = startX + itemW - 58 - 8;
                int btnY = startY + 8;
                // Status 0 means sold out: text is drawn instead of the button. Any other value
                // shows the button, and a positive value is also drawn as an x-count to its left.
                if (item.status != 0) { showBtn = true; }
                else if (item.status == 0) { TextUtils.drawStrokeOnly(canvas, paint, "卖光了",
                    android.graphics.Paint.Align.RIGHT, btnRight, btnY + 29, -16777216, 24); }
                else if (item.status == -1) { showBtn = true; }

                if (showBtn) {
                    if (i >= 0 && i < localViews.size()) {
                        Widget btn = (Widget) localViews.elementAt(i);
                        // This x expression must stay identical to the one in handleItemTouch so
                        // taps land on the drawn button.
                        btn.drawAt(canvas, paint, startX + itemW - btn.width - 8, btnY, timestamp);
                    }
                    if (item.status > 0) TextUtils.drawStrokeOnly(canvas, paint, "x" + item.status,
                        android.graphics.Paint.Align.RIGHT, btnRight - 16, btnY + 29, -16777216, 24);
                }
                startY += 66;
                if (startY >= clipY + clipH) break;
            }
        }
        // The content size is independent of scroll. For example, 5 items give a height of 5*66+16
        // = 346. Left and top stay 0.
        bounds.right = clipW;
        bounds.bottom = count * 66 + 16;
        return bounds;
    }

    /** Reset the state of every row widget. */
    protected final void refreshItems() {
        for (Object obj : itemViews) {
            Widget w = (Widget) obj;
            w.clearPressed();
        }
    }

    @Override
    public final void update(long dt) {
        if (!active) { }
    }

    @Override
    public final void draw(Canvas canvas, android.graphics.Paint aniPaint, int ox, int oy, long ts) {
        if (!this.active) return;
        aniPaint.setStyle(android.graphics.Paint.Style.FILL);
        // 0x99 alpha dims everything behind the panel to about 60% black.
        canvas.drawColor(0x99000000);
        int originX = ox + posX;
        int originY = oy + posY;
        AniData panelBg = BitmapCache.getInstance().getAniData("mo/m004.mo", ts);
        if (panelBg != null) {
            panelBg.drawFrame(canvas, aniPaint, 1, 0, originX, originY);
            panelBg.drawFrame(canvas, aniPaint, 1, 7, originX, originY);
        }
        // The close button is drawn after the scroll pane so it sits on top.
        scrollBar.drawAt(canvas, aniPaint, originX, originY, ts);
        itemSprite.drawAt(canvas, aniPaint, originX, originY, ts);
    }

    // ---- ScrollPane touch callback ----

    /**
     * Handle touch events inside the scroll clipping region.
     * Routes taps on visible row buttons to the corresponding handler.
     */
    protected final boolean handleItemTouch(TouchEvent event, int clipX, int clipY,
                                            int clipW, int clipH, int scrollOffX, int scrollOffY, long ts) {
        int startX = clipX - scrollOffX + 8;
        int itemW = clipW - 8;
        int startY = clipY - scrollOffY + 8;
        Vector localItems = items;
        Vector localViews = this.itemViews;
        int rowCount = localViews.size();

        for (int i = 0; i < rowCount; i++) {
            if (startY + 66 < clipY) { startY += 66; }
            else {
                // Sold-out rows (status 0) get no touch. The skip and stop logic mirrors
                // drawItemList row for row.
                if (i < localItems.size() && ((GoodsPurchase) localItems.elementAt(i)).status != 0) {
                    Widget btn = (Widget) localViews.elementAt(i);
                    btn.onTouch(event, startX + itemW - btn.width - 8, startY + 8, ts);
                }
                startY += 66;
                if (startY >= clipY + clipH) break;
            }
        }
        // Always reports the touch as unhandled, even after a row button reacted.
        return false;
    }

    @Override
    public final boolean onTouch(TouchEvent event, int ox, int oy, long ts) {
        // An event already handled upstream ends here and reports true.
        if (event.handled) return true;
        if (!this.active) return false;
        int originX = ox + posX;
        int originY = oy + posY;
        scrollBar.onTouch(event, originX, originY, ts);
        itemSprite.onTouch(event, originX, originY, ts);
        // Always returns false, even when the close button or the pane took the touch.
        return false;
    }

    @Override
    public final void dispose() {
        // Detaching the listener stops the pane from calling back into this panel through
        // ShopItemLayout.
        scrollBar.setScrollListener(null);
        super.dispose();
    }

    /** Handle item purchase — invoked by {@link ItemClickCallback} on tap. */
    protected final void useItem(GoodsPurchase item) {
        // Sold-out items are ignored even if a tap reaches here. The purchase gets whatever
        // BoardScreen was assigned to dialog.
        if (item.status == 0) return;
        item.purchase(dialog);
    }
}
