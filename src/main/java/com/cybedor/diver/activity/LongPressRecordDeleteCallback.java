/*
 * Deletes one long-press record on the server, using the id fixed when the task is built, so each
 * deletion needs a new instance. The outcome is only logged, with success and failure under
 * different keys, and nothing on screen changes.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.RecordApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.CrashReporter;

class LongPressRecordDeleteCallback extends BaseRequestTask {

    final RecordDetailsActivityNew activity;
    private final String recordId;

    LongPressRecordDeleteCallback(RecordDetailsActivityNew activity, String recordId) {
        this.activity = activity;
        this.recordId = recordId;
    }

    @Override
    public ResponseBean compute() {
        RecordApi recordApi = new RecordApi();
        return recordApi.delLongPressRecord(recordId);
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        CrashReporter.logPair("delLongPressRecord", responseBean.getInfo());
    }

    @Override
    public void onFailure(ResponseBean responseBean) {
        CrashReporter.logPair("delLongPressRecord: onFail...", responseBean.getInfo());
    }

}
