/*
 * Loads one page of buddy applications through QuestionService.findLoves for the current user and
 * writes them into the activity's applies list. A page-1 request may first show a cached copy
 * through produceResult and onResult. A live result then either appends (load-more) or replaces
 * the list. Pull-up loading is turned off when a page comes back empty, and a failed load-more
 * rolls the activity's page counter back.
 */
package com.cybedor.diver.activity;

import android.widget.ListView;

import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.LoveBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class BuddyApplyTask extends CachedResultTask {
    
    final BuddyApplyActivity activity;
    private final String keyword;
    private final String type;
    private final String page;
    private final String pageSize;
    private final boolean append;
    
    BuddyApplyTask(BuddyApplyActivity buddyApplyActivity, String keyword, String type, String page, String pageSize, boolean append) {
        activity = buddyApplyActivity;
        this.keyword = keyword;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
        this.append = append;
    }
    
    public ResponseBean compute() {
        return new QuestionService().findLoves(keyword, type, page, pageSize, TApplication.getUserInfo().getUserNo());
    }
    
    @SuppressWarnings("unchecked")
    public void onSuccess(ResponseBean response) {
        ArrayList<LoveBean> loveBeans = (ArrayList<LoveBean>) response.getObject();
        // Page "1" always starts from an empty list, even when append is set.
        if (page.equals("1")) {
            activity.applies.clear();
        }
        
        if (append) {
            activity.applies.addAll(loveBeans);
        } else {
            activity.applies.clear();
            activity.applies.addAll(loveBeans);
        }
        
        // The toString check is true for an empty list, meaning there are no more pages, so
        // pull-up loading is disabled.
        if (loveBeans.toString().equals("[]")) {
            activity.refreshList.setPullUpRefreshEnabled(false);
            activity.refreshList.finishLoadMore();
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.refreshList.setPullUpRefreshEnabled(true);
            activity.refreshList.finishLoadMore();
            activity.adapter.notifyDataSetChanged();
            // After an append, the list scrolls so the first new row sits near the top. For
            // example, 20 rows after adding 10 puts position 10 at the current scroll offset plus
            // 60 dp.
            if (append && !activity.applies.isEmpty() && activity.applies.size() > 0 && !loveBeans.toString().equals("[]") && loveBeans.size() > 0) {
                ListView listView = activity.refreshList.getRefreshableView();
                final int position = activity.applies.size() - loveBeans.size();
                final int offset = listView.getScrollY() + ScreenUtils.dpToPx(activity, 60);
                listView.setSelectionFromTop(position, offset);
            }
        }
    }
    
    /**
     * A cached list is offered only for the first page; later pages get null.
     */
    public ResponseBean produceResult() {
        return activity.page == 1 ? loadCachedListResult("questionOutService.findLoves", LoveBean.class, "datalist") : null;
    }
    
    public void onFailure(ResponseBean response) {
        activity.refreshList.finishLoadMore();
        // Undoes the increment onLoadMore made, so the next pull asks for the same page again.
        if (append && activity.page > 1) {
            activity.page--;
        }
        ToastUtil.showLong(activity, response.getInfo().toString());
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResponseBean loadedResponse) {
        ArrayList<LoveBean> loveBeans = ((ListBean<LoveBean>) loadedResponse.getObject()).getModelList();
        activity.applies.clear();
        activity.applies.addAll(loveBeans);
        activity.adapter.notifyDataSetChanged();
    }
    
}
