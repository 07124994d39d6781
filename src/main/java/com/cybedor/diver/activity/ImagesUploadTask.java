/*
 * Uploads the record's pending photos and registers them on the record in one request. compute
 * replaces each uploaded photo's local url with the one parseResponse returns and builds a JSON
 * array of image_url/image_desc objects. It then sends that array with the record id. onSuccess
 * hands the ids the server returns to the matching photos, in list order. The add placeholder is
 * removed before that matching and put back at index 0, and photosChanged is set so
 * FinishClickListener reports a result.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ImagesUploadTask extends BaseRequestTask {

    final RecordDetailsActivityNew activity;

    ImagesUploadTask(final RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        // 上传尚未上传的本地图片，并拼接成 JSON 数组
        String pObject = "";
        // The "add" placeholder and the server's photos (sourceType "3") are skipped. Only photos with a
        // local path are uploaded through parseResponse.
        for (int k = 0; k < activity.photosView.photos.size(); k++) {
            if (!TextUtils.isEmpty(activity.photosView.photos.get(k).getRemark())
                    && activity.photosView.photos.get(k).getRemark().equals("add")) {
                continue;
            }
            if (activity.photosView.photos.get(k).getPhotoSource().equals("3")) {
                continue;
            }
            // When parseResponse returns an empty URL, the photo is left out of the array and
            // keeps its old url and status.
            if (!TextUtils.isEmpty(activity.photosView.photos.get(k).getUrl())) {
                final String url = activity.parseResponse(activity.photosView.photos.get(k).getUrl());
                if (!TextUtils.isEmpty(url)) {
                    activity.photosView.photos.get(k).setUrl(url);
                    activity.photosView.photos.get(k).setPhotoStatus("1");

                    final JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("image_url", activity.photosView.photos.get(k).getUrl());
                        jsonObject.put("image_desc", activity.photosView.photos.get(k).getDesc());
                    } catch (final JSONException e) {
                        e.printStackTrace();
                    }
                    // A comma goes before every object except the first, so two photos give
                    // [{...},{...}] and no uploaded photo gives [].
                    if (pObject.length() > 0) {
                        pObject = new StringBuilder().append(pObject).append(",").toString();
                    }
                    pObject = new StringBuilder().append(pObject).append(jsonObject.toString()).toString();
                }
            }
        }
        pObject = "[" + pObject + "]";
        // Every photo of type "1" gets status "2" before the request, whether or not it was
        // uploaded in this pass, and onSuccess matches photos on that status.
        for (int l = 0; l < activity.photosView.photos.size(); l++) {
            if (activity.photosView.photos.get(l).getPhotoType().equals("1")) {
                activity.photosView.photos.get(l).setPhotoStatus("2");
            }
        }
        final DivingRecordApi api = new DivingRecordApi();
        return api.addDivingRecordPhoto(activity.record.getId(), pObject);
    }

    @Override
    public void onSuccess(final ResponseBean response) {
        String jsonArray = "";
        try {
            // When the response object is not valid JSON, jsonArray stays empty, so no ids are
            // assigned but the view is still refreshed and the toast shown.
            final JSONObject jsonObject = new JSONObject(response.getObject().toString());
            jsonArray = jsonObject.optString("datalist", "");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(jsonArray)) {
            String[] values;
            // datalist is read as comma-separated ids: "7" gives one id and "7,8" gives two.
            if (jsonArray.indexOf(",") != -1) {
                values = jsonArray.split(",");
            } else {
                values = new String[] { jsonArray };
            }
            // The placeholder is taken out so the index walk below never lands on it.
            activity.photosView.photos.remove(activity.addItem);
            int next = 0;
            // Ids are assigned in order, and next starts each search just past the last match.
            // With ids [7,8] and matching photos at indexes 1 and 3, photo 1 gets 7 and photo 3
            // gets 8. Ids left over with no matching photo are dropped.
            for (int j = 0; j < values.length; j++) {
                for (int m = next; m < activity.photosView.photos.size(); m++) {
                    if (activity.photosView.photos.get(m).getPhotoSource().equals("1")
                            && activity.photosView.photos.get(m).getPhotoStatus().equals("2")) {
                        activity.photosView.photos.get(m).setPhotosId(values[j]);
                        activity.photosView.photos.get(m).setPhotoType("1");
                        next = m + 1;
                        break;
                    }
                }
            }
            activity.photosChanged = true;
            // The placeholder is re-added only on this branch; with an empty datalist it was never
            // removed.
            activity.photosView.photos.add(0, activity.addItem);
        }
        activity.photosView.refreshLayout();
        ToastUtil.showToast(activity, response.getInfo().toString());
    }

    @Override
    public void onFailure(final ResponseBean response) {
        // After a failure, photos keep the url and status set in compute, and only the view is
        // redrawn.
        activity.photosView.refreshLayout();
        ToastUtil.showToast(activity, response.getInfo().toString());
    }
}
