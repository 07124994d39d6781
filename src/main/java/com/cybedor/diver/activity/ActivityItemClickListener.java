/*
 * Opens the details screen for a tapped row of ActivityActivity's list. It passes the row position
 * and that item's question id as extras and waits for a result under request code 70.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.util.ActivityNavigator;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {

    ActivityItemClickListener(ActivityActivity activityActivity) {
        activity = activityActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt(activity.getString(R.string.intent_key_position), position);
        // The position indexes items directly, so items must hold the same rows, in the same
        // order, as the adapter that reported the click.
        bundle.putSerializable(activity.getString(R.string.intent_key_id), activity.items.get(position).getQuestionId());
        ActivityNavigator.startActivityForResultWithExtras(activity, ActivityDetailsActivity.class, bundle, 70);
    }

    final ActivityActivity activity;
}
