/*
 * Caches one album row's thumbnail and label views, kept in the row's tag.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder2 {
    ImageView thumbnail;
    TextView labelText;
}
