/*
 * Background step that records and shows an outgoing chat message. It builds a ChatBean from the
 * message and chatInfo and inserts it, then builds a ChatShowBean for the list and sends it to the
 * activity handler. Once the activity is ready, it also stores a chat-list entry built from the
 * same data and broadcasts the UI update action.
 */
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

class SendChatMessageTask implements Runnable {
    final ChatActivity activity;
    private final int sendType;
    private final String message;
    private final String messageType;
    private final String sendStatus;
    private final String fileUrl;

    SendChatMessageTask(ChatActivity activity, String message, String messageType, String sendStatus, String fileUrl, int sendType) {
        this.activity = activity;
        this.message = message;
        this.messageType = messageType;
        this.sendStatus = sendStatus;
        this.fileUrl = fileUrl;
        this.sendType = sendType;
    }

    @Override
    public void run() {
        ChatBean chat = new ChatBean();
        chat.setEncryptedMessage(message);
        chat.setChatObjectId(activity.chatInfo.getRemark());
        chat.setChatObjectNick(activity.chatInfo.getDixunNumber());
        chat.setChatObjectUsername(activity.chatInfo.getUsername());
        chat.setPortrait(TApplication.currentUser.getPortrait());
        chat.setIsMine("1");
        chat.setMessageType(messageType);
        chat.setIsRead("1");
        chat.setKey("1");
        // The send time is read once and reused as the shown bean's extra, so the list row and the
        // stored record carry the same timestamp. The contact's noteName reads the clock again.
        chat.setSendTime(DateUtil.currentDateTime());
        chat.setSendStatus(sendStatus);
        chat.setMessageSource(ChatBean.STATUS_ONE);
        chat.setChatObjectDixunNum(activity.chatInfo.getUserId());
        chat.setEncryptedId(fileUrl);

        ContactBean2 contact = new ContactBean2();
        contact.setDixunNumber(activity.chatInfo.getRemark());
        contact.setNickName(activity.chatInfo.getRemark());
        contact.setRemark(activity.chatInfo.getDixunNumber());
        contact.setNote(activity.chatInfo.getUsername());
        contact.setPortraitUrl(activity.chatInfo.getPortraitUrl());
        contact.setSignature(message);
        contact.setNoteName(DateUtil.currentDateTime());
        contact.setUsername(messageType);
        contact.setType(0);
        contact.setAlias(activity.chatInfo.getNote());
        contact.setUserId(activity.chatInfo.getUserId());
        // A null or empty nick name leaves the display name unset.
        if (!TextUtils.isEmpty(activity.chatInfo.getNickName())) {
            contact.setDisplayName(activity.chatInfo.getNickName());
        }

        LocalDataDao db = new LocalDataDao();
        String chatId = db.insertChatMessage(chat);
        final ChatShowBean shown = new ChatShowBean();
        // When insertChatMessage returns null, the shown bean has no id.
        if (chatId != null) {
            shown.setId(chatId);
        }
        shown.setIsMine("1");
        shown.setNick(TApplication.currentUser.getNickName());
        shown.setMessage(message);
        shown.setMessageType(messageType);
        shown.setExtra(chat.getSendTime());
        shown.setPortrait(TApplication.currentUser.getPortrait());
        // The shown bean always starts with status "0", whatever sendStatus the record received.
        shown.setSendStatus("0");
        shown.setUsername(TApplication.currentUser.getUsername());
        shown.setDixunNum(TApplication.currentUser.getUsername());

        // Message types "2" and "14" always take fileUrl as the avatar url, type "3" only when
        // fileUrl is non-empty, and other types leave it unset.
        if ("3".equals(shown.getMessageType()) && !TextUtils.isEmpty(fileUrl)) {
            shown.setAvatarUrl(fileUrl);
        } else if ("2".equals(shown.getMessageType())) {
            shown.setAvatarUrl(fileUrl);
        } else if ("14".equals(shown.getMessageType())) {
            shown.setAvatarUrl(fileUrl);
        }

        // Message 4 carries sendType as arg1 and the bean to display.
        HandlerUtil.sendMessage(activity.handler, 4, sendType, shown);
        // The list entry and the broadcast wait for ready; before that, the message is only stored
        // and shown.
        if (activity.ready) {
            db.saveChatListItem(contact);
            Intent intent = new Intent();
            // An implicit broadcast that carries only this action and no extras.
            intent.setAction("com.cybedor.diver.service.ChatService.updateui");
            activity.sendBroadcast(intent);
        }
    }
}
