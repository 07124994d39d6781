/*
 * Holds the four views of one rank row together with the RankListAdapter that created it, reused
 * through the row's tag.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RankViewHolder {
    ImageView statusIcon;
    TextView indexView;
    TextView nameView;
    TextView valueView;
    final RankListAdapter owner;

    RankViewHolder(final RankListAdapter adapter) {
        super();
        owner = adapter;
    }
}
