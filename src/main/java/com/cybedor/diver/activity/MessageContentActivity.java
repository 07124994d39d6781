/*
 * Shows one notice message passed in by the launching intent, and can hand it back to the caller
 * on leaving. readIntent takes the serialized message and its list index from the extras and, for
 * an unread message, starts a background task to mark it read. initViews then fills the date,
 * subject and body from that message, so message must already be set when it runs. Both the
 * hardware back key and the title back button finish the activity, and return the message with its
 * index as RESULT_OK only when changed is true.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.Message;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.view.TitleView;

/**
 * 消息内容
 */
public class MessageContentActivity extends BaseActivity2 {
    private TitleView titleView;
    private TextView contentView;
    private TextView timeView;
    private TextView subjectView;
    Message message;
    /**
     * Starts false; when true, both exit paths put the message and its index into a RESULT_OK
     * result before finishing.
     */
    boolean changed = false;
    /**
     * The message's position in the caller's list, read from the extras (0 when the key is absent)
     * and sent back unchanged so the caller can find the entry.
     */
    int messageIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.message_content_activity;
    }
    /**
     * Queues a MessageReadTask on TaskExecutor, giving it this activity and the id, so the UI
     * thread does not wait for it.
     */
    private void markRead(final String messageId) {
        TaskExecutor.execute(new MessageReadTask(this, messageId));
    }

    @Override
    protected void findViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        contentView = (TextView) findViewById(R.id.content);
        timeView = (TextView) findViewById(R.id.time);
        subjectView = (TextView) findViewById(R.id.subject);
    }

    @Override
    protected void initViews() {
        titleView.setTitle(getString(R.string.notice));
        // Each field is set only when its value is non-empty, so the layout's default text stays
        // for missing values; the time is reformatted as a year-month-day date.
        if (!TextUtils.isEmpty(message.getTime())) {
            timeView.setText(DateUtils.formatDate(message.getTime(), "yyyy-MM-dd"));
        }
        if (!TextUtils.isEmpty(message.getTitle())) {
            subjectView.setText(message.getTitle());
        }
        if (!TextUtils.isEmpty(message.getContent())) {
            contentView.setText(message.getContent());
        }
    }

    @Override
    protected void readIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            message = (Message) bundle.getSerializable(getString(R.string.message_detail));
            messageIndex = bundle.getInt(getString(R.string.message_index));
            // Only a status of exactly "0" triggers marking; a null or empty status, or an empty
            // id, skips the task.
            if (message != null&&!TextUtils.isEmpty(message.getStatus())&&message.getStatus().equals("0")) {
                if (!TextUtils.isEmpty(message.getId())) {
                    markRead(message.getId());
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Acts on key release only, so a single press sets the result and finishes once; the
            // event is still passed to the superclass.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (changed) {
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.message), message);
                    intent.putExtra(getString(R.string.message_index), messageIndex);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void bindListeners() {
        titleView.setBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result handling as the back key, so both ways out return identical data.
                if (changed) {
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.message), message);
                    intent.putExtra(getString(R.string.message_index), messageIndex);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }
        });
    }
}
