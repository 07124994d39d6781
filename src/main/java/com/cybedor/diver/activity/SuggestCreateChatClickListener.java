/*
 * On click, writes the fixed service account into three places and then opens the chat: the global
 * serviceUser, which is also saved to config, a chat-list contact, and a first message. The
 * account id is "4000@" plus the XMPP domain, rebuilt at each use, so all three records share one
 * key. Each database call uses a new LocalDataDao.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.chat.XmppConnectionManager;
import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ChatBean;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.bean.ContactBean2;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ConfigStore;
import com.cybedor.diver.util.DateUtil;

/**
 * Sets up the local records for the built-in service account
 * and navigates the user to the chat activity.
 */
class SuggestCreateChatClickListener implements View.OnClickListener {

    final SuggestActivity activity;

    SuggestCreateChatClickListener(SuggestActivity suggestActivity) {
        activity = suggestActivity;
    }

    @Override
    public void onClick(View v) {
        // Set up the service user
        TApplication.serviceUser = new ChatObjectInfoBean();
        // TApplication.serviceUser is replaced on every click, so any earlier service user object
        // is dropped.
        TApplication.serviceUser.setChatObjectId("4000@" + XmppConnectionManager.domain());
        TApplication.serviceUser.setNick(activity.getString(R.string.recommender_title));
        TApplication.serviceUser.setPortrait("28");
        TApplication.serviceUser.setChatType("1");

        // This runs after all four setters, so the object handed to saveConfig is already filled.
        ConfigStore.saveConfig(TApplication.serviceUser);

        // Create a contact record for the service account in the local db
        ContactBean2 contact = new ContactBean2();
        contact.setPortraitUrl("1");
        contact.setRemark(activity.getString(R.string.recommender_title));
        contact.setAlias("28");
        contact.setSignature(activity.getString(R.string.recommender_content));
        contact.setUsername("1");
        // The note name field holds the current date-time text here, not a name.
        contact.setNoteName(DateUtil.currentDateTime());
        contact.setType(1);
        contact.setNickName("4000@" + XmppConnectionManager.domain());
        contact.setDixunNumber("4000@" + XmppConnectionManager.domain());
        // saveChatListItem is called on every click, whether or not a record for this account
        // already exists.
        new LocalDataDao().saveChatListItem(contact);

        // Insert a first message if none is stored for this account yet
        if (!new LocalDataDao().hasChatMessages("4000@" + XmppConnectionManager.domain())) {
            ChatBean welcome = new ChatBean();
            welcome.setEncryptedMessage(activity.getString(R.string.recommender_content));
            welcome.setPortrait("28");
            welcome.setChatObjectId("4000@" + XmppConnectionManager.domain());
            welcome.setIsMine("2");
            welcome.setIsRead("2");
            welcome.setMessageType("28");
            welcome.setMessageSource(ChatBean.STATUS_ONE);
            welcome.setChatObjectNick(activity.getString(R.string.recommender_title));
            welcome.setSendStatus("1");
            welcome.setSendTime(DateUtil.currentDateTime());
            new LocalDataDao().insertChatMessage(welcome);
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean(activity.getString(R.string.bundle_is_normal_user), true);
        ActivityNavigator.startActivityWithExtras(activity, ChatActivity.class, bundle);
    }
}
