package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon, text and badge views of one row for MessageAdapter2; owner is the adapter that
 * created it.
 */
class MessageHolder2
{
	final MessageAdapter2 owner;
	ImageView icon;
    TextView title;
    TextView content;
    TextView time;
    TextView badge;

    MessageHolder2(MessageAdapter2 owner)
    {
        this.owner = owner;
    }
}
