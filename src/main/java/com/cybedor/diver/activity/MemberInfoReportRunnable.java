/*
 * Builds a ConfigBean that describes the shown member and saves it through LocalDataDao as a
 * new-friend entry. It reads the activity's member, intent and callerResultCode at run time.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.db.LocalDataDao;

/**
 * Stores a new-friend record in ConfigBean fields by position, e.g. password holds the given
 * jid and phone the user number.
 */
class MemberInfoReportRunnable implements Runnable {

    final MemberInfoActivity activity;
    private final String jid;
    
    MemberInfoReportRunnable(MemberInfoActivity memberInfoActivity, String jid) {
        activity = memberInfoActivity;
        this.jid = jid;
    }
    
    @Override
    public void run() {
        ConfigBean saveConfigBean = new ConfigBean();
        // A callerResultCode of -1 stores "4" in lastLoginTime; any other code, for example 0,
        // stores "3".
        if(activity.callerResultCode != -1) {
            saveConfigBean.setLastLoginTime("3");
        }else {
            saveConfigBean.setLastLoginTime("4");
        }
        // Language, cookie and userKey get the same fixed values for every record.
        saveConfigBean.setLanguage("1");
        saveConfigBean.setCookie("1");
        saveConfigBean.setUserKey(ConfigBean.TYPE_ONE);
        saveConfigBean.setAccount(activity.member.getId());
        saveConfigBean.setPassword(jid);
        // If the intent has extras, the address is the intent's user number when that key exists
        // and stays unset when it does not. If there are no extras, the address is the member's
        // real name.
        if(activity.getIntent().getExtras() != null) {
            if(activity.getIntent().getExtras().containsKey(activity.getString(R.string.intent_userNumber))) {
                saveConfigBean.setAddress(activity.getIntent().getStringExtra(activity.getString(R.string.intent_userNumber)));
            }
        }else {
            saveConfigBean.setAddress(activity.member.getRealName());
        }
        saveConfigBean.setSessionKey(activity.member.getNick());
        saveConfigBean.setDeviceToken(activity.member.getPortrait());
        saveConfigBean.setVersion(activity.member.getSex());
        saveConfigBean.setSecret(activity.member.getSign());
        saveConfigBean.setPhone(activity.member.getUserNo());
        saveConfigBean.setEmail(activity.member.getUsername());
        new LocalDataDao().saveNewFriend(saveConfigBean);
    }

}
