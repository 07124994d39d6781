package com.cybedor.diver.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches an input box of the chat, shop-auth or wallet phone screen.
 */
class InputTextWatcher implements TextWatcher {
    final Activity activity;

    InputTextWatcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
