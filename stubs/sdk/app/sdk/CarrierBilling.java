package app.sdk;

import app.dialog.widget.Callback;

/**
 * Stand-in for the three carriers' SMS billing SDKs (MobilePay, UnicomPay, TelecomPay), which no
 * registry serves. Every order answers unpaid through the failure callback, unless a test has
 * called setPaid(true). The answers carry what the game's callbacks read: the pay type, then the
 * result code (failure) or an order id (success), then a detail text.
 */
public final class CarrierBilling {
   private static boolean paid;
   private static int orders;

   public static void setPaid(boolean paidByTest) {
      paid = paidByTest;
   }

   static void answer(int payType, String goodsName, Callback success, Callback fail) {
      orders++;
      if (paid) {
         success.onResult(new Object[] {payType, "order-" + orders, goodsName});
      } else {
         // Result code 1: the buyer did not confirm the payment.
         fail.onResult(new Object[] {payType, 1, goodsName});
      }
   }
}
