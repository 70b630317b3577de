/*
 * Writes non-null messages to the Android debug log under the tag "yy".
 */
package app.common.ui;

import android.util.Log;

/**
 * 调试日志工具：对 Android Log.d 做封装。
 */
public final class DebugLog {
    public static void log(String msg) {
        if (msg != null) {
            Log.d("yy", msg);
        }
    }
}
