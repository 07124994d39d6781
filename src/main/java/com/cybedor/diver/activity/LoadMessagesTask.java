/*
 * Background task that reads one page of stored chat records for chatInfo's remark.
 * produceResponse runs the query and wraps the list in a success response, and onResponseSuccess
 * passes pageType, the list size and the list to onMessagesLoaded. Failures are ignored.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

import java.util.ArrayList;

class LoadMessagesTask extends ResponseTask {
    final ChatActivity activity;
    private final int page;
    private final int pageSize;
    private final int pageType;

    LoadMessagesTask(ChatActivity activity, Context context, String remark, boolean pinying, int userId, int dixunNumber, int pageIndex) {
        super(context, remark, pinying);
        this.activity = activity;
        // The constructor keeps its arguments in order: the fifth as pageType, the sixth as page
        // and the seventh as pageSize.
        this.pageType = userId;
        this.page = dixunNumber;
        this.pageSize = pageIndex;
    }

    @Override
    public void onResponseSuccess(Response response) {
        ArrayList bean = (ArrayList) response.getObject();
        activity.onMessagesLoaded(this.pageType, bean.size(), bean);
    }

    @Override
    public void onResponseFailure(Response response) {
    }

    @Override
    public Response produceResponse() {
        return buildResponse(true, "", new LocalDataDao().getChatRecords(activity.chatInfo.getRemark(), this.page, this.pageSize));
    }
}
