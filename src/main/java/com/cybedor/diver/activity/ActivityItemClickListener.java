package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.util.ActivityNavigator;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {

    ActivityItemClickListener(ActivityActivity activityactivity) {
        activity = activityactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Bundle bundle = new Bundle();
        // The row position goes along with the question id. items must hold QuestionBean entries,
        // or the cast fails. Request code is 70.
        bundle.putInt(activity.getString(2131099732), i);
        bundle.putSerializable(activity.getString(2131099725), ((QuestionBean) activity.items.get(i)).getQuestionId());
        ActivityNavigator.startActivityForResultWithExtras(activity, ActivityDetailsActivity.class, bundle, 70);
    }

    final ActivityActivity activity;
}
