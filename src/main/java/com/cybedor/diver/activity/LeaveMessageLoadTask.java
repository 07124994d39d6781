/*
 * Fetches the messages left under one leave id and writes them into the history details list.
 * produceResult reads a cache under the fixed key "partnerOutService.findLeaveMessages", which
 * does not depend on leaveId. Both result paths clear historyItems before adding, so they replace
 * the list rather than append to it. They need the list and adapter that LeaveMessageInitTask
 * creates.
 */
package com.cybedor.diver.activity;

import java.util.ArrayList;

import com.cybedor.diver.api.CloudApi;
import com.cybedor.diver.bean.LeaveMessageBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.CrashReporter;

class LeaveMessageLoadTask extends CachedResultTask
{
    final HistoryDetailsActivity activity;
    private final String leaveId;
    private final boolean loadMore;

    LeaveMessageLoadTask ( HistoryDetailsActivity activity, String leaveId,
            boolean loadMore )
    {
        this.activity = activity;
        this.leaveId = leaveId;
        this.loadMore = loadMore;
    }

    @Override
    public ResponseBean compute ( )
    {
        // get leave messages
        CloudApi cloud = new CloudApi ( );
        // The loadMore flag goes to the API unchanged.
        return cloud.findLeaveMessages ( leaveId, loadMore );
    }

    @Override
    public ResponseBean produceResult ( )
    {
        // get cached leave messages
        return loadCachedResult ( "partnerOutService.findLeaveMessages" ,LeaveMessageBean.class );
    }

    @Override
    public void onFailure ( ResponseBean response )
    {
        // write log
        CrashReporter.logTrace ( "get bar list fail" );

    }

    @Override
    public void onResult ( ResponseBean result )
    {
        // Here the result object must be a ListBean, whereas onSuccess casts it straight to an
        // ArrayList.
        ArrayList < LeaveMessageBean > messages = ( (ListBean) result.getObject() ).getModelList();
        activity.historyItems.clear ( );
        activity.historyItems.addAll ( messages );
        activity.adapter.notifyDataSetChanged ( );

        
    }

    @Override
    public void onSuccess ( ResponseBean response )
    {
        // add messages
        ArrayList < LeaveMessageBean > messages = (ArrayList < LeaveMessageBean > ) response.getObject ( );

        // replace old data
        activity.historyItems.clear ( );
        activity.historyItems.addAll ( messages );
        activity.adapter.notifyDataSetChanged ( );

    }
}
