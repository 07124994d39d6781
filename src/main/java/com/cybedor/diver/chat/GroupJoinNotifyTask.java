/*
 * Handles an incoming group notice. It builds the room from the message body and passes the
 * sender's bare JID to XmppHelper.inviteToRoom, along with a subject "1" message carrying the
 * group name, the current user's nickname and portrait, and the send time. It then posts a subject
 * "20" groupchat message to the same room.
 */
package com.cybedor.diver.chat;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.DateUtil;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * 群邀请通知任务
 */
class GroupJoinNotifyTask implements Runnable {
    final ChatService chatService;
    private final Message message;

    GroupJoinNotifyTask(ChatService chatservice,Message message){
        this.chatService=chatservice;
        this.message=message;
    }

    @Override
    public void run() {

        MultiUserChat muc = new MultiUserChat(XmppConnectionManager.connection, message.getBody()+"@groupservice."+XmppConnectionManager.connection.getServiceName());
        Message msg=new Message();
        msg.setProperty("group_name", (String)message.getProperty("group_name"));
        msg.setProperty("nickname",TApplication.currentUser.getNickname());
        msg.setProperty("portrait", (String)message.getProperty("portrait"));
        msg.setProperty("send_time",DateUtil.currentDateTime());
        msg.setSubject("1");
        msg.setFrom(TApplication.currentUser.getUserId()+"@"+XmppConnectionManager.connection.getServiceName());
        CrashReporter.logTrace("群id"+message.getBody());
        CrashReporter.logTrace("来源==="+message.getFrom());
        // The resource after the last '/' is cut off, so "u@S/r" becomes "u@S". A sender address
        // without '/' makes substring throw.
        XmppHelper.inviteToRoom(muc, message.getFrom().substring(0,message.getFrom().lastIndexOf("/")), msg);

        Message jmsg=new Message();
        // The incoming message's chat_object_nick property becomes this message's body exactly as
        // received.
        jmsg.setBody((String)message.getProperty("chat_object_nick"));
        jmsg.setSubject("20");
        jmsg.setType(Message.Type.groupchat);
        jmsg.setTo(message.getBody()+"@groupservice."+XmppConnectionManager.connection.getServiceName());
        XmppHelper.sendGroupMessage(muc, jmsg);
    }
}
