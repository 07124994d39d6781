/*
 * Lets the menu key close a showing PopupListBase popup; the key is consumed only then, and every
 * other key passes on unhandled.
 */
package com.cybedor.diver.util;

import android.view.KeyEvent;
import android.view.View;

class KeyDismissHandler implements View.OnKeyListener {

    final PopupListBase owner;

    KeyDismissHandler(PopupListBase owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && owner.popup.isShowing()) {
            owner.popup.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
