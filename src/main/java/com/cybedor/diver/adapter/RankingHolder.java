/*
 * Caches the four views of one ranking row for reuse through the row's tag.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RankingHolder {
    public ImageView avatarView;
    public TextView nameView;
    public TextView rankView;
    public TextView scoreView;
}
