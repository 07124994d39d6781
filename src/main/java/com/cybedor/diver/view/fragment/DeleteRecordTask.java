/*
 * Deletes one record on the server and updates RecordChartPage. On success it removes the row at
 * position from records and shows the empty view when none remain. It then reads the new totals
 * from the response JSON into the stored user info, resets the title and subtitle, and calls
 * requestRecords for the year shown. On failure it only shows the server's info.
 */
package com.cybedor.diver.view.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteRecordTask extends BaseRequestTask {
    final RecordChartPage page;
    private final String recordId;
    /**
     * The index into page.records that came with the delete dialog; it is the list position minus
     * one.
     */
    private final int position;

    DeleteRecordTask(RecordChartPage chartPage, Context context, String message, boolean cancelable, String id, int pos) {
        super(context, message, cancelable);

        page = chartPage;
        recordId = id;
        position = pos;
    }

    @Override
    public ResponseBean compute() {
        return new QuestionService().deleteRecord(recordId);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        ToastUtil.showToast(page.context, response.getInfo().toString());
        page.records.remove(position);
        page.adapter.notifyDataSetChanged();

        // When no rows are left, both pull directions are disabled and the empty view is shown.
        if (page.records != null && page.records.size() == 0) {
            page.refreshView.setPullUpRefreshEnabled(false);
            page.refreshView.setPullDownRefreshEnabled(false);
            page.emptyView.setVisibility(View.VISIBLE);
        }

        // The response object is read as a JSON string. If it is empty or null, the totals update
        // and the reload are skipped; malformed JSON is printed and stops here too.
        String requestResut = (String) response.getObject();

        if (!TextUtils.isEmpty(requestResut)) {
            JSONObject json = null;
            try {
                json = new JSONObject(requestResut);
            } catch (JSONException ex) {
                ex.printStackTrace();
                return;
            }

            // Each key that is missing falls back to "0".
            String recordCount = json.optString("recordCount", "0");
            String countTime = json.optString("countTime", "0");
            String countDepth = json.optString("countDepth", "0");

            TApplication.getUserInfo().setCountTime(countTime);
            TApplication.getUserInfo().setCountDepth(countDepth);
            TApplication.getUserInfo().setRecordCount(recordCount);

            page.titleText.setText(TApplication.currentUser.getUserName());
            // The subtitle is currentUser's record count followed by the diving_number string.
            page.subtitleText.setText(new StringBuilder(String.valueOf(TApplication.currentUser.getRecordCount())).append(TApplication.appContext.getString(R.string.diving_number)).toString());

            // Requests the records again for the year being shown, so the page reflects the
            // deletion.
            page.requestRecords(page.thisYear);
        }
    }

    @Override
    public void onFailure(ResponseBean response) {
        ToastUtil.showToast(page.context, response.getInfo());
    }
}
