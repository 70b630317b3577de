/*
 * Positive-button handler for InputDialog that reads the EditText's current text, passes it to the
 * callback and clears the shared showing flag.
 */
package app.common.ui;

import app.dialog.widget.Callback;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

/**
 * 确认按钮监听：读取输入框内容并回调。
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final EditText inputField;
    private final Callback callback;

    ConfirmClickListener(EditText text, Callback cb) {
        this.inputField = text;
        this.callback = cb;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Editable editable = inputField.getText();
        // An empty field yields an empty string rather than null, so callers can tell a confirm
        // from a cancel.
        callback.onResult(editable.toString());
        InputDialog.dialogShowing = false;
    }
}
