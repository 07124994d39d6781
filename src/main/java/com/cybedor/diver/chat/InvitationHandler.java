/*
 * Handles multi-user-chat invitations. For each invite it tries to join the room under the current
 * user's id. It then stores the room, its group name and its portrait in the service's groupChats,
 * groupSubjects and groupTags maps, keyed by the room id. For invites with subject "0" or "1", it
 * rewrites the invite into a subject "4" notice and passes it to the message handler.
 */
package com.cybedor.diver.chat;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.Logger;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;

class InvitationHandler implements InvitationListener {
    final ChatService chatService;
    Context context;

    InvitationHandler(ChatService chatService) {
        this.context = chatService;
        this.chatService = chatService;
    }

    /**
     * Mutates the received invite in place: the subject becomes "4" and group_id is set. For type
     * 0 the body becomes the nickname property plus one tip string; for type 1 it becomes a second
     * tip plus the group name. Any other type keeps the old body.
     */
    private void applyInviteSubject(Context context, Message message, String packetId, int type) {
        message.setSubject("4");
        message.setProperty("group_id", packetId);
        if (type == 0) {
            message.setBody(message
                    .getProperty("nickname") + context.getString(R.string.group_info_addmember_tips1));

        } else if (1 == type) {
            String body = context.getString(R.string.group_info_addmember_tips2)
                    + message.getProperty("group_name");
            message.setBody(body);
        }
        chatService.messageHandler.dispatchNotifyMessageTitled(message, "4", chatService.groupSubjects,
                chatService.groupTags, "");
    }

    private boolean joinInvitedGroup(MultiUserChat multiUserChat, String packetId, Message message) {
        try {
            // The three maps are filled only after join returns, so a join that throws
            // XMPPException leaves no partial entries and returns false, letting the loop try
            // again.
            multiUserChat.join(TApplication.currentUser.getUserId());
            chatService.groupChats.put(packetId, multiUserChat);
            chatService.groupSubjects.put(packetId,
                    (String) message.getProperty("group_name"));
            chatService.groupTags.put(packetId,
                    (String) message.getProperty("portrait"));

            if (message.getSubject().equals("0")) {
                applyInviteSubject(context, message, packetId, 0);
            } else if (message.getSubject().equals("1")) {
                applyInviteSubject(context, message, packetId, 1);
            }
        } catch (XMPPException e) {
            Logger.logTrace("收到邀请后的加群异常===" + e);

            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void invitationReceived(Connection conn, String room, String inviter, String reason,
            String password, Message message) {
        Logger.logTrace("room----" + room);
        Logger.logTrace("message====" + message.toString());
        Logger.logTrace("inviter=====" + inviter);

        MultiUserChat multiUserChat = new MultiUserChat(XmppConnectionManager.connection, room);

        String roomId = room.substring(0, room.lastIndexOf("@"));

        // up to three join attempts
        for (int i = 0; i < 3; i++) {
            if (joinInvitedGroup(multiUserChat, roomId, message)) {
                Logger.logTrace("加入群。。。。。。。。。。。。。。。" + roomId);
                break;
            }
        }

    }

}
