/*
 * Handles the server's reply to the sign-order request that AliPayLauncher posts. A network error,
 * or a reply without a usable signed order, records a cancel event and shows an error dialog. A
 * reply whose first item parses as an AliPaySignResult with non-empty order info opens AliPay with
 * that string. Analytics values use the owner's price multiplied by 100.
 */
package app.pay.goods;

import app.sdk.AliPay;
import app.sdk.Analytics;
import app.net.GameCallback;
import app.proto.message.Response;
import app.proto.ResponseItem;
import app.proto.pay.AliPaySignResult;
import app.GameView;
import app.dialog.DialogManager;

import android.os.Looper;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

final class OrderResultCallback implements GameCallback
{
    final GoodsPurchase owner;
    
    OrderResultCallback(GoodsPurchase goodsPurchase)
    {
        owner = goodsPurchase;
    }

    @Override
    public final void onNetworkError()
    {
        Analytics.onEvent(GameView.context, "buyItemCancelA", "购买", new StringBuilder().append(owner.goodsName).append(";").append(owner.price).toString());
        Analytics.onEventValue(GameView.context, "buyItemCancelA", "购买", (int)(owner.price * 100));
        DialogManager.getInstance().show("提示", "网络连接错误，请开启网络然后重试...", "确定");
    }

    @Override
    public final void onOrderResult(Response response)
    {
        // The waiting dialog is hidden before the reply is read, so every path below starts
        // without it.
        DialogManager.getInstance().hide();
        
        List<ResponseItem> items = response.getItemsList();
        // Only the first item is read; an empty list falls through to the failure dialog at the
        // end.
        if(items.size() > 0)
        {
            ByteString data = ((ResponseItem)items.get(0)).getData();
            try
            {
                AliPaySignResult order = AliPaySignResult.parseFrom(data);
                String orderInfo = order.getOrderInfo();
                
                // A missing or empty order string is handled like a parse failure and reaches the
                // failure dialog below.
                if(orderInfo != null && orderInfo.length() > 0)
                {
                    GoodsPurchase goodsPurchase = owner;
                    
                    try
                    {
                        // Looper.prepare gives the calling thread a message queue before AliPay is
                        // called, and Looper.loop then blocks this thread while it processes
                        // messages. Looper.prepare throws if the thread already has a Looper, and
                        // that exception lands in the catch.
                        Looper.prepare();
                        AliPay.getInstance().pay(GameView.activity, orderInfo);
                        Looper.loop();
                    }
                    catch(Exception e)
                    {
                        DialogManager.getInstance().show("提示", "支付失败，请稍后重试...", "确定");
                    }
                    // Returning here skips the failure analytics and dialog below, even when the
                    // AliPay call threw.
                    return;
                }
            }
            catch(InvalidProtocolBufferException e)
            {
                e.printStackTrace();
            }
        }
        Analytics.onEvent(GameView.context, "buyItemCancelA", "购买", new StringBuilder().append(owner.goodsName).append(";").append(owner.price).toString());
        Analytics.onEventValue(GameView.context, "buyItemCancelA", "购买", (int)(owner.price * 100));
        DialogManager.getInstance().show("提示", "获取道具数据失败，请稍后重试...", "确定");
    }
}
