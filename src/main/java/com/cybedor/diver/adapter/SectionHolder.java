/*
 * Keeps one SectionAdapter row's header, name, signature, portrait and check views, stored in the
 * row's tag for reuse on recycling.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SectionHolder {
    ImageView checkIcon;
    ImageView icon;
    TextView labelView;
    TextView subtitleView;
    TextView titleView;
    final SectionAdapter adapter;

    SectionHolder(final SectionAdapter adapter) {
        this.adapter = adapter;
    }
}
