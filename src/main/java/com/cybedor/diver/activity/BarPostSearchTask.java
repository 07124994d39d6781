/*
 * Searches bar posts by keyword for the search screen as a background task. compute asks
 * QuestionService for one page of questions for the signed-in user. onSuccess appends the returned
 * list for load-more or replaces the results otherwise. onFailure stops the loading indicator and,
 * for a failed append, steps page back. No error text is shown on failure.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class BarPostSearchTask extends CachedResultTask {

    BarPostSearchTask(BarPostSearchActivity barPostSearchActivity, Context context, String message, boolean cancelable, String page, String rows, boolean cache, String keyword,
            boolean append) {
        super(context, message, cancelable);
        activity = barPostSearchActivity;
        this.page = page;
        this.rows = rows;
        this.cache = cache;
        this.keyword = keyword;
        this.append = append;
    }

    public ResponseBean compute() {
        // String.valueOf turns a null page into the text "null"; cache and keyword are passed
        // through unchanged.
        return (new QuestionService()).findQuestions(TApplication.getUserInfo().getUserId(), (new StringBuilder(String.valueOf(page))).toString(), rows, cache, "", keyword, "1", "", "",
                "");
    }

    public void onFailure(ResponseBean result) {
        CrashReporter.logTrace("get bar list fail");
        activity.refreshList.stopLoading();
        // The step back never goes below 1: page 2 becomes 1, while page 1 stays 1.
        if (append && activity.page > 1) {
            activity.page--;
        }
    }

    public void onResult(ResponseBean result) {
    }

    public void onSuccess(ResponseBean result) {
        // Each successful response reports event code "01_06" before the list is examined.
        OperaSubmitter.submit("01_06");
        // The response object is cast to an ArrayList; emptiness is then judged by comparing its
        // text form with "[]".
        ArrayList posts = (ArrayList) result.getObject();
        // An empty page keeps the current results on load-more; a new search clears them.
        if (posts.toString().equals("[]")) {
            ToastUtil.show(activity, activity.getResources().getString(R.string.barpostsearch_nocontent));
            if (!append) {
                activity.results.clear();
                activity.adapter.notifyDataSetChanged();
            }
            activity.refreshList.stopLoading();
            return;
        }
        // For example, 20 shown results and a new page of 10 give 30 on append. A refresh clears
        // the list first, so it holds only the returned rows.
        if (append) {
            activity.results.addAll(posts);
        } else {
            activity.results.clear();
            activity.results.addAll(posts);
        }
        activity.refreshList.stopLoading();
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Supplies no cached result; this task's data comes only from compute.
     */
    public ResponseBean produceResult() {
        return null;
    }

    private final boolean append;
    private final boolean cache;
    private final String page;
    private final String rows;
    private final String keyword;
    final BarPostSearchActivity activity;
}
