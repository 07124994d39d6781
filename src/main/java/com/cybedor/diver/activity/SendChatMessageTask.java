package com.cybedor.diver.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.cybedor.diver.bean.ChatBean;
import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.bean.ContactBean2;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.HandlerUtil;

/**
 * Stores an outgoing chat message locally, posts it to the chat screen's handler for display and,
 * only while activity.ready is set, saves the chat list entry and broadcasts a UI update.
 */
class SendChatMessageTask implements Runnable {
    final ChatActivity activity;
    private final int type;
    private final String sessionId;
    private final String content;
    private final String extra;
    private final String extraValue;

    /**
     * Parameters are stored by position, not by name: message goes to sessionId, status to
     * content, time to extra, fileUrl to extraValue, messageId to type.
     */
    SendChatMessageTask(ChatActivity activity, String message, String status, String time, String fileUrl, int messageId) {
        this.activity = activity;
        this.sessionId = message;
        this.content = status;
        this.extra = time;
        this.extraValue = fileUrl;
        this.type = messageId;
    }

    @Override
    public void run() {
        ChatBean chat = new ChatBean();
        chat.setEncryptedMessage(sessionId);
        chat.setChatObjectId(activity.chatInfo.getRemark());
        chat.setChatObjectNick(activity.chatInfo.getDixunNumber());
        chat.setChatObjectUsername(activity.chatInfo.getUsername());
        chat.setPortrait(TApplication.currentUser.getPortrait());
        chat.setIsMine("1");
        chat.setMessageType(content);
        chat.setIsRead("1");
        chat.setKey("1");
        // The send time is read once here; the displayed bean copies it from chat, so the stored
        // and shown times always match.
        chat.setSendTime(DateUtil.currentDateTime());
        chat.setSendStatus(extra);
        chat.setMessageSource(ChatBean.STATUS_ONE);
        chat.setChatObjectDixunNum(activity.chatInfo.getUserId());
        chat.setEncryptedId(extraValue);

        ContactBean2 contact = new ContactBean2();
        contact.setDixunNumber(activity.chatInfo.getRemark());
        contact.setNickName(activity.chatInfo.getRemark());
        contact.setRemark(activity.chatInfo.getDixunNumber());
        contact.setNote(activity.chatInfo.getUsername());
        contact.setPortraitUrl(activity.chatInfo.getPortraitUrl());
        contact.setSignature(sessionId);
        contact.setNoteName(DateUtil.currentDateTime());
        contact.setUsername(content);
        contact.setType(0);
        contact.setAlias(activity.chatInfo.getNote());
        contact.setUserId(activity.chatInfo.getUserId());
        // The display name is set only when the nick name is non-empty; otherwise it stays unset.
        if (!TextUtils.isEmpty(activity.chatInfo.getNickName())) {
            contact.setDisplayName(activity.chatInfo.getNickName());
        }

        LocalDataDao db = new LocalDataDao();
        // The insert may return null; the shown bean then keeps no id.
        String chatId = db.insertChatMessage(chat);
        final ChatShowBean shown = new ChatShowBean();
        if (chatId != null) {
            shown.setId(chatId);
        }
        shown.setIsMine("1");
        shown.setNick(TApplication.currentUser.getNickName());
        shown.setMessage(sessionId);
        shown.setMessageType(content);
        shown.setExtra(chat.getSendTime());
        shown.setPortrait(TApplication.currentUser.getPortrait());
        // The display status always starts as "0", whatever send status was stored above.
        shown.setSendStatus("0");
        shown.setUsername(TApplication.currentUser.getUsername());
        shown.setDixunNum(TApplication.currentUser.getUsername());

        // For type "3" the URL is set only when it is non-empty; for "2" and "14" it is set even
        // when empty.
        if ("3".equals(shown.getMessageType()) && !TextUtils.isEmpty(extraValue)) {
            shown.setAvatarUrl(extraValue);
        } else if ("2".equals(shown.getMessageType())) {
            shown.setAvatarUrl(extraValue);
        } else if ("14".equals(shown.getMessageType())) {
            shown.setAvatarUrl(extraValue);
        }

        // Message 4 carries type as arg1 and the bean to display.
        HandlerUtil.sendMessage(activity.handler, 4, type, shown);
        // When ready is false, the message is still stored and shown, but the chat list entry is
        // not saved and no broadcast is sent.
        if (activity.ready) {
            db.saveChatListItem(contact);
            Intent intent = new Intent();
            intent.setAction("com.cybedor.diver.service.ChatService.updateui");
            activity.sendBroadcast(intent);
        }
    }
}
