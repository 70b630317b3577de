/*
 * Confirm-button listener for the purchase confirmation dialog. It starts payment through the
 * owning GoodsPurchase and passes the board that should receive the items once payment succeeds.
 */
package app.pay.goods;

import app.dialog.widget.Callback;
import app.game.screen.BoardScreen;

final class ConfirmPurchaseListener implements Callback
{
    final GoodsPurchase owner;
    private final BoardScreen order;

    ConfirmPurchaseListener(GoodsPurchase goodsPurchase, BoardScreen order)
    {
        owner = goodsPurchase;
        this.order = order;
    }

    @Override
    public final Object onResult(Object obj)
    {
        owner.startPay(order);
        
        return null;
    }
}
