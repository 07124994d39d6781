/*
 * Returns an edited group notice to the caller. It trims the input and refuses an unchanged
 * non-empty notice with a toast. Otherwise it hides the keyboard and finishes with RESULT_OK and
 * the text under the broadcast_data_notice key.
 */
package com.cybedor.diver.groupchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

class NoticeSaveClickListener implements View.OnClickListener {
    final EditGroupNoticeActivity activity;

    NoticeSaveClickListener(EditGroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.noticeInput.getText().toString().trim();
        // Empty input skips the equality check and is returned as "", so clearing the notice is
        // accepted even when it was already empty.
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else if (activity.notice.equals(text)) {
            ToastUtil.show(activity, activity.getString(R.string.edit_group_notice_tip));
            return;
        }
        InputMethodManager in = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before finishing, using the input field's window token.
        in.hideSoftInputFromWindow(activity.noticeInput.getWindowToken(), 0);
        Intent intent = new Intent();
        intent.putExtra(activity.getString(R.string.broadcast_data_notice), text);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
