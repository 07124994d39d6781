/*
 * Starts a search for the keyword typed in the activity's edit box, choosing the request by
 * listType. A listType of 0 asks for page 1 of 10 records, and 1 asks for page 1 of 10 search
 * results. An empty keyword only shows a toast, and any other listType does nothing.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

class SearchClickListener implements View.OnClickListener {

    final SelectSearchRecordActivity activity;

    SearchClickListener(SelectSearchRecordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.listType == 0) {
            if (!TextUtils.isEmpty(activity.keywordEdit.getText().toString())) {
                activity.requestRecordList("1", "10", false, activity.keywordEdit.getText().toString());
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.keyword_not_null));
            }
        } else if (activity.listType == 1) {
            if (!TextUtils.isEmpty(activity.keywordEdit.getText().toString())) {
                activity.requestSearchResults("1", "10", "", true, true, activity.keywordEdit.getText().toString());
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.keyword_not_null));
            }
        }
    }
}
