/*
 * Fetches the article list through ActivityApi.findInfomations and shows the first article in the
 * details screen. If the list comes back empty or the request fails, the title bar's right button
 * is hidden and a 404 page is loaded. That page sits under the file server base read from the
 * diver.file.url system property.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ActivityApi;
import com.cybedor.diver.bean.InformationBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class BuddyNewsDetailsTask extends BaseRequestTask {
    
    final BuddyNewsDetailsActivity activity;
    private final String infoId;
    private final String infoType;
    private final String page;
    private final String pageSize;
    
    BuddyNewsDetailsTask(BuddyNewsDetailsActivity buddyNewsDetailsActivity, String infoId, String infoType, String page, String pageSize) {
        activity = buddyNewsDetailsActivity;
        this.infoId = infoId;
        this.infoType = infoType;
        this.page = page;
        this.pageSize = pageSize;
    }
    
    public ResponseBean compute() {
        return ActivityApi.findInfomations(infoId, infoType, page, pageSize);
    }
    
    public void onSuccess(ResponseBean response) {
        ListBean listBean = (ListBean) response.getObject();
        ArrayList<InformationBean> articles = listBean.getModelList();
        // The toString check is true for an empty list, which means the article no longer exists.
        if (articles.toString().equals("[]")) {
            ToastUtil.show(activity, activity.getString(R.string.new_does_not_exist));
            activity.titleView.setRightBtnVisibility(View.GONE);
            activity.webView.loadUrl(System.getProperty("diver.file.url", "http://files.example") + "/upload/activity/404.html");
        } else {
            // Results are appended to articles, and the first element of the whole list is shown,
            // which is not necessarily the first one in this response.
            activity.articles.addAll(articles);
            // article is set before loadArticle because the follow and back listeners read its
            // collected state.
            activity.article = new InformationBean();
            activity.article = activity.articles.get(0);
            activity.loadArticle(activity.articles.get(0));
        }
    }
    
    public void onFailure(ResponseBean response) {
        activity.titleView.setRightBtnVisibility(View.GONE);
        activity.webView.loadUrl(System.getProperty("diver.file.url", "http://files.example") + "/upload/activity/404.html");
        ToastUtil.show(activity, response.getInfo());
    }
}
