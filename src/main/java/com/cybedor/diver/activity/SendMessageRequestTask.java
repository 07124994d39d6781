/*
 * Posts the current reply text as a message from the current user under one leave id. On success
 * it adds a matching message to the shown list without reloading from the server, clears the input
 * and shows a toast. On either outcome the title's loading indicator is turned off.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.api.CloudApi;
import com.cybedor.diver.bean.LeaveMessageBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.ToastUtil;

class SendMessageRequestTask extends BaseRequestTask
{
    final HistoryDetailsActivity activity;
    private final String leaveId;

    SendMessageRequestTask ( HistoryDetailsActivity activity, String leaveId )
    {
        this.activity = activity;
        this.leaveId = leaveId;
    }

    @Override
    public ResponseBean compute ( )
    {
        // leave message
        CloudApi api = new CloudApi ( );
        // The reply text is read from the input box here and again in onSuccess, so it must not
        // change between the two.
        return api.addLeaveMessage ( TApplication.currentUser.getUserNo ( ),
                leaveId, activity.replyInput.getText().toString());
    }

    @Override
    public void onSuccess ( ResponseBean response )
    {
        // create leave message bean
        LeaveMessageBean message = new LeaveMessageBean ( );
        // The local copy takes its text from the input box, which still holds the sent reply
        // because it is only cleared further down.
        message.setContent(activity.replyInput.getText().toString());
        message.setPortrait(TApplication.currentUser.getPortrait());
        message.setNick ( TApplication.currentUser.getNick ( ) );
        // The creation time is the device's current time, not a time returned by the server.
        message.setCreateTime(DateUtil.currentDateTime());
        message.setLeaveUserNo(TApplication.currentUser.getUserNo());
        message.setLeaveId(leaveId);

        // add to lists
        activity.historyItems.add ( message );
        activity.adapter.notifyDataSetChanged ( );
        // hide progress
        activity.titleView.setLoading ( false );
        // reset
        activity.replyInput.setText ( "" );
        ToastUtil.showToast(activity, activity.getString(R.string.send_success));
    }

    @Override
    public void onFailure ( ResponseBean response )
    {
    	 activity.titleView.setLoading ( false );
    	 // The input box is left as it was, so the user can send again.
    	 ToastUtil.showToast(activity, activity.getString(R.string.load_fail));
    }
}
