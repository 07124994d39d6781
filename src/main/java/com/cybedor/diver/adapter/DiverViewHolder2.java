/*
 * Holds the views of one row so that a recycled row can be bound without looking each view up
 * again, along with a link back to the adapter. The view fields are package-private and start out
 * null, so whoever creates the holder must fill them before they are read.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.util.ImageGridLayout;

/**
 * View references for one activity row of DiverListAdapter3, kept in the row's tag.
 */
class DiverViewHolder2 {
    ImageView avatar;
    TextView nickName;
    TextView institution;
    TextView diveNum;
    ImageView sureIcon;
    TextView totalSignUps;
    TextView content;
    TextView title;
    TextView visitCount;
    TextView commentCount;
    TextView signUpCount;
    TextView regionName;
    TextView actionText;
    ImageView actionIcon;
    RelativeLayout imageContainer;
    TextView createTime;
    ImageView statusIcon;
    LinearLayout pickLayout;
    LinearLayout applyLayout;
    RelativeLayout signupLayout;
    RelativeLayout actionLayout;
    TextView actionLabel;
    ImageView languageIcon;
    ImageGridLayout imageGrid;
    /**
     * The adapter is final and set in the constructor, so code reached from a holder can get back
     * to the DiverListAdapter3 that owns its row.
     */
    final DiverListAdapter3 adapter;

    DiverViewHolder2(final DiverListAdapter3 adapter) {
        this.adapter = adapter;
    }
}
