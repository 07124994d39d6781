/*
 * Chat row holder for shared dive records. inflateView adds the record layout to the bubble.
 * createView parses the message JSON into the reused record, shows its location and dive time,
 * sets RecordClickListener on the card, and shows or hides the marker in imageContent.
 */
package com.cybedor.diver.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ChatActivity;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.chat.ChatBadgeHelper;
import com.cybedor.diver.contacts.ChatItemHolder;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtils;

class RecordViewHolder extends ChatItemHolder {
    private View rootView;
    private TextView countView, timeView, titleView;
    private ImageView iconView;
    private View.OnClickListener clickListener = new RecordClickListener(this);
    /**
     * Refilled by parseJson on every bind; RecordClickListener reads its id.
     */
    DiveRecordBean3 record = new DiveRecordBean3();


    @Override
    public View inflateView(ChatListAdapter adapter, boolean isMine) {
        View view = super.inflateView(adapter, isMine);
        rootView = View.inflate(context, R.layout.chat_item_row_record, null);
        countView = (TextView) rootView.findViewById(R.id.diving_point_tv);
        timeView = (TextView) rootView.findViewById(R.id.diving_date_time_tv);
        titleView = (TextView) rootView.findViewById(R.id.title_tv);
        iconView = (ImageView) rootView.findViewById(R.id.item_icon_iv);
        this.bubbleLayout.addView(rootView);
        return view;
    }

    @Override
    public void createView() {
        super.createView();

        ChatBadgeHelper.bindBadge(context, message, contentText, "1", position + "");
        record.parseJson(message.getMessage());

        titleView.setText(context.getString(R.string.diving_records_text));

        String location = record.getLocation();
        countView.setText(location);
        String time = record.getDiveDateTime();
        // Reformats the dive time into the 24-hour form "yyyy-MM-dd HH:mm".
        timeView.setText(DateUtils.formatDateString(time, "yyyy-MM-dd HH:mm"));

        rootView.setOnClickListener(clickListener);

        try {
            // The marker is only changed while ChatActivity's bottom bar is hidden; otherwise it
            // is left as it was.
            if (!ChatActivity.getInstance().bottomBar.isShown()) {
                // Example: attachment "0" while the service user number is "diverecord_message"
                // shows the marker. After RecordClickListener sets the attachment to "1", the next
                // bind hides it, and an empty attachment hides it too.
                if (!TextUtils.isEmpty(message.getAttachment()) && !message.getAttachment().equals("1")) {
                    if (!TextUtils.isEmpty(message.getAttachment()) && message.getAttachment().equals("0")
                            && TApplication.serviceUser.getUserNo().equals("diverecord_message") && imageContent != null) {
                        imageContent.setVisibility(View.VISIBLE);
                    }
                } else if (imageContent != null) {
                    imageContent.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any exception during the check also hides the marker.
            imageContent.setVisibility(View.GONE);
        }

        // Type "25" swaps in the green icon; other types keep the icon already on the view.
        if (message.getMessageType().equals("25"))
            iconView.setImageResource(R.drawable.record_dive_icon_green);
    }

}
