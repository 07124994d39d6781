/*
 * Registers a long-press record on the server for the current record, sending the user number, the
 * record id, and the app's latitude and longitude as strings. On success it submits an operation
 * code and, for an official user, keeps the returned id in pendingText for deletion on release.
 * Both outcomes are logged as key-value pairs.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.RecordApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.OperaSubmitter;

import org.json.JSONException;
import org.json.JSONObject;

class LongPressRecordAddCallback extends BaseRequestTask {

    final RecordDetailsActivityNew activity;

    LongPressRecordAddCallback(RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        RecordApi recordApi = new RecordApi();
        return recordApi.addLongPressRecord(TApplication.getInstance().getUserNo(), activity.record.getId(), String.valueOf(TApplication.getInstance().getLatitude()), String.valueOf(TApplication.getInstance().getLongitude()));
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        OperaSubmitter.submit("08_05");
        if (UserChecker.isOfficialUser(responseBean)) {
            try {
                JSONObject object = new JSONObject((String) responseBean.getObject());
                // A missing key or a reply that is not JSON throws JSONException, which is printed
                // and leaves pendingText unchanged.
                activity.pendingText = object.getString("long_press_record_id");
            } catch (JSONException ioe) {
                ioe.printStackTrace();
            }
        }
        CrashReporter.logPair("addLongPressRecord", responseBean.getInfo());
    }

    @Override
    public void onFailure(ResponseBean responseBean) {
        CrashReporter.logPair("addLongPressRecord: onFail...", responseBean.getInfo());
    }

}
