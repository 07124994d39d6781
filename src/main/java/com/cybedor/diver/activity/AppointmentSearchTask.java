package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class AppointmentSearchTask extends CachedResultTask {

    AppointmentSearchTask(AppointmentSearchActivity appointmentsearchactivity, Context context, String s, boolean flag, String s1, String s2, String s3,
            boolean flag1) {
        super(context, s, flag);
        activity = appointmentsearchactivity;
        keyword = s1;
        pageNo = s2;
        sortOrder = s3;
        append = flag1;
    }

    public ResponseBean compute() {
        // String.valueOf turns a null keyword into the text "null", which is then sent as the
        // keyword.
        return (new TogetherService()).findTogethers(TApplication.getUserInfo().getUserId(), (new StringBuilder(String.valueOf(keyword))).toString(), pageNo, "", sortOrder, "", "",
                "");
    }

    public void onFailure(ResponseBean responsebean) {
        CrashReporter.logTrace("get bar list fail");
        activity.refreshList.stopLoading();
        // A failed load-more steps the page back, so the next pull asks for it again.
        if (append) {
            activity.page--;
        }
        ToastUtil.show(activity, responsebean.getInfo());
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
    private final String keyword;
    private final String pageNo;
    private final String sortOrder;
    final AppointmentSearchActivity activity;
}
