/*
 * Negative-button handler for InputDialog that passes null to an optional callback, then clears
 * the shared showing flag.
 */
package app.common.ui;

import app.dialog.widget.Callback;

import android.content.DialogInterface;

/**
 * 取消按钮监听：回调（可空）并重置状态。
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
    private final Callback callback;

    CancelClickListener(Callback cb) {
        this.callback = cb;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onResult(null);
        }
        // Releases InputDialog's guard so the next showInputDialog call is not ignored.
        InputDialog.dialogShowing = false;
    }
}
