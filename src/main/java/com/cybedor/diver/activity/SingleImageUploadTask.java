/*
 * Uploads and registers one photo, chosen by its index in the activity's photo list. compute
 * uploads the photo's local url through parseResponse when needed and sends a one-element JSON
 * array with the record id. onSuccess stores the returned id on that photo. Both callbacks set the
 * photo's status to "2" and refresh the view. The index is read again in each callback, so the
 * list must not shift between compute and the callbacks.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SingleImageUploadTask extends BaseRequestTask {

    final RecordDetailsActivityNew activity;
    private final int index;

    SingleImageUploadTask(final RecordDetailsActivityNew activity, final int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public ResponseBean compute() {
        // The server's photos (sourceType "3") are not uploaded again. Others are uploaded only when they
        // have a local path.
        if (!activity.photosView.photos.get(index).getPhotoSource().equals("3")) {
            if (!TextUtils.isEmpty(activity.photosView.photos.get(index).getUrl())) {
                final String url = activity.parseResponse(activity.photosView.photos.get(index).getUrl());
                // When parseResponse returns empty, url and status stay as they were, and the
                // existing url is what gets sent below.
                if (!TextUtils.isEmpty(url)) {
                    activity.photosView.photos.get(index).setUrl(url);
                    activity.photosView.photos.get(index).setPhotoStatus("1");
                }
            }
        }
        String photoJson = "";
        if (!TextUtils.isEmpty(activity.photosView.photos.get(index).getUrl())) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("image_url", activity.photosView.photos.get(index).getUrl());
                jsonObject.put("image_desc", activity.photosView.photos.get(index).getDesc());
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            photoJson = new StringBuilder().append(photoJson).append(jsonObject.toString()).toString();
        }
        // One photo gives [{"image_url":...,"image_desc":...}], and a photo with no url gives [].
        photoJson = "[" + photoJson + "]";
        final DivingRecordApi api = new DivingRecordApi();
        return api.addDivingRecordPhoto(activity.record.getId(), photoJson);
    }

    @Override
    public void onSuccess(final ResponseBean response) {
        activity.photosView.photos.get(index).setPhotoStatus("2");
        String photosId = "";
        try {
            final JSONObject jsonObject = new JSONObject(response.getObject().toString());
            photosId = jsonObject.optString("datalist", "");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        // datalist is stored here as a single id, without the comma split ImagesUploadTask uses.
        // photosChanged is set only when an id came back.
        if (!TextUtils.isEmpty(photosId)) {
            activity.photosView.photos.get(index).setPhotosId(photosId);
            activity.photosView.photos.get(index).setPhotoType("1");
            activity.photosChanged = true;
        }
        activity.photosView.refreshLayout();
        ToastUtil.showToast(activity, response.getInfo().toString());
    }

    @Override
    public void onFailure(final ResponseBean response) {
        activity.photosView.photos.get(index).setPhotoStatus("2");
        activity.photosView.refreshLayout();
        ToastUtil.showToast(activity, response.getInfo().toString());
    }
}
