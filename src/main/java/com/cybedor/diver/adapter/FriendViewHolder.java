/*
 * Caches one request row's avatar, name, message and action button views; the holder is kept in
 * the row's tag and refilled on each bind.
 */
package com.cybedor.diver.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder {
    ImageView avatar;
    TextView nameText;
    TextView messageText;
    Button actionButton;
    final FriendRequestAdapter adapter;
    
    FriendViewHolder(FriendRequestAdapter adapter) {
    	this.adapter = adapter;
    }
}
