/*
 * Cancel-button listener for the purchase confirmation dialog. It only hides the dialog, so no
 * payment starts and the purchase is left as it was.
 */
package app.pay.goods;

import app.dialog.DialogManager;
import app.dialog.widget.Callback;

final class CancelDialogListener implements Callback
{
    final GoodsPurchase owner;

    CancelDialogListener(GoodsPurchase goodsPurchase)
    {
        owner = goodsPurchase;
    }

    @Override
    public final Object onResult(Object obj)
    {
        DialogManager.getInstance().hide();
        
        return null;
    }
}
