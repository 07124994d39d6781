/*
 * Uploads each given record and adds each uploaded file to the user's cloud records, counting
 * those for which both steps succeed. When it finishes, it shows a dialog with the total count and
 * the success count.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.interf.TApplication;

class RecordBatchCheckTask extends BaseRequestTask {
    
    /**
     * compute writes this count and onSuccess reads it afterwards. It counts records whose upload
     * and cloud add both returned status "10000".
     */
    private int successCount = 0;
    private final BaseBroadcastActivity activity;
    private final String[] recordIds;
    
    RecordBatchCheckTask(BaseBroadcastActivity activity, String[] recordIds) {
        this.activity = activity;
        this.recordIds = recordIds;
    }

    @Override
    public ResponseBean compute() {
        FriendCircleService mCircleService = new FriendCircleService();
        DivingRecordApi mDiagramApi = null;

        ResponseBean addDiveInfoResult;
        // traversing record list.
        for (int i = 0; i < recordIds.length; i++) {
            addDiveInfoResult = mCircleService.uploadFile(recordIds[i]);

            // A failed upload skips the cloud step for that record and moves on. A successful
            // upload's returned object is passed to addCloud as a string.
            if (addDiveInfoResult.getStatus().equals("10000")) {
                mDiagramApi = new DivingRecordApi();
                addDiveInfoResult = mDiagramApi.addCloud(
                        TApplication.getUserInfo().getUserId(), addDiveInfoResult.getObject().toString(), "");
                if (addDiveInfoResult.getStatus().equals("10000")) {
                    successCount += 1;
                }
            }
        }
        // The returned status is always "10000", whatever the individual outcomes; only
        // successCount carries the per-record results.
        ResponseBean successfullyResult = new ResponseBean();
        successfullyResult.setStatus("10000");
        return successfullyResult;
    }

    @Override
    public void onSuccess(ResponseBean result) {
        // The activity must be a DiverRecordActivity for the cast below. For example, 5 records
        // with 3 successes fill the tip's placeholders with 5, then 3.
        String tip = activity.getString(R.string.upload_result_tip);
        ((DiverRecordActivity) activity).showAlertDialog(String.format(tip, recordIds.length, successCount));
    }

    @Override
    public void onFailure(ResponseBean result) {
        // nothing to do.
    }
}
