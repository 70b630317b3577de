package app.sdk;

import android.app.Activity;
import android.os.Looper;

/**
 * Stand-in for the AliPay SDK (no registry serves it). It takes the signed order and answers
 * unpaid, as a buyer who closes the payment page does. It keeps the last order for a look.
 */
public final class AliPay {
   private static AliPay instance;
   public String orderInfo;

   public static AliPay getInstance() {
      if (instance == null) {
         instance = new AliPay();
      }
      return instance;
   }

   public String pay(Activity activity, String orderInfo) {
      this.orderInfo = orderInfo;
      // The payment page is gone, so the caller's message loop has nothing left to wait for.
      Looper looper = Looper.myLooper();
      if (looper != null && looper != Looper.getMainLooper()) {
         looper.quit();
      }
      // Always unpaid; the real SDK returns the outcome of its payment page.
      return "resultStatus={6001};memo={unpaid};result={}";
   }
}
