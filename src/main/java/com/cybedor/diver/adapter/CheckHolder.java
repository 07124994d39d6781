/*
 * Keeps one PhotoGridAdapter4 cell's checkbox, image and root view, which CheckClickListener
 * updates on a click.
 */
package com.cybedor.diver.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

class CheckHolder {
    CheckBox checkBox;
    ImageView icon;
    View itemView;
    final PhotoGridAdapter4 adapter;

    CheckHolder(final PhotoGridAdapter4 adapter) {
        this.adapter = adapter;
    }
}
