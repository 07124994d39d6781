/*
 * On click, trims the typed suggestion and then either shows an empty-content toast or passes the
 * trimmed text to the activity's submitSuggestion.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

/**
 * Validates the entered suggestion and submits it.
 */
class SuggestSubmitClickListener implements View.OnClickListener {

    final SuggestActivity activity;

    SuggestSubmitClickListener(SuggestActivity suggestActivity) {
        activity = suggestActivity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.contentEdit.getText().toString().trim();

        // Because the text is trimmed first, input made only of spaces counts as empty: "   "
        // becomes "" and stops here.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(activity, activity.getString(R.string.advice_content_empty));
            return;
        }

        activity.submitSuggestion(text);
    }
}
