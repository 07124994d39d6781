package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

import java.util.ArrayList;

class BuddyNewsTask extends ResponseTask {
    
    final BuddyNewsActivity activity;
    private final int pageIndex;
    private final int pageSize;
    private final int newsType;
    
    BuddyNewsTask(BuddyNewsActivity buddyNewsActivity, Context ctxt, String cacheKey, boolean idInvaildate, int pageIndex, int pageSize, int newsType) {
        super(ctxt, cacheKey, idInvaildate);
        activity = buddyNewsActivity;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.newsType = newsType;
    }
    
    @SuppressWarnings("unchecked")
    public void onResponseSuccess(Response result) {
        ArrayList<ChatShowBean> activitys = (ArrayList<ChatShowBean>) result.getObject();
        activity.showNews(pageIndex, activitys.size(), activitys);
    }
    
    public Response produceResponse() {
        LocalDataDao localDataDao = new LocalDataDao();
        ArrayList<ChatShowBean> activitys = localDataDao.getChatRecords("buddy_news_message", pageSize, newsType);
        return buildResponse(true, "", activitys);
    }
    
    public void onResponseFailure(Response result) {
    }
}
