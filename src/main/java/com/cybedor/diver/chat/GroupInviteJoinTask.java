/*
 * Accepts a group invitation on its own thread. It builds the room from the message body and the
 * server's service name, then passes XmppHelper.inviteToRoom an acceptance with subject "1"
 * carrying the group name, the current user's nickname, the portrait and the current time. Last,
 * it posts a subject "20" group message with the chat_object_nick value to the same room; members
 * route that subject to dispatchGroupMemberAdd in MessageDispatcher.
 */
package com.cybedor.diver.chat;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.Logger;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;

class GroupInviteJoinTask implements Runnable {
    final MessageDispatcher owner;
    private final Message message;

    GroupInviteJoinTask(MessageDispatcher owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        MultiUserChat multiUserChat = new MultiUserChat(XmppConnectionManager.connection,
                message.getBody() + "@groupservice." + XmppConnectionManager.connection.getServiceName());
        Message acceptInvitation = new Message();
        acceptInvitation.setProperty("group_name",
                (String) message.getProperty("group_name"));
        acceptInvitation.setProperty("nickname", TApplication.currentUser.getNickname());
        acceptInvitation.setProperty("portrait", (String) message
                .getProperty("portrait"));
        acceptInvitation.setProperty("send_time", DateUtil.currentDateTime());
        acceptInvitation.setSubject("1");
        acceptInvitation.setFrom(TApplication.currentUser.getUserId() + "@"
                + XmppConnectionManager.connection.getServiceName());
        Logger.logTrace("群id" + message.getBody());
        Logger.logTrace("来源===" + message.getFrom());
        // The inviter's address is cut before its last "/", so "u7@host/phone" becomes "u7@host".
        // A sender with no "/" makes substring(0, -1) throw.
        XmppHelper.inviteToRoom(multiUserChat, message.getFrom().substring(0, message.getFrom().lastIndexOf("/")),
                acceptInvitation);
        Message welcomeMessage = new Message();
        welcomeMessage.setBody((String) message.getProperty("chat_object_nick"));
        welcomeMessage.setSubject("20");
        welcomeMessage.setType(Message.Type.groupchat);
        welcomeMessage.setTo(message.getBody() + "@groupservice." + XmppConnectionManager.connection.getServiceName());
        XmppHelper.sendGroupMessage(multiUserChat, welcomeMessage);
    }
}
