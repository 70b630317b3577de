/*
 * Holds one purchasable item and drives its payment. purchase checks the status and the goods type
 * and may ask for confirmation first. startPay then picks MobilePay, UnicomPay or TelecomPay from
 * DeviceInfo.getPayType and hands it success and failure callbacks bound to this object and the
 * board. Failures, including SDK exceptions and unknown pay types, go through
 * PurchaseFailCallback, which offers AliPay instead; a success adds the items to the board. init
 * must run before purchase so that the name, price and count are set.
 */
package app.pay.goods;

import app.sdk.Analytics;
import app.sdk.MobilePay;
import app.sdk.PayReporter;
import app.sdk.TelecomPay;
import app.sdk.UnicomPay;
import app.GameView;
import app.device.DeviceInfo;
import app.dialog.DialogManager;
import app.dialog.widget.Callback;
import app.game.screen.BoardScreen;

public final class GoodsPurchase
{
    public int goodsId;
    
    public int goodsType;
    
    public int tier;
    
    public String goodsName;
    
    /**
     * Stays -1 until init supplies a real price. Analytics send the price multiplied by 100 and
     * truncated to an int, so 6.0f gives 600.
     */
    public float price = -1;
    
    public int count;
    
    /**
     * init resets this to -1 each time it runs.
     */
    public int payChannel = -1;
    
    /**
     * purchase does nothing while this holds 0, which is its default.
     */
    public int status;

    public final void init(final int goodsId, final int goodsType, final int tier, final String goodsName, final float price, final int count)
    {
        this.goodsId = goodsId;
        this.goodsType = goodsType;
        this.tier = tier;
        this.goodsName = goodsName;
        this.payChannel = -1;
        this.price = price;
        this.count = count;
    }
    
    protected final void startPay(final BoardScreen order)
    {
        // This start time lets PayTimeoutListener ignore the dialog's button until 8000 ms have
        // passed.
        final long startTime = System.currentTimeMillis();
        DialogManager.getInstance().showWithCallback("提示", "正在打开支付页面，请稍后...", "确定", new PayTimeoutListener(this, startTime));
        
        final Callback paySuccess = new PurchaseSuccessCallback(this, order);
        final Callback payFail = new PurchaseFailCallback(this, order);
        final int type = DeviceInfo.getPayType();
        
        // 1: China Mobile, 2: China Unicom, 3: China Telecom
        if(type == 1)
        {
            try
            {
                MobilePay.pay(type, this, paySuccess, payFail);
            }
            catch(Exception e)
            {
                // An exception from the SDK call goes to the same failure callback as a
                // three-element array of two zeros and a message, the layout that
                // PurchaseFailCallback unpacks.
                payFail.onResult(new Object[] {0, 0, String.format("移动异常:%1$s", e.getLocalizedMessage())});
                
                PayReporter.report("移动异常", String.format("PayType:%1$s, Exception:%2$s", DeviceInfo.getPayTypeName(type), e.getLocalizedMessage()), goodsName, String.format("%1$s", price));
            }
        }
        else if(type == 2)
        {
            try
            {
                UnicomPay.pay(type, this, paySuccess, payFail);
            }
            catch(Exception e)
            {
                payFail.onResult(new Object[] {0, 0, String.format("联通异常:%1$s", e.getLocalizedMessage())});
                
                PayReporter.report("移动异常", String.format("PayType:%1$s, Exception:%2$s", DeviceInfo.getPayTypeName(type), e.getLocalizedMessage()), goodsName, String.format("%1$s", price));
            }
        }
        else if(type == 3)
        {
            try
            {
                TelecomPay.pay(type, this, paySuccess, payFail);
            }
            catch(Exception e)
            {
                payFail.onResult(new Object[] {0, 0, String.format("电信异常:%1$s", e.getLocalizedMessage())});
                
                PayReporter.report("移动异常", String.format("PayType:%1$s, Exception:%2$s", DeviceInfo.getPayTypeName(type), e.getLocalizedMessage()), goodsName, String.format("%1$s", price));
            }
        }
        else
        {
            // Any other pay type fails at once. Indexing the null argument throws inside
            // PurchaseFailCallback's try, so it reports zero codes and that exception's message.
            payFail.onResult(null);
        }
    }
    
    public final void purchase(BoardScreen order)
    {
        // A status of 0 blocks the purchase entirely, with no dialog and no analytics.
        if(status != 0)
        {
            Analytics.onEvent(GameView.context, "buyItem", "购买", new StringBuilder().append(goodsName).append(";").append(price).toString());
            Analytics.onEventValue(GameView.context, "buyItem", "购买", (int)(price * 100));
            
            // Type 6 can be bought only once per board: when order.itemBought is set, only an
            // information dialog appears.
            if(goodsType == 6 && order.itemBought)
            {
                DialogManager.getInstance().show("提示", "您已经购买过了礼包！此礼包只能购买一次！", "确定");
            }
            else if(goodsType == 6 || goodsType == 7 || goodsType == 8)
            {
                DialogManager.getInstance().showWithTwoButtons("提示", String.format("购买道具[%1$s]", goodsName, price), "取消", new CancelDialogListener(this), "确定", new ConfirmPurchaseListener(this, order));
            }
            else
            {
                startPay(order);
            }
        }
    }
}
