package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the chat input box.
 */
class InputTextWatcher implements TextWatcher {
    final ChatActivity activity;

    InputTextWatcher(ChatActivity activity) {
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
