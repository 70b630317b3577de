/*
 * Builds and shows an AlertDialog holding one EditText prefilled with the given text. The confirm
 * and cancel listeners report the result, and they and the back-key cancel listener clear the
 * static dialogShowing flag that blocks a second dialog while one is open.
 */
package app.common.ui;

import app.GameView;
import app.dialog.widget.Callback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * 轻量输入弹窗：显示 EditText 输入框，回调确认/取消结果。
 */
public final class InputDialog {
    private static AlertDialog.Builder dialogBuilder = null;
    static boolean dialogShowing = false; // 简单互斥，避免重复弹出

    // 显示输入对话框：title 标题，positive/negative 回调按键触发
    public static void showInputDialog(String title, String initialText, Callback positive, Callback negative) {
        // Calls made while a dialog is open return without showing anything or invoking either
        // callback.
        if (dialogShowing) return;                 // 已有对话框在展示，忽略
        if (dialogBuilder != null) {               // 丢弃旧的 Builder
            dialogBuilder = null;
        }
        Context context = GameView.context;        // 全局上下文
        // Without GameView's context nothing is shown and the flag stays false.
        if (context == null) return;               // 没有上下文直接返回
        dialogBuilder = new AlertDialog.Builder(context); // 创建 Builder
        dialogBuilder.setTitle(title);             // 设置对话框标题
        EditText input = new EditText(context);    // 输入框
        input.setText(initialText);                // 预填初始文本
        dialogBuilder.setView(input);              // 把输入框作为内容视图
        dialogBuilder.setPositiveButton("确定", new ConfirmClickListener(input, positive)); // 确定按钮
        dialogBuilder.setNegativeButton("取消", new CancelClickListener(negative));          // 取消按钮
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogShowing = false;             // 返回键关闭时也解除互斥
            }
        });
        dialogBuilder.show();                      // 立即展示
        // This is set only after show, so the early returns above leave the flag unchanged.
        dialogShowing = true;                      // 标记已展示
    }
}
