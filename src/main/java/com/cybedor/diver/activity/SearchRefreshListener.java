/*
 * Drives pull-to-refresh and load-more on the search screen. Both read and advance the activity's
 * pageIndex and choose requestRecordList or requestSearchResults according to listType.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.pullview.PullListener;

class SearchRefreshListener implements PullListener {

    final SelectSearchRecordActivity activity;

    SearchRefreshListener(SelectSearchRecordActivity selectSearcgRecordActivity) {
        this.activity = selectSearcgRecordActivity;
    }

    @Override
    public void onRefresh() {
        // The size value is pageIndex * 10, for example "30" at page 3.
        String size = new StringBuilder(String.valueOf(activity.pageIndex * Integer.parseInt("10"))).toString();
        // With an empty keyword no request is made: stopRefresh ends the pull indicator and a
        // toast explains why.
        if(!TextUtils.isEmpty(activity.keywordEdit.getText().toString())){
            if(activity.listType == 0){
                // Refresh reloads from page "1" with a size that covers every page shown so far,
                // so the list keeps its length.
                activity.requestRecordList("1", size, false, activity.keywordEdit.getText().toString());
            }else if(activity.listType == 1){
                activity.requestSearchResults("1", size, "", false,false,activity.keywordEdit.getText().toString() );
            }
        }else{
            activity.listView.stopRefresh();
            ToastUtil.show(activity, activity.getString(R.string.rover_records_searchempty));
        }
    }

    @Override
    public void onLoadMore() {
        // pageIndex is raised before the keyword check, so it also advances when the keyword is
        // empty.
        activity.pageIndex++;
        if(!TextUtils.isEmpty(activity.keywordEdit.getText().toString())){
            if(activity.listType == 0){
                // Load-more asks only for the next page, with a fixed size of 10.
                activity.requestRecordList(activity.pageIndex + "", "10", true, activity.keywordEdit.getText().toString());
            }else if(activity.listType == 1){
                activity.requestSearchResults(activity.pageIndex + "", "10", "", true, true,activity.keywordEdit.getText().toString());
            }
        }else{
            activity.listView.stopRefresh();
            ToastUtil.show(activity, activity.getString(R.string.rover_records_searchempty));
        }
    }
}
