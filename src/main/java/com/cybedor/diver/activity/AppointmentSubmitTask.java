/*
 * Submits a new appointment as a request task. compute() collects the grid's photos, fills the
 * appointment bean with the current user's details and zeroed counters, sets the bean as the
 * activity's result and finishes the activity, then uploads the photos and calls addTogether. On
 * success, the server's group details are copied onto the bean and two broadcasts go out: one with
 * the photo string and the server id, one with the group data. On failure, the bean gets type "0",
 * is cached at the head of the stored list, and a broadcast with the local id goes out.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UploadImageBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class AppointmentSubmitTask extends BaseRequestTask {

    final SendAppointmentActivity activity;
    private final ActivityBean appointment;

    AppointmentSubmitTask(SendAppointmentActivity activity, ActivityBean appointment) {
        this.activity = activity;
        this.appointment = appointment;
    }

    @Override
    public ResponseBean compute() {
        Bundle bundle = new Bundle();
        // The placeholder tile is dropped from the copy, so it is neither in photoList nor
        // uploaded; the grid's own list, which the main thread lays out meanwhile, is left as it is.
        activity.photoList.addAll(activity.photosView.photos);
        activity.photoList.remove(activity.addPlaceholderItem);
        // join the image urls with commas
        for (int i = 0; i < activity.photoList.size(); i++) {
            if (i == 0) {
                // The first url goes in bare and each later one gets a leading comma, so urls a, b
                // and c add "a,b,c" to whatever photoString already holds.
                activity.photoString += activity.photoList.get(i).getImageUrl();
            } else {
                activity.photoString += "," + activity.photoList.get(i).getImageUrl();
            }
        }
        // The id comes from a string resource, not from the server; onSuccess reads the server's
        // id from the response instead.
        appointment.setId(activity.getString(R.string.together_id));
        appointment.setUserNo(TApplication.getUserInfo().getUserNo());
        appointment.setUserPortrait(TApplication.getUserInfo().getPortrait());
        appointment.setNickName(TApplication.getUserInfo().getNickName());
        appointment.setImg(activity.photoString);
        // Counters start at zero and type is "1" here; onFailure fills the same fields but sets
        // type "0" and also relType "0".
        appointment.setSignUpNum(0);
        appointment.setCollectNum(0);
        appointment.setType("1");
        appointment.setCommentNum(0);
        // Creation time is the device clock at submit time, formatted as yyyy-MM-dd HH:mm:ss.
        appointment.setCreateTime(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // These four fields come from TApplication.currentUser, while user number, portrait and
        // nickname above come from getUserInfo().
        appointment.setIsSure(TApplication.currentUser.getIsSure());
        appointment.setRosterId("1");
        appointment.setDiveNum(TApplication.currentUser.getDiveNum());
        appointment.setInstitutionNo(TApplication.currentUser.getInstitutionNo());
        appointment.setLevelNo(TApplication.currentUser.getLevelNo());
        appointment.setIsCollect(0);
        appointment.setIsAlreadySignUp("0");
        // The result extra carries the bean under the key named by R.string.str_md5_key.
        bundle.putSerializable(activity.getString(R.string.str_md5_key), appointment);
        Intent result = new Intent();
        result.putExtras(bundle);
        // The result is set and the activity finished before the server call below, so the caller
        // gets the bean whether or not addTogether later succeeds.
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
        // Uploads a copy of photoList, which excludes the placeholder.
        activity.buildPhotoString(new ArrayList<UploadImageBean>(activity.photoList));
        TogetherService api = new TogetherService();
        ResponseBean responseBean = api.addTogether(appointment);
        return responseBean;
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // The response object is cast to ActivityBean; its id is the server's id, which the
        // broadcast below sends as together_uniqueCode.
        ActivityBean result = (ActivityBean) responseBean.getObject();
        appointment.setGroupPubName(result.getGroupPubName());
        appointment.setGroupName(result.getGroupName());
        appointment.setGroupPortrait(result.getGroupPortrait());
        Intent intent = new Intent();
        OperaSubmitter.submit("18_01");
        // This broadcast carries the photo string, the server id, type "2" and the content. The
        // failure path sends the same action with type "0" and the local id.
        intent.setAction("com.cybedor.diver.activity.buddy");
        intent.putExtra(activity.getString(R.string.together_photo), activity.photoString);
        intent.putExtra(activity.getString(R.string.together_uniqueCode), result.getId());
        intent.putExtra(activity.getString(R.string.together_type), "2");
        intent.putExtra(activity.getString(R.string.together_request_photo), appointment.getContent());
        ToastUtil.showToast(TApplication.appContext, responseBean.getInfo().toString());
        activity.sendBroadcast(intent);
        Intent intents = new Intent();
        intents.putExtra(activity.getString(R.string.pubname), result.getGroupPubName());
        intents.putExtra(activity.getString(R.string.group_name), result.getGroupName());
        intents.putExtra(activity.getString(R.string.group_portrait), result.getGroupPortrait());
        // A second broadcast hands the group's public name, name and portrait to the ChatService
        // group listener action.
        intents.setAction("com.cybedor.diver.service.ChatService.startgrouplisenter");
        activity.sendBroadcast(intents);
    }

    @Override
    public void onFailure(final ResponseBean responseBean) {
        Bundle bundle = new Bundle();
        // photoString is reset before it is rebuilt here, unlike in compute, which appends to it.
        activity.photoString = "";
        for (int i = 0; i < activity.photoList.size(); i++) {
            // Entries whose imagePath is "add" are skipped. photoString is rebuilt from these
            // URLs.
            if (!activity.photoList.get(i).getImagePath().equals("add")) {
                if (i == 0) {
                    activity.photoString += activity.photoList.get(i).getImageUrl();
                } else {
                    activity.photoString += "," + activity.photoList.get(i).getImageUrl();
                }
            }
        }
        Intent intent = new Intent();
        intent.setAction("com.cybedor.diver.activity.buddy");
        intent.putExtra(activity.getString(R.string.together_photo), activity.photoString);
        // With no server id, the local id from R.string.together_id is broadcast, with type "0".
        intent.putExtra(activity.getString(R.string.together_uniqueCode), activity.getString(R.string.together_id));
        intent.putExtra(activity.getString(R.string.together_type), "0");
        appointment.setId(activity.getString(R.string.together_id));
        appointment.setUserNo(TApplication.getUserInfo().getUserNo());
        appointment.setUserPortrait(TApplication.getUserInfo().getPortrait());
        appointment.setNickName(TApplication.getUserInfo().getNickName());
        appointment.setImg(activity.photoString);
        appointment.setSignUpNum(0);
        appointment.setCollectNum(0);
        appointment.setType("0");
        appointment.setCommentNum(0);
        appointment.setCreateTime(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        appointment.setIsSure(TApplication.currentUser.getIsSure());
        appointment.setRosterId("1");
        appointment.setDiveNum(TApplication.currentUser.getDiveNum());
        appointment.setInstitutionNo(TApplication.currentUser.getInstitutionNo());
        appointment.setLevelNo(TApplication.currentUser.getLevelNo());
        appointment.setIsCollect(0);
        appointment.setIsAlreadySignUp("0");
        appointment.setRelType("0");
        bundle.putSerializable(activity.getString(R.string.str_md5_key), appointment);
        // The preferences file is per user, the one the appointment lists read: CONF_KEY_POST_VIEW
        // followed by the user id.
        activity.preferences = activity.getSharedPreferences(TApplication.appContext.getString(R.string.CONF_KEY_POST_VIEW) + TApplication.currentUser.getUserId(), Context.MODE_PRIVATE);
        ArrayList<Object> appointments = new ArrayList<Object>();
        // The cached list lives under CACHE_KEY_POST_LIST with 4 appended. readList's result
        // replaces the empty list made above, and index 0 puts the new appointment at the head.
        appointments = CacheStore.readList(activity.preferences, activity.getString(R.string.CACHE_KEY_POST_LIST) + 4);
        appointments.add(0, appointment);
        // Only this list's key is removed before the list is saved
        // back.
        activity.preferences.edit().remove(activity.getString(R.string.CACHE_KEY_POST_LIST) + 4).commit();
        CacheStore.saveList(activity.preferences, activity.getString(R.string.CACHE_KEY_POST_LIST) + 4, appointments);
        intent.putExtra(activity.getString(R.string.together_request_photo), appointment.getContent());
        // The server's info message is toasted on both the success and failure paths.
        ToastUtil.showToast(TApplication.appContext, responseBean.getInfo().toString());
        activity.sendBroadcast(intent);
    }

}
