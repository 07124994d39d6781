/*
 * Cancels the task given to DialogUtil's CancellableTask overload of showDialog when that dialog
 * is dismissed; a null task makes dismissal do nothing.
 */
package com.cybedor.diver.util;

import android.content.DialogInterface;

class CallbackDismissHandler implements DialogInterface.OnDismissListener {

    private final CancellableTask callback;

    CallbackDismissHandler(CancellableTask callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
            callback.cancel();
        }
    }
}
