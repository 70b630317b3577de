package app.game.screen;

import app.dialog.widget.Callback;
import app.pay.goods.GoodsPurchase;

/**
 * {@link Callback} attached to each item row in the Item Shop dialog.
 * <p>
 * On press, delegates to {@link ItemShop#useItem(GoodsPurchase)} with the
 * specific {@link GoodsPurchase} captured at construction time.
 *
 * @see ItemShop#useItem(GoodsPurchase)
 */
final class ItemClickCallback
implements Callback {

    final ItemShop owner;
    /**
     * Each row button holds its own item, so a tap acts on that row's goods whatever the scroll
     * position.
     */
    private final GoodsPurchase item;

    ItemClickCallback(ItemShop panel, GoodsPurchase item) {
        this.owner = panel;
        this.item = item;
    }

    @Override
    public final Object onResult(Object value) {
        // Sold-out and purchase handling live in useItem; this callback returns null.
        this.owner.useItem(this.item);
        return null;
    }
}
