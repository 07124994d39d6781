/*
 * Records one outgoing group message built from TApplication.currentUser and the activity's
 * chatInfo. It writes the message row to the local database, sends a display bean to the
 * activity's handler, saves a chat list entry, and finally broadcasts the updateui action so that
 * listeners refresh. The handler message is sent before the chat list entry is saved, and the
 * broadcast comes last, after both database writes. Both chatInfo and currentUser are read on
 * whatever thread runs this runnable.
 */
package com.cybedor.diver.groupchat;

import android.content.Intent;
import android.text.TextUtils;

import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.bean.ContactBean2;
import com.cybedor.diver.bean.GroupChatBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.HandlerUtil;

/**
 * type is not stored in any bean; it is only passed as an argument of the handler message.
 */
class CreateGroupRunnable implements Runnable {
    final GroupChatActivity activity;
    private final String message;
    private final String messageType;
    private final String sendStatus;
    private final String extra;
    private final int type;

    CreateGroupRunnable(GroupChatActivity activity, String message, String messageType, String sendStatus, String extra, int type) {
        this.activity = activity;
        this.message = message;
        this.messageType = messageType;
        this.sendStatus = sendStatus;
        this.extra = extra;
        this.type = type;
    }

    @Override
    public void run() {
        // This is the database row. sendStatus comes from the caller here, while the display bean
        // built below always starts with "0".
        GroupChatBean mChatMessage = new GroupChatBean();
        mChatMessage.setChatMessage(message);
        mChatMessage.setChatObjectId(TApplication.currentUser.getUserId());
        mChatMessage.setChatObjectNick(TApplication.currentUser.getNick());
        mChatMessage.setChatObjectUsername(TApplication.currentUser.getUsername());
        mChatMessage.setChatObjectPortrait(TApplication.currentUser.getPortrait());
        mChatMessage.setMessageType(messageType);
        mChatMessage.setIsMine("1");
        mChatMessage.setIsRead("1");
        mChatMessage.setSendTime(DateUtil.currentDateTime());
        mChatMessage.setSendStatus(sendStatus);
        mChatMessage.setChatObjectDixunNum(TApplication.currentUser.getDixunNum());
        mChatMessage.setChatGroupId(activity.chatInfo.getChatObjectId());
        mChatMessage.setChatGroupName(activity.chatInfo.getUsername());
        mChatMessage.setChatGroupPortrait(activity.chatInfo.getPortrait());
        mChatMessage.setSignature(extra);

        // The chat list entry reuses ContactBean2 fields for other data: the group id goes into
        // both dixunNumber and nickName, the message text into signature, the send time into
        // noteName, the message type into username and the chat type into portraitUrl. Code that
        // reads the chat list has to map these fields back in the same way.
        ContactBean2 chatListBean = new ContactBean2();
        chatListBean.setDixunNumber(activity.chatInfo.getChatObjectId());
        chatListBean.setNickName(activity.chatInfo.getChatObjectId());
        chatListBean.setRemark(activity.chatInfo.getNick());
        chatListBean.setNote(activity.chatInfo.getUsername());
        chatListBean.setPortraitUrl(activity.chatInfo.getChatType());
        chatListBean.setSignature(message);
        chatListBean.setNoteName(DateUtil.currentDateTime());
        chatListBean.setUsername(messageType);
        chatListBean.setType(0);
        chatListBean.setAlias(activity.chatInfo.getPortrait());
        chatListBean.setUserId(TApplication.currentUser.getDixunNum());

        LocalDataDao localDB = new LocalDataDao();

        // The returned id is set on the display bean only when it is non-null; otherwise the bean
        // is sent without an id.
        String messageId = localDB.insertGroupChatMessage(mChatMessage);

        ChatShowBean chatShow = new ChatShowBean();
        if (messageId != null) {
            chatShow.setId(messageId);
        }
        chatShow.setIsMine("1");
        chatShow.setMessage(message);
        chatShow.setMessageType(messageType);
        chatShow.setPortrait(TApplication.currentUser.getPortrait());
        chatShow.setSendStatus("0");
        chatShow.setNick(TApplication.currentUser.getNick());
        chatShow.setUsername(TApplication.currentUser.getUsername());
        chatShow.setDixunNum(TApplication.currentUser.getDixunNum());
        // extra carries the send time of the stored row. The chat list entry calls currentDateTime
        // again, so its time can differ slightly.
        chatShow.setExtra(mChatMessage.getSendTime());
        // For message type "3" the avatar URL is taken from extra only when extra is non-empty.
        // For type "2" it is copied even when empty or null. Any other type leaves it unset.
        if ("3".equals(chatShow.getMessageType())) {
            if (!TextUtils.isEmpty(extra)) {
                chatShow.setAvatarUrl(extra);
            }
        } else if ("2".equals(chatShow.getMessageType())) {
            chatShow.setAvatarUrl(extra);
        }

        // The handler gets what=4, the caller's type as the first argument and chatShow as the
        // object.
        HandlerUtil.sendMessage(activity.handler, 4, type, chatShow);
        localDB.saveChatListItem(chatListBean);

        Intent intent = new Intent();
        intent.setAction("com.cybedor.diver.service.ChatService.updateui");
        activity.sendBroadcast(intent);
    }

}
