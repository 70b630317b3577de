/*
 * Turns a dialog button press into a request for a signed AliPay order. It shows a waiting dialog,
 * wraps the purchase's name and price in an AliPaySignOrder message, nests that in an inner
 * request and then an outer request, and posts the serialized bytes to the game server. The reply
 * goes to an OrderResultCallback bound to the same GoodsPurchase, which hides the dialog and hands
 * the signed order to AliPay.
 */
package app.pay.goods;

import app.proto.Request;
import app.proto.RequestBuilder;
import app.proto.message.RequestEncryptType;
import app.proto.message.RequestType;
import app.proto.pay.AliPaySignOrder;
import app.proto.pay.AliPaySignOrderBuilder;
import app.config.GameSettings;
import app.dialog.DialogManager;
import app.dialog.widget.Callback;
import app.http.HttpSender;
import app.net.GameCallback;

final class AliPayLauncher implements Callback
{
    final GoodsPurchase owner;

    AliPayLauncher(GoodsPurchase goodsPurchase)
    {
        owner = goodsPurchase;
    }

    @Override
    public final Object onResult(Object obj)
    {
        GoodsPurchase goodsPurchase = owner;
        // This timestamp goes to the waiting dialog's listener, so the dialog's button closes it
        // only after 8000 ms have passed.
        final long startTime = System.currentTimeMillis();
        DialogManager.getInstance().showWithCallback("提示", "正在打开支宝，请稍后...", "确定", new AliPayTimeoutListener(goodsPurchase, startTime));
        
        final String body = GameSettings.getInstance().packageName;
        final String subject = goodsPurchase.goodsName;
        final String packageName = goodsPurchase.goodsName;
        // The float price is sent as text, so a price of 6.0f is sent as "6.0".
        final String price = String.valueOf(goodsPurchase.price);
        final GameCallback orderCallback = new OrderResultCallback(goodsPurchase);
        
        RequestBuilder mb = Request.newBuilder();
        mb.setEncryptType(RequestEncryptType.RequestEncryptType_Null);
        mb.setClientInfo(String.format("%1$s,%2$s", GameSettings.getInstance().packageName, GameSettings.getInstance().versionName));
        mb.setSoundSlots(GameSettings.getInstance().versionCode);
        
        app.proto.message.RequestBuilder sb = app.proto.message.Request.newBuilder();
        sb.setRequestType(RequestType.RequestType_AliPaySignOrder);
        
        AliPaySignOrderBuilder eb = AliPaySignOrder.newBuilder();
        eb.setBody(body);
        eb.setSubject(subject);
        eb.setItemName(packageName);
        eb.setPrice(price);
        
        // The nesting order matters: the order message becomes the inner request's data bytes, and
        // the inner request becomes the outer request's command bytes.
        sb.setData(eb.build().toByteString());
        mb.setCommand(sb.build().toByteString());
        byte[] data = mb.build().toByteArray();
        HttpSender.post(String.valueOf(GameSettings.getInstance().serverUrl) + GameSettings.getInstance().moPath, data, orderCallback);
        
        return null;
    }
}
