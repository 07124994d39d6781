/*
 * Holds the view references of one CompactArticleAdapter row, filled once at inflation and reused
 * through the row's tag when the list recycles it.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CompactArticleHolder {
    TextView authorView;
    ImageView arrowIcon;
    ImageView badgeView;
    TextView commentView;
    TextView dateView;
    TextView sourceView;
    ImageView thumbView;
    TextView titleView;
    final CompactArticleAdapter adapter;

    CompactArticleHolder(final CompactArticleAdapter adapter) {
        this.adapter = adapter;
    }
}
