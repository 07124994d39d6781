/*
 * Maps the message screen's radio buttons to tab indexes: chat to 0, question to 1 and friend to
 * 2. Any other checked id changes nothing.
 */
package com.cybedor.diver.activity;

import android.widget.RadioGroup;

import com.cybedor.diver.R;

class MessageTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final MessageActivity activity;

    MessageTabCheckedListener(MessageActivity messageActivity) {
        activity = messageActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.radio_chat:
            activity.showTab(0);
            break;
        case R.id.rb_message_question:
            activity.showTab(1);
            break;
        case R.id.rb_message_friend:
            activity.showTab(2);
            break;
        }
    }

}
