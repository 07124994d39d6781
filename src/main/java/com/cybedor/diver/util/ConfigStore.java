/*
 * Persists the current chat partner through CacheStore under the group named by
 * R.string.cache_group_chat, and seeds a fixed contact with id 4000 into the local chat store.
 * saveConfig and loadConfig use the same resource-string keys, so a field added to one must be
 * added to the other. initServiceContact writes only through LocalDataDao and builds the contact's
 * address from XmppConnectionManager.domain().
 */
package com.cybedor.diver.util;

import com.cybedor.diver.chat.XmppConnectionManager;
import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ChatBean;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.bean.ContactBean2;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

/**
 * 加载配置
 */
public class ConfigStore {

    /**
     * 保存聊天对象信息
     */
    public static void saveConfig(ChatObjectInfoBean info) {
        CacheStore cm = CacheStore.getInstance(TApplication.appContext.getString(R.string.cache_group_chat), Context.MODE_PRIVATE);
        cm.put(TApplication.appContext.getString(R.string.user_id), info.getChatObjectId());
        cm.put(TApplication.appContext.getString(R.string.username), info.getUsername());
        cm.put(TApplication.appContext.getString(R.string.user_nick), info.getNick());
        cm.put(TApplication.appContext.getString(R.string.user_portrait), info.getPortrait());
        cm.put(TApplication.appContext.getString(R.string.chat_type), info.getChatType());
        cm.put(TApplication.appContext.getString(R.string.dixun_number), info.getDixunNumber());
        // The note is stored only for chat type "1"; saving another type leaves any earlier note
        // in the cache untouched.
        if ("1".equals(info.getChatType())) {
            cm.put(TApplication.appContext.getString(R.string.user_note), info.getNote());
        }
    }

    /**
     * 读取聊天对象配置
     *
     * @return ChatObjectInfoBean
     */
    public static ChatObjectInfoBean loadConfig() {
        // Each getter on this fresh bean supplies the fallback, so a key that was never saved
        // leaves the bean's default value.
        ChatObjectInfoBean info = new ChatObjectInfoBean();
        CacheStore cm = CacheStore.getInstance(TApplication.appContext.getString(R.string.cache_group_chat), Context.MODE_PRIVATE);
        info.setChatObjectId(cm.get(TApplication.appContext.getString(R.string.user_id), info.getChatObjectId()));
        info.setUsername(cm.get(TApplication.appContext.getString(R.string.username), info.getUsername()));
        info.setNick(cm.get(TApplication.appContext.getString(R.string.user_nick), info.getNick()));
        info.setPortrait(cm.get(TApplication.appContext.getString(R.string.user_portrait), info.getPortrait()));
        info.setChatType(cm.get(TApplication.appContext.getString(R.string.chat_type), info.getChatType()));
        info.setDixunNumber(cm.get(TApplication.appContext.getString(R.string.dixun_number), info.getDixunNumber()));
        // Chat type must be read before this check; a note left from an earlier type-"1" save is
        // ignored whenever the saved type differs.
        if ("1".equals(info.getChatType())) {
            info.setNote(cm.get(TApplication.appContext.getString(R.string.user_note), info.getNote()));
        }
        return info;
    }


    /***
     * 加载聊天列表客服信息
     */
    public static void initServiceContact(Context context, String defUserNick) {
        ContactBean2 contact = new ContactBean2();

        contact.setPortraitUrl("1");
        contact.setRemark(defUserNick);
        contact.setAlias("28");
        contact.setSignature(context.getString(R.string.contact_def_signature));
        contact.setUsername("1");
        contact.setNoteName(DateUtil.currentDateTime());
        contact.setType(1);
        contact.setNote("4000");
        // Nick and Dixun number share the address "4000@" plus the XMPP domain, which is the same
        // key the message lookup below uses.
        contact.setNickName("4000@" + XmppConnectionManager.domain());
        contact.setDixunNumber("4000@" + XmppConnectionManager.domain());
        contact.setUserId("4000");


        // Runs on every invocation, unlike the message insert below.
        new LocalDataDao().saveChatListItem(contact);

        // Inserts the opening message only when hasChatMessages finds none for this address, so
        // repeated calls add it at most once.
        if (!new LocalDataDao().hasChatMessages("4000@" + XmppConnectionManager.domain())) {
            ChatBean chatBean = new ChatBean();
            chatBean.setEncryptedMessage(context.getString(R.string.contact_def_signature));
            chatBean.setPortrait("28");
            chatBean.setChatObjectId("4000@" + XmppConnectionManager.domain());
            chatBean.setIsMine("2");
            chatBean.setIsRead("2");
            chatBean.setMessageType("28");
            chatBean.setMessageSource(ChatBean.STATUS_ONE);//消息来源类型
            chatBean.setChatObjectNick(defUserNick);//对方用户昵称
            chatBean.setChatObjectUsername("4000");//对方用户名
            chatBean.setSendStatus("1");//消息发送状态
            chatBean.setSendTime(DateUtil.currentDateTime());//消息发送时间
            chatBean.setChatObjectDixunNum("4000");//对方帐号
            new LocalDataDao().insertChatMessage(chatBean);
        }


    }
}
