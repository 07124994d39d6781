/*
 * Loads a page of dive-bar questions for DiveBarActivity and merges them into its items list.
 * produceResult can supply the cached first page, which onResult applies, before the findQuestions
 * request in compute returns. onSuccess either appends the page, skipping questions already shown,
 * or replaces the list with locally cached posts placed first. It also switches between the list
 * and the empty layout, enables or disables pull-up loading, and scrolls to new items after an
 * append. A failed append steps currentPage back.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.CryptoUtils;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class QuestionListTask extends CachedResultTask {
    private final String sortOrder;
    private final int page;
    /**
     * Passed to findQuestions. It also gates the cache read in produceResult.
     */
    private final boolean cacheEnabled;
    private final String category;
    /**
     * True adds the returned page to the existing items, and false replaces them.
     */
    private final boolean append;
    final DiveBarActivity activity;

    QuestionListTask(DiveBarActivity activity, int page, String sortOrder, boolean cacheEnabled, String category, boolean append) {
        this.activity = activity;
        this.page = page;
        this.sortOrder = sortOrder;
        this.cacheEnabled = cacheEnabled;
        this.category = category;
        this.append = append;
    }

    public ResponseBean compute() {
        QuestionService questionService = new QuestionService();
        String userId = TApplication.getUserInfo().getUserNo();
        // The page number is sent as a string, and the filters this screen does not use are sent
        // as empty strings.
        return questionService.findQuestions(userId, new StringBuilder(String.valueOf(this.page)).toString(), this.sortOrder, this.cacheEnabled, this.category, "", this.activity.barType, "", "", "");
    }

    public void onSuccess(ResponseBean response) {
        activity.listView.onRefreshComplete();
        if (activity.footerLayout.getVisibility() == View.VISIBLE) {
            activity.footerLayout.setVisibility(View.GONE);
        }
        // The cache key is CACHE_KEY_POST_LIST with "4" appended when barType is "2", otherwise with "2"
        // appended.
        ArrayList<QuestionBean> list = (ArrayList)response.getObject();
        if (activity.barType.equals("2"))
            activity.cachedItems = CacheStore.load(activity.preferences, activity.getString(R.string.CACHE_KEY_POST_LIST) + 4);
        else
            activity.cachedItems = CacheStore.load(activity.preferences, activity.getString(R.string.CACHE_KEY_POST_LIST) + 2);
        // Clearing depends on activity.currentPage, not on this task's page.
        if (activity.currentPage == 1) {
            activity.items.clear();
        }
        if (this.append){
            // Duplicates are filtered only when both the shown items and the returned page are
            // non-empty. Otherwise the page is appended unchanged.
            if ((!activity.items.isEmpty()) && (activity.items.size() > 0) && (!list.toString().equals("[]")) && (list.size() > 0)) {
                // skip returned questions that are already in the list
                int i;
                // For each shown item, the first returned question with the same non-empty
                // questionId is removed from list. e.g. shown ids A,B and returned B,C leave only
                // C to append. Questions with an empty id are never matched.
                for (i = 0; i < activity.items.size(); ++i) {
                    for (int j = 0; j < list.size(); ++j) {
                        if ((!TextUtils.isEmpty((activity.items.get(i)).getQuestionId())) && (!TextUtils.isEmpty((list.get(j)).getQuestionId())) && ((activity.items.get(i)).getQuestionId().equals((list.get(j)).getQuestionId()))) {
                            list.remove(j);
                            break;
                        }
                    }
                }
                activity.items.addAll(list);
            }else{
                activity.items.addAll(list);
            }
        } else if (!append) {
            activity.items.clear();
            activity.items.addAll(list);
            // Cached posts are inserted at the head in their stored order, e.g. cached X,Y and
            // server A,B give X,Y,A,B.
            if ((this.activity.cachedItems != null) && (this.activity.cachedItems.size() > 0)) {
                for (int i = 0; i < this.activity.cachedItems.size(); ++i) {
                    this.activity.items.add(i, (QuestionBean)this.activity.cachedItems.get(i));
                }
            }
            // drop cached entries whose digest matches a question returned by the server
            // Nothing cached (null) leaves nothing to drop.
            for (int j = 0; this.activity.cachedItems != null && j < list.size(); ++j) {
                for (int k = 0; k < this.activity.cachedItems.size(); ++k) {
                    QuestionBean cachedQuestion = (QuestionBean)this.activity.cachedItems.get(k);
                    // A cached post is dropped when a returned question's iosId equals the MD5 of
                    // that cached bean's toString. Questions without an iosId match nothing, and
                    // each returned question drops at most one cached entry.
                    if ((TextUtils.isEmpty(list.get(j).getIosId())) || (!list.get(j).getIosId().equals(CryptoUtils.md5(cachedQuestion.toString()))))
                        continue;
                    this.activity.items.remove(cachedQuestion);
                    break;
                }
            }
        }
        // An empty page always disables pull-up loading. Only page 1 with sortOrder "10" also
        // swaps the list for the empty layout, so an empty later page keeps the existing items
        // visible.
        if (list.toString().equals("[]")) {
            activity.listView.setPullUpRefreshEnabled(false);
            if ((page == 1) && (sortOrder.equals("10"))) {
                activity.listView.setVisibility(View.GONE);
                activity.imageMoveView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.listView.setPullUpRefreshEnabled(true);
            activity.listView.setVisibility(View.VISIBLE);
            activity.imageMoveView.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
        // Scrolls so the first new item sits at index items.size() - list.size(). The offset adds
        // dpToPx(60).
        if ((append) && (!activity.items.isEmpty()) && (activity.items.size() > 0) && (!list.toString().equals("[]")) &&(list.size() > 0)) {
            // e.g. 30 items after appending 10 new ones puts index 20 at the top. list.size()
            // counts only the questions left after duplicates were removed.
            activity.listView.getRefreshableView().setSelectionFromTop(activity.items.size() - list.size(), activity.listView.getRefreshableView().getScrollY() + ScreenUtils.dpToPx(activity, 60));
        }
    }

    public ResponseBean produceResult() {
        ResponseBean responseBean = null;
        // The cache is read only for the first page when caching is enabled; otherwise null is
        // returned. The key combines category and barType, so each category and bar type has its
        // own cached page.
        if ((activity.currentPage == 1) && (cacheEnabled)) {
            String key = "questionOutService.findQuestions"+ "mold" + "String:" + category + "type:" + activity.barType;
            responseBean = loadCachedResult(key, QuestionBean.class);
        }
        return responseBean;
    }

    /**
     * The pull is completed, a failed load-more steps the page back, the footer is hidden and an
     * error toast is shown. The items stay as they were.
     */
    public void onFailure(ResponseBean response) {
        activity.listView.onRefreshComplete();
        // e.g. a failed load of page 4 sets currentPage back to 3, so the next load-more asks for
        // page 4 again. Page 1 is never decremented.
        if (append && activity.currentPage > 1)
            activity.currentPage--;
        if (activity.footerLayout.getVisibility() == View.VISIBLE) {
            activity.footerLayout.setVisibility(View.GONE);
        }
        ToastUtil.showErrorToast(activity, response.getInfo().toString());
    }

    public void onResult(ResponseBean response) {
        // The cached page replaces items without checking currentPage. The list is shown only when
        // the cached page is non-empty; an empty one leaves the visibility unchanged.
        ArrayList<QuestionBean> list = ((ListBean)response.getObject()).getModelList();
        if (activity.barType.equals("2"))
            activity.cachedItems = CacheStore.load(activity.preferences, activity.getString(R.string.CACHE_KEY_POST_LIST) + 4);
        else
            activity.cachedItems = CacheStore.load(activity.preferences, activity.getString(R.string.CACHE_KEY_POST_LIST) + 2);
        activity.items.clear();
        activity.items.addAll(list);
        if ((activity.cachedItems != null) && (activity.cachedItems.size() > 0)) {
            for (int i = 0; i < activity.cachedItems.size(); ++i) {
                activity.items.add(i, (QuestionBean)activity.cachedItems.get(i));
            }
        }
        if (!list.toString().equals("[]")) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.imageMoveView.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
