/*
 * Caches a status row's title and status text views, stored in the row's tag.
 */
package com.cybedor.diver.adapter;

import android.widget.TextView;

class StatusViewHolder {
    TextView titleText;
    TextView statusText;
    final StatusAdapter adapter;
    
    StatusViewHolder(StatusAdapter adapter) {
    	this.adapter = adapter;
    }
}
