/*
 * Failure path for a MobilePay, UnicomPay or TelecomPay payment. It unpacks the SDK's result
 * array, records failure analytics and sends a failure report. It also shows a dialog whose button
 * runs AliPayLauncher for the same purchase, offering AliPay instead.
 */
package app.pay.goods;

import app.sdk.Analytics;
import app.sdk.PayReporter;
import app.device.DeviceInfo;
import app.GameView;
import app.dialog.DialogManager;
import app.dialog.widget.Callback;
import app.game.screen.BoardScreen;

final class PurchaseFailCallback implements Callback
{
    final GoodsPurchase owner;
    private final BoardScreen order;

    PurchaseFailCallback(GoodsPurchase goodsPurchase, BoardScreen order)
    {
        owner = goodsPurchase;
        this.order = order;
    }

    @Override
    public final Object onResult(Object obj)
    {
        GoodsPurchase goodsPurchase = owner;
        BoardScreen board = order;
        // The expected layout is Integer, Integer, String. If unpacking fails part way, the values
        // already read are kept, the rest stay 0, and map holds the exception's message; for
        // example, a null obj gives 0, 0 and the message.
        int transactionId = 0;
        int result = 0;
        
        String map;
        try
        {
            Object[] ary = (Object[])obj;
            transactionId = (Integer)ary[0];
            result = (Integer)ary[1];
            map = (String)ary[2];
        }
        catch(Exception e)
        {
            map = e.getLocalizedMessage();
        }
        // The first array element is passed to getPayTypeName, so the event label names a pay type
        // rather than showing a raw number.
        Analytics.onEvent(GameView.context, "buyItemFaild", String.format("%1$s_购买", DeviceInfo.getPayTypeName(transactionId)), new StringBuilder().append(goodsPurchase.goodsName).append(";").append(goodsPurchase.price).toString());
        Analytics.onEventValue(GameView.context, "buyItemFaild", String.format("%1$s_购买", DeviceInfo.getPayTypeName(transactionId)), (int)(goodsPurchase.price * 100));
        
        String message = String.format("购买道具：[%1$s]失败，返回代码:%2$s！可以使用支付宝继续支付", goodsPurchase.goodsName, result);
        // AliPay is offered only through this dialog's button, which runs AliPayLauncher with the
        // same purchase.
        DialogManager.getInstance().showWithCallback("提示", message, "确定", new AliPayLauncher(goodsPurchase));
        PayReporter.report("失败", String.format("RQ:%1$s, PayType:%2$s, Map:%3$s", result, DeviceInfo.getPayTypeName(transactionId), map), goodsPurchase.goodsName, String.format("%1$s", goodsPurchase.price));
        
        return null;
    }
}
