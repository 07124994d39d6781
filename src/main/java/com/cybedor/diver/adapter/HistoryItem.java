/*
 * Chat row for an appointment invitation. createView parses the message content as JSON into
 * detail, then shows a fixed title, a status text and the formatted time. A tap opens the details
 * screen through HistoryItemClickListener, which reads the same detail object.
 */
package com.cybedor.diver.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.AppointmentInfo;
import com.cybedor.diver.contacts.ChatItemHolder;
import com.cybedor.diver.util.DateUtils;

class HistoryItem extends ChatItemHolder {
    /**
     * Each bind parses into this same object, and the click listener reads it when tapped.
     */
    AppointmentInfo detail = new AppointmentInfo();
    private View container;
    private TextView label, statusView, timeView;
    private View.OnClickListener itemClickListener = new HistoryItemClickListener(this);

    public HistoryItem() {}

    @Override
    public View inflateView(ChatListAdapter adapter, boolean isSelf) {
        View view = super.inflateView(adapter, isSelf);

        container = View.inflate(context, R.layout.chat_invite_history, null);
        statusView = (TextView) container.findViewById(R.id.invite_status);
        timeView = (TextView) container.findViewById(R.id.invite_time);
        label = (TextView) container.findViewById(R.id.invite_title);

        bubbleLayout.addView(container);

        return view;
    }

    @Override
    public void createView() {
        super.createView();
        detail.parseJson(message.getContent());
        label.setText(context.getString(R.string.popup_invite));
        // Status codes: 1 is undone, 2 is done, and any other non-empty code is cancelled. An
        // empty code leaves the text blank.
        String status = "";
        if (!TextUtils.isEmpty(detail.getStatus())) {
            if ("1".equals(detail.getStatus())) {
                status = context.getString(R.string.invite_status_undone);
            } else if ("2".equals(detail.getStatus())) {
                status = context.getString(R.string.invite_status_done);
                if (!TextUtils.isEmpty(detail.getReason())) {
                    // Example: done with reason R gives the done text, then the reason label, then
                    // R, with no separator added here.
                    status = context.getString(R.string.invite_status_done) + context.getString(R.string.status_reason) + detail.getReason();
                }
            } else {
                status = context.getString(R.string.invite_status_cancel);
            }
        }
        statusView.setText(status);
        timeView.setText(DateUtils.formatDate(detail.getTime(), "yyyy-MM-dd HH:mm"));

        container.setOnClickListener(itemClickListener);
    }
}
