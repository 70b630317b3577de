package app.sdk;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's event calls (the real SDK is not served by any registry).
 * Events are dropped; no job reads them.
 */
public final class Analytics {
   public static void onEvent(Context context, String eventId, String label, String value) {
   }

   public static void onEventValue(Context context, String eventId, String label, int value) {
   }
}
