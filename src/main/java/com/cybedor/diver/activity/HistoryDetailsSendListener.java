/*
 * Reply button handler on the history details screen. When the reply box is empty it shows the
 * click_reply prompt. Otherwise it asks the activity to send a message for the current historyId.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

class HistoryDetailsSendListener implements View.OnClickListener
{
    final HistoryDetailsActivity activity;

    HistoryDetailsSendListener ( HistoryDetailsActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v )
    {
        // Input is not trimmed, so whitespace-only text passes this check and reaches sendMessage.
        if(TextUtils.isEmpty(activity.replyInput.getText().toString())){
            ToastUtil.showMessage(activity, activity.getString(R.string.click_reply));
        }else{
            // Only the id is passed; the reply text stays in replyInput for the send step to read.
            activity.sendMessage(activity.historyId);
        }
    }
}
