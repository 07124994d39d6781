/*
 * Opens a tapped bar-post search result. Items with theme id "2" go to ActivityDetailsActivity
 * with their position and question id under request code 70. All others go to
 * DetailsBarPostActivity with the whole item under request code 40.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

import java.io.Serializable;

class BarPostItemClickListener implements AdapterView.OnItemClickListener {

    BarPostItemClickListener(BarPostSearchActivity barPostSearchActivity) {
        activity = barPostSearchActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // This bundle is used only by the non-"2" branch; the activity branch builds its own
        // extras below.
        bundle.putSerializable(activity.getString(R.string.intent_key_serializable), (Serializable) activity.results.get(position));
        // The position indexes results directly, so results must match the adapter's rows.
        if (activity.results.get(position).getThemeId().equals("2")) {
            Bundle detailsExtras = new Bundle();
            detailsExtras.putInt(activity.getString(R.string.intent_key_position), position);
            detailsExtras.putSerializable(activity.getString(R.string.intent_key_id), activity.results.get(position).getQuestionId());
            ActivityNavigator.startActivityForResultWithExtras(activity, ActivityDetailsActivity.class, detailsExtras, 70);
        } else {
            ActivityNavigator.startActivityForResultWithExtras(activity, DetailsBarPostActivity.class, bundle, 40);
        }
    }

    final BarPostSearchActivity activity;
}
