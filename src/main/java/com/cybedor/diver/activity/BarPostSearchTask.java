package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class BarPostSearchTask extends CachedResultTask {

    BarPostSearchTask(BarPostSearchActivity barpostsearchactivity, Context context, String s, boolean flag, String s1, String s2, boolean flag1, String s3,
            boolean flag2) {
        super(context, s, flag);
        activity = barpostsearchactivity;
        keyword = s1;
        pageNo = s2;
        this.flag = flag1;
        type = s3;
        append = flag2;
    }

    public ResponseBean compute() {
        // String.valueOf turns a null keyword into the text "null"; flag and type are passed
        // through unchanged.
        return (new QuestionService()).findQuestions(TApplication.getUserInfo().getUserId(), (new StringBuilder(String.valueOf(keyword))).toString(), pageNo, flag, "", type, "1", "", "",
                "");
    }

    public void onFailure(ResponseBean responsebean) {
        CrashReporter.logTrace("get bar list fail");
        activity.refreshList.stopLoading();
        if (append && activity.page > 1) {
            activity.page--;
        }
    }

    public void onResult(ResponseBean responsebean) {
    }

    public void onSuccess(ResponseBean responsebean) {
        OperaSubmitter.submit("01_06");
        ArrayList arraylist = (ArrayList) responsebean.getObject();
        // An empty page keeps the current results on load-more; a new search clears them.
        if (arraylist.toString().equals("[]")) {
            ToastUtil.show(activity, activity.getResources().getString(2131100323));
            if (!append) {
                activity.results.clear();
                activity.adapter.notifyDataSetChanged();
            }
            activity.refreshList.stopLoading();
            return;
        }
        // Load-more appends. Otherwise the same list instance is cleared and refilled, so the
        // adapter keeps its reference.
        if (append) {
            activity.results.addAll(arraylist);
        } else {
            activity.results.clear();
            activity.results.addAll(arraylist);
        }
        activity.refreshList.stopLoading();
        activity.adapter.notifyDataSetChanged();
    }

    public ResponseBean produceResult() {
        return null;
    }

    private final boolean append;
    private final boolean flag;
    private final String keyword;
    private final String pageNo;
    private final String type;
    final BarPostSearchActivity activity;
}
