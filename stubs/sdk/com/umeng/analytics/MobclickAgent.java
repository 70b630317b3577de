// Analytics SDK stand-in (no registry serves the SDK): the game's event and session calls; nothing is sent or kept.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Dropped here; Umeng's real agent records and sends events.
     */
    public static void onEvent(Context context, String eventId) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
