/*
 * Tap handler for the seal colour grid that makes the tapped colour the selected one. It shows
 * that colour's image in the large photo view, marks it in use and every other colour not in use,
 * stores its index and refreshes the grid.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cybedor.diver.util.ImageDisplay;

class SealDetailsItemClickListener implements AdapterView.OnItemClickListener {
    final SealDetailsActivity activity;

    SealDetailsItemClickListener(SealDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps beyond the list, or on a colour already marked in use ("1"), are ignored.
        if (this.activity.photos != null && position < this.activity.photos.size() && this.activity.photos.get(position).getIsUse().equals("0")) {
            if (!TextUtils.isEmpty(this.activity.photos.get(position).getUrl())) {
                // Uses the colour's url when present and otherwise its show url, cropped to fill
                // the view.
                ImageDisplay.displayWithDefault(this.activity.photoView, position, this.activity.photos.get(position).getUrl(), ImageView.ScaleType.CENTER_CROP);
            } else {
                ImageDisplay.displayWithDefault(this.activity.photoView, position, this.activity.photos.get(position).getShowUrl(), ImageView.ScaleType.CENTER_CROP);
            }
            // After this loop exactly one colour is "1": with three colours and position 2, the
            // flags become "0", "0", "1".
            int i = 0;
            while (i < this.activity.photos.size()) {
                if (i == position) {
                    this.activity.photos.get(i).setIsUse("1");
                } else {
                    this.activity.photos.get(i).setIsUse("0");
                }
                i++;
            }
            this.activity.selectedIndex = position;
            this.activity.photoAdapter.notifyDataSetChanged();
        }
    }
}
