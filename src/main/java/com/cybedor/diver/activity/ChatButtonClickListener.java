/*
 * Dispatches chat toolbar clicks by view id. Voice collapses the title and calls showFacePanel,
 * emoji shows the face view and hides the face grid, and send passes non-blank input to
 * sendMessageTask and clears the box.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

class ChatButtonClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatButtonClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_toolbar_voice:
                activity.titleView.setExpanded(false);
                activity.showFacePanel();
                return;
            case R.id.id_btn_chat_send:
                // Blankness is judged on the trimmed text, so "  " is refused with a toast, but
                // the untrimmed text is what gets sent. The input is cleared only after
                // sendMessageTask has the content.
                if (!activity.inputEdit.getText().toString().trim().equals("")) {
                    String content = activity.inputEdit.getText().toString();
                    activity.sendMessageTask(content, "1", "0", "", -1, -1);
                    activity.inputEdit.setText("");
                    return;
                }
                ToastUtil.show(activity, activity.getString(R.string.send_cant_empty));
                return;
            case R.id.id_toolbar_emoji:
                activity.titleView.setExpanded(false);
                activity.faceView.setVisibility(View.VISIBLE);
                activity.faceGrid.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
