/*
 * Request task that links an account through UserRequest.relateAccount, using the phone, verify
 * code, nickname and email given at construction. On success it stores the returned UserInfo
 * globally, creates that user's database and storage directories, and starts ChatService. It then
 * opens MainActivity with the account and nickname while clearing the back stack. On failure it
 * only shows the server's message.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.FileUtils;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

/**
 * 绑定账号
 * 
 */
class BindAccountTask extends BaseRequestTask {
    final BindAccountActivity activity;
    private final String phone;
    private final String verifyCode;
    private final String nickname;
    private final String email;
    
    BindAccountTask(BindAccountActivity activity, Context ctxt, String cacheKey, boolean idInvaildate, String phone, String verifyCode, String nickname, String email) {
        super(ctxt, cacheKey, idInvaildate);
        this.activity = activity;
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.nickname = nickname;
        this.email = email;
    }
    
    public ResponseBean compute() {
        return new UserRequest().relateAccount(phone, verifyCode, nickname, email);
    }
    
    /**
     * The order matters: the user info is stored, and the per-user database is created from its
     * userNo, before ChatService starts and MainActivity opens.
     */
    public void onSuccess(ResponseBean result) {
        OperaSubmitter.submit("07_01");
        
        UserInfo userInfo = (UserInfo) result.getObject();
        TApplication.setUserInfo(userInfo);
        
        DatabaseManager.createDatabase(userInfo.getUserNo());
        
        FileUtils.initStorageDirs();
        
        activity.startService(new Intent().setClass(activity, ChatService.class));
        activity.setResult(Activity.RESULT_OK);
        Bundle bundle = new Bundle();
        // The account is read from the activity's input field when the request succeeds, trimmed,
        // and not from the phone passed to the constructor.
        bundle.putString(activity.getString(R.string.intent_key_name), activity.accountInput.getText().toString().trim());
        bundle.putString(activity.getString(R.string.intent_key_type), nickname);
        bundle.putBoolean(activity.getString(R.string.intent_key_boolean), false);
        ActivityNavigator.startActivityClearTop(activity, MainActivity.class, bundle);
        // Also finishes the LoadingActivity instance, in addition to the clear-top start above.
        LoadingActivity.finishInstance();
    }
    
    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, result.getInfo());
    }
}
