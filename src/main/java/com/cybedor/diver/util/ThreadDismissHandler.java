/*
 * Interrupts the thread started by DialogUtil's Thread overload of showDialog when that dialog is
 * dismissed; a null thread is ignored.
 */
package com.cybedor.diver.util;

import android.content.DialogInterface;

class ThreadDismissHandler implements DialogInterface.OnDismissListener {

    private final Thread thread;

    ThreadDismissHandler(Thread thread) {
        this.thread = thread;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (thread != null) {
            thread.interrupt();
        }
    }
}
