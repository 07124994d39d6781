/*
 * Holds the view references of one ArticleAdapter2 row, found once at inflation and kept as the
 * row's tag so that recycled rows skip repeated lookups.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ArticleHolder2 {
    TextView authorView;
    LinearLayout containerLayout;
    ImageView actionIcon;
    TextView commentView;
    TextView countView;
    TextView dateView;
    TextView extraView;
    TextView sourceView;
    TextView tagsView;
    ImageView thumbView;
    TextView titleView;
    TextView viewCountView;
    final ArticleAdapter2 adapter;

    ArticleHolder2(final ArticleAdapter2 adapter) {
        this.adapter = adapter;
    }
}
