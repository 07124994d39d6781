/*
 * Request task that fetches the rule list for key through ActivityApi. On success it replaces the
 * activity's permissions with the returned model list and refreshes the adapter; on failure it
 * shows the response's info text.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.ActivityApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class LoadPermissionsTask extends BaseRequestTask {
    final CheckPermissionsActivity activity;
    private final String key;

    LoadPermissionsTask(CheckPermissionsActivity activity, Context context, String message, boolean cancelable, String key) {
        super(context, message, cancelable);
        this.activity = activity;
        this.key = key;
    }

    @Override
    public ResponseBean compute() {
        return ActivityApi.findRule(this.key);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        ArrayList updated = ((ListBean) response.getObject()).getModelList();
        // Clear-then-add keeps the list object that the adapter holds, so notifyDataSetChanged
        // shows the new rows.
        activity.permissions.clear();
        activity.permissions.addAll(updated);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ResponseBean response) {
        ToastUtil.show(activity, response.getInfo());
    }
}
