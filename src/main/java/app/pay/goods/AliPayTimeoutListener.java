/*
 * Button listener for the waiting dialog shown before AliPay opens. A press closes the dialog only
 * if more than 8000 ms have passed since startTime; an earlier press does nothing.
 */
package app.pay.goods;

import app.dialog.DialogManager;
import app.dialog.widget.Callback;

final class AliPayTimeoutListener implements Callback
{
    final GoodsPurchase owner;
    private final long startTime;

    AliPayTimeoutListener(GoodsPurchase goodsPurchase, long startTime)
    {
        owner = goodsPurchase;
        this.startTime = startTime;
    }

    @Override
    public final Object onResult(Object obj)
    {
        if(System.currentTimeMillis() > 8000 + startTime)
        {
            DialogManager.getInstance().hide();
        }
        
        return null;
    }
}
