/*
 * Reads a page of buddy news from the local database and hands it to the activity's showNews.
 * produceResponse loads the "buddy_news_message" chat records starting at startIndex, pageSize at
 * a time, and wraps them in a successful response. onResponseSuccess passes the type, count and
 * list on, and failures are ignored.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

import java.util.ArrayList;

class BuddyNewsTask extends ResponseTask {
    
    final BuddyNewsActivity activity;
    private final int type;
    private final int startIndex;
    private final int pageSize;
    
    BuddyNewsTask(BuddyNewsActivity buddyNewsActivity, Context context, String cacheKey, boolean cancelable, int type, int startIndex, int pageSize) {
        super(context, cacheKey, cancelable);
        activity = buddyNewsActivity;
        this.type = type;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }
    
    @SuppressWarnings("unchecked")
    public void onResponseSuccess(Response result) {
        ArrayList<ChatShowBean> news = (ArrayList<ChatShowBean>) result.getObject();
        // The count is passed separately from the list, e.g. an empty page gives showNews a count
        // of 0.
        activity.showNews(type, news.size(), news);
    }
    
    public Response produceResponse() {
        LocalDataDao localDataDao = new LocalDataDao();
        ArrayList<ChatShowBean> news = localDataDao.getChatRecords("buddy_news_message", startIndex, pageSize);
        return buildResponse(true, "", news);
    }
    
    public void onResponseFailure(Response result) {
    }
}
