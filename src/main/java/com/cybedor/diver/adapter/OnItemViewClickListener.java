package com.cybedor.diver.adapter;

import android.view.View;

/**
 * An item view of a list or strip was tapped.
 */
public interface OnItemViewClickListener {
    void onItemClick(View view, int position);
}
