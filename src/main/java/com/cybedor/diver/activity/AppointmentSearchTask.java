/*
 * Searches appointments by keyword for the search screen as a background task. compute sends the
 * signed-in user's id, page, row count and keyword to TogetherService. onSuccess merges the
 * returned list into the screen's results: it appends for load-more and replaces otherwise.
 * onFailure stops the loading indicator and shows the server's info text. append must be true only
 * when the caller has already advanced page, since a failure steps page back.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class AppointmentSearchTask extends CachedResultTask {

    AppointmentSearchTask(AppointmentSearchActivity searchActivity, Context context, String message, boolean cancelable, String page, String rows, String keyword,
            boolean append) {
        super(context, message, cancelable);
        activity = searchActivity;
        this.page = page;
        this.rows = rows;
        this.keyword = keyword;
        this.append = append;
    }

    public ResponseBean compute() {
        // String.valueOf turns a null page into the text "null", which is then sent as the
        // page.
        return (new TogetherService()).findTogethers(TApplication.getUserInfo().getUserId(), (new StringBuilder(String.valueOf(page))).toString(), rows, "", keyword, "", "",
                "");
    }

    public void onFailure(ResponseBean result) {
        CrashReporter.logTrace("get bar list fail");
        activity.refreshList.stopLoading();
        // A failed load-more steps the page back, so the next pull asks for it again.
        if (append) {
            activity.page--;
        }
        ToastUtil.show(activity, result.getInfo());
    }

    public void onResult(ResponseBean result) {
    }

    public void onSuccess(ResponseBean result) {
        // Each successful response reports event code "01_06" before the list is examined.
        OperaSubmitter.submit("01_06");
        // The response object is cast to an ArrayList; emptiness is then judged by comparing its
        // text form with "[]".
        ArrayList appointments = (ArrayList) result.getObject();
        // An empty page keeps the current results on load-more; a new search clears them.
        if (appointments.toString().equals("[]")) {
            ToastUtil.show(activity, activity.getResources().getString(R.string.barpostsearch_nocontent));
            if (!append) {
                activity.results.clear();
                activity.adapter.notifyDataSetChanged();
            }
            activity.refreshList.stopLoading();
            return;
        }
        // For example, 10 shown results and a new page of 10 give 20 on append. A refresh
        // returning 20 rows clears the list first, so it holds those 20.
        if (append) {
            activity.results.addAll(appointments);
        } else {
            activity.results.clear();
            activity.results.addAll(appointments);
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
    private final String page;
    private final String rows;
    private final String keyword;
    final AppointmentSearchActivity activity;
}
