/*
 * Callback handed to the game view by the activity; onResult ignores its value and always returns
 * null.
 */
package com.tencent.tmgp.petpang;

import app.dialog.widget.Callback;

final class ActivityCallback implements Callback {
    final GameMActivity activity;

    ActivityCallback(GameMActivity activity) {
        this.activity = activity;
    }

    @Override // app.dialog.widget.Callback
    public final Object onResult(Object value) {
        return null;
    }
}
