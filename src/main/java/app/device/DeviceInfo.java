/*
 * Static helpers over Android's package manager, secure settings and telephony service. The
 * version getters take a context, while the device id and SIM readings use the static
 * GameView.context, which has to be set before they run.
 */
package app.device;

import app.GameView;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Version, device id and SIM carrier, as Android reports them.
 */
public final class DeviceInfo {
   public static String getVersionName(Context context) {
      try {
         // Looks up this app's own package; if it can't be found, the name falls back to an empty
         // string and the code to 0.
         return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
         return "";
      }
   }

   public static int getVersionCode(Context context) {
      try {
         return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
      } catch (PackageManager.NameNotFoundException e) {
         return 0;
      }
   }

   public static String getDeviceId() {
      // ANDROID_ID is read through the content resolver of GameView.context.
      return Settings.Secure.getString(GameView.context.getContentResolver(), Settings.Secure.ANDROID_ID);
   }

   /**
    * 1: China Mobile, 2: China Unicom, 3: China Telecom, 0: no SIM or another carrier. Read from
    * the SIM's MCC+MNC.
    */
   public static int getPayType() {
      TelephonyManager telephony = (TelephonyManager) GameView.context.getSystemService(Context.TELEPHONY_SERVICE);
      // getSimOperator gives the MCC followed by the MNC, such as "46001"; any value in none of
      // the lists below, including an empty one, falls through to 0.
      String operator = telephony.getSimOperator();
      if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
         return 1;
      }
      if ("46001".equals(operator) || "46006".equals(operator)) {
         return 2;
      }
      if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
         return 3;
      }
      return 0;
   }

   public static String getPayTypeName(int payType) {
      // Short Chinese names for codes 1 to 3, matching getPayType; any other code gets the
      // fallback label.
      switch (payType) {
         case 1:
            return "移动";
         case 2:
            return "联通";
         case 3:
            return "电信";
         default:
            return "未知";
      }
   }
}
