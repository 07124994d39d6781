/*
 * Holds the views of one row built for UserListAdapter, with owner pointing back to the adapter
 * that created the holder.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CardHolder {
    final UserListAdapter owner;
    TextView name;
    ImageView avatar;
    TextView extra;
    TextView status;
    TextView content;
    TextView count;
    TextView time;

    CardHolder(UserListAdapter adapter) {
        this.owner = adapter;
    }
}
