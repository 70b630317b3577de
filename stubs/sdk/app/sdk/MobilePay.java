package app.sdk;

import app.dialog.widget.Callback;
import app.pay.goods.GoodsPurchase;

/**
 * Stand-in for China Mobile's billing SDK; see CarrierBilling.
 */
public final class MobilePay {
   public static void pay(int payType, GoodsPurchase goods, Callback success, Callback fail) {
      CarrierBilling.answer(payType, goods.goodsName, success, fail);
   }
}
