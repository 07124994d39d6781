/*
 * Sends the record's buddy reply through addBuddy with the record id, the reply type, target and
 * body, and the record's initiate nick. On success it sets photosChanged. When the response
 * carries a msgContent, that message goes to sendSms with the phones of partners whose initiate is
 * "3". Every partner is then set to initiate "2", and the grid adapter gets the updated list.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.text.TextUtils;

import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RecordReplyTask extends BaseRequestTask {

    final RecordDetailsActivityNew activity;
    private final String replyType;
    private final String replyTarget;
    private final String replyBody;

    RecordReplyTask(final RecordDetailsActivityNew activity, final Context context, final String message,
            final boolean cancelable, final String replyType, final String replyTarget, final String replyBody) {
        super(context, message, cancelable);
        this.activity = activity;
        this.replyType = replyType;
        this.replyTarget = replyTarget;
        this.replyBody = replyBody;
    }

    @Override
    public ResponseBean compute() {
        final DivingRecordApi api = new DivingRecordApi();
        return api.addBuddy(activity.record.getId(), replyType, replyTarget, replyBody,
                activity.record.getInitiateNick());
    }

    @Override
    public void onSuccess(final ResponseBean response) {
        activity.photosChanged = true;
        String msgContent = "";
        try {
            // When the response is not JSON, msgContent stays empty and no SMS is sent, but the
            // initiate reset and the toast still run.
            final JSONObject jsonObject = new JSONObject(response.getObject().toString());
            msgContent = jsonObject.optString("msgContent", "");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(msgContent)) {
            // 收集待邀请潜伴的手机号，以分号分隔
            String phones = "";
            if (activity.items.size() > 0) {
                for (DivePartnerBean partner : activity.items) {
                    if (partner.getInitiate().equals("3")) {
                        if (!TextUtils.isEmpty(partner.getPhone())) {
                            // Each phone is followed by a semicolon, so two partners give "a;b;".
                            // With none, sendSms gets an empty string.
                            phones += partner.getPhone() + ";";
                        }
                    }
                }
            }
            activity.sendSms(msgContent, phones);
        }
        // The reset runs after the phone list is built, so partners are read with their old
        // initiate value first.
        for (int l = 0; l < activity.items.size(); l++) {
            activity.items.get(l).setInitiate("2");
        }
        activity.gridAdapter.setItems(activity.items);
        ToastUtil.showToast(activity, response.getInfo().toString());
    }

    @Override
    public void onFailure(final ResponseBean response) {
        ToastUtil.showToast(activity, response.getInfo().toString());
    }
}
