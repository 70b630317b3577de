/*
 * Success path for a MobilePay, UnicomPay or TelecomPay payment. It credits the board with the
 * purchase's count of its goods type. It then unpacks the SDK's result array for analytics, a
 * success dialog and a success report.
 */
package app.pay.goods;

import app.sdk.Analytics;
import app.sdk.PayReporter;
import app.device.DeviceInfo;
import app.GameView;
import app.dialog.DialogManager;
import app.dialog.widget.Callback;
import app.game.screen.BoardScreen;

final class PurchaseSuccessCallback implements Callback
{
    final GoodsPurchase owner;
    private final BoardScreen order;

    PurchaseSuccessCallback(GoodsPurchase goodsPurchase, BoardScreen order)
    {
        owner = goodsPurchase;
        this.order = order;
    }

    @Override
    public final Object onResult(Object obj)
    {
        // The items are added first, so a malformed result array never stops the credit; unpacking
        // errors change only what is logged.
        order.addItem(owner.goodsType, owner.count);
        
        int payChannel = 0;
        String transactionId = "";
        String map;
        // The expected layout is an Integer channel, a String transaction id and a String map. A
        // failure part way keeps the values already read and puts the exception's message in map;
        // for example, a null obj gives channel 0 and an empty id.
        try
        {
            Object[] ary = (Object[])obj;
            payChannel = (Integer)ary[0];
            transactionId = (String)ary[1];
            map = (String)ary[2];
        }
        catch(Exception e)
        {
            map = e.getLocalizedMessage();
        }
        Analytics.onEvent(GameView.context, "buyItemSuc", String.format("%1$s_购买", DeviceInfo.getPayTypeName(payChannel)), new StringBuilder().append(owner.goodsName).append(";").append(owner.price).toString());
        Analytics.onEventValue(GameView.context, "buyItemSuc", String.format("%1$s_购买", DeviceInfo.getPayTypeName(payChannel)), (int)(owner.price * 100));
        
        String message = String.format("购买道具：[%1$s]成功！", owner.goodsName);
        DialogManager.getInstance().show("提示", message, "确定");
        PayReporter.report("成功", String.format("RQ:%1$s, PayType:%2$s, Map:%3$s", transactionId, DeviceInfo.getPayTypeName(payChannel), map), owner.goodsName, String.format("%1$s", owner.price));
        
        return null;
    }
}
