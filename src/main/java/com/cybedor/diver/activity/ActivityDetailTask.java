/*
 * Loads one activity's question record for the current user and shows it in
 * ActivityDetailsActivity. compute runs a findQuestions request filtered by activityId. onSuccess
 * hands the first returned QuestionBean to the activity, which stores it as detail, refreshes its
 * buttons from it and loads its web content. An empty result and a failed request both hide the
 * title's right button and load the 404 page under the file base URL, each with a toast.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class ActivityDetailTask extends BaseRequestTask {
    private final String activityId;
    final ActivityDetailsActivity activity;

    ActivityDetailTask(ActivityDetailsActivity detailsActivity, String activityId)
    {
        this.activity = detailsActivity;
        this.activityId = activityId;
    }

    public ResponseBean compute()
    {
        QuestionService service = new QuestionService();
        String userNo = TApplication.getUserInfo().getUserNo();
        // Apart from the user number, the "1" and activityId, every argument is an empty string or
        // false.
        return service.findQuestions(userNo, "", "", false, "", "", "1", this.activityId, "", "");
    }

    public void onSuccess(ResponseBean result)
    {
        ArrayList questions = (ArrayList)result.getObject();
        // An empty list prints as "[]", so this test catches a response with no questions. When
        // the list is not empty, only its first element is used.
        if (questions.toString().equals("[]"))
        {
            ToastUtil.showToast(this.activity, this.activity.getString(R.string.search_result_not_found));
            this.activity.titleView.setRightBtnVisibility(View.GONE);
            // The base comes from the diver.file.url system property, and the built-in default is
            // used when that property is unset.
            this.activity.webView.loadUrl(System.getProperty("diver.file.url", "http://file.company.example") + "/upload/activity/404.html");
        }else{
            this.activity.detail = ((QuestionBean)questions.get(0));
            this.activity.refreshButtons((QuestionBean)questions.get(0));
            this.activity.loadWebContent(this.activity.detail);
        }
    }

    public void onFailure(ResponseBean result)
    {
        this.activity.titleView.setRightBtnVisibility(View.GONE);
        this.activity.webView.loadUrl(System.getProperty("diver.file.url", "http://file.company.example") + "/upload/activity/404.html");
        ToastUtil.showToast(this.activity, result.getInfo().toString());
    }
}
