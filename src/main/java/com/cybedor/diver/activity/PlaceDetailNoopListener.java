/*
 * Gives a place detail view a click handler whose onClick is empty, so taps on it have no effect.
 */
package com.cybedor.diver.activity;

import android.view.View;

class PlaceDetailNoopListener implements View.OnClickListener {

    private final DiverPlaceDetailActivity           activity;

    PlaceDetailNoopListener(DiverPlaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
   
}
