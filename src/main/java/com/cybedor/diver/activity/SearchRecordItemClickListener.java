/*
 * Opens a detail screen for a tapped search result. When listType is 0, the whole searchRecords
 * entry goes to RecordDetailsActivityNew as a Serializable. When listType is 1, fields of an
 * AppointmentInfo from records are copied into string extras for HistoryDetailsActivity.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.AppointmentInfo;
import com.cybedor.diver.util.ActivityNavigator;

class SearchRecordItemClickListener implements AdapterView.OnItemClickListener {
    
    final SelectSearchRecordActivity activity;

    SearchRecordItemClickListener(SelectSearchRecordActivity selectSearcgRecordActivity) {
        this.activity = selectSearcgRecordActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing opens unless position lies inside at least one of the two lists, so a position
        // beyond both is ignored.
        if ((activity.records != null && position < activity.records.size())
                || (activity.searchRecords != null && position < activity.searchRecords.size())) {
            if(activity.listType == 0){
                Bundle bundle = new Bundle();
                bundle.putSerializable(activity.getString(R.string.extra_detail_object), activity.searchRecords.get(position));
                ActivityNavigator.startActivityWithExtras(activity, RecordDetailsActivityNew.class, bundle);
            }else if(activity.listType == 1){
                Bundle bundle = new Bundle();
                AppointmentInfo info = activity.records.get(position);
                // Both title and relatedId must be non-empty, otherwise the tap does nothing; the
                // receiving screen finds the values only under the same string-resource keys.
                if(!TextUtils.isEmpty(info.getTitle()) && !TextUtils.isEmpty(info.getRelatedId())){
                bundle.putString(activity.getString(R.string.intent_key_id), info.getTitle());
                bundle.putString(activity.getString(R.string.intent_key_photoPath), info.getRelatedId());
                bundle.putString(activity.getString(R.string.intent_key_state), info.getUserId());
                // The follow-user id is added only when userId is exactly "1"; any other value,
                // including null, leaves that extra out.
                if("1".equals(info.getUserId())){
                    bundle.putString(activity.getString(R.string.intent_key_computerlogid), info.getFollowUserId());
                }
                ActivityNavigator.startActivityWithExtras(activity, HistoryDetailsActivity.class, bundle);
                }
            }
        }
    }
}
