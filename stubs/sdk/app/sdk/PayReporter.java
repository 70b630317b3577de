package app.sdk;

/**
 * Stand-in for the payment reporting SDK (not served by any registry). Reports are dropped.
 */
public final class PayReporter {
   public static void report(String result, String detail, String goodsName, String price) {
   }
}
