/*
 * Loads the cloud entry for a history details screen. When the list comes back empty, it tells the
 * user there is no topic. Otherwise it builds the header, a fresh message list and adapter, and
 * then starts loading messages.
 */
package com.cybedor.diver.activity;

import java.util.ArrayList;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.DiverListAdapter;
import com.cybedor.diver.api.CloudApi;
import com.cybedor.diver.bean.LeaveMessageBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

class LeaveMessageInitTask extends BaseRequestTask
{
    final HistoryDetailsActivity activity;
    private final String cloudId;

    LeaveMessageInitTask ( HistoryDetailsActivity activity, String cloudId )
    {
        this.activity = activity;
        this.cloudId = cloudId;
    }

    @Override
    public ResponseBean compute ( )
    {
        // get cloud details
        CloudApi cloud = new CloudApi ( );
        return cloud.findCloud(cloudId);
    }
    @Override
    public void onSuccess ( ResponseBean response )
    {
        // The response object is cast to an ArrayList, and an empty one prints as "[]".
        if(((ArrayList) response.getObject()).toString().equals("[]")){
            ToastUtil.showToast(activity, activity.getString(R.string.hygiene_consult_no_topic));
        }else{
            activity.setupHeader();
            // The list and adapter made here are shared state: LeaveMessageLoadTask and
            // SendMessageRequestTask change this same list and notify this adapter, so they depend
            // on this step running first.
            activity.historyItems = new ArrayList< LeaveMessageBean >();
            activity.adapter = new DiverListAdapter ( activity,
                    activity.historyItems );
            activity.listView.setAdapter(activity.adapter);
            activity.loadMessages(activity.historyId, true);
        }
    }

    @Override
    public void onFailure ( ResponseBean response )
    {
        ToastUtil.showToast ( activity, response.getInfo ( ).toString ( ) );
    }

}
