/*
 * Reacts to XMPP connection events for the chat service. A plain close clears the shared
 * connection. An error close either broadcasts a forced-logout intent carrying TApplication.token
 * or asks the service to reconnect. A successful reconnect reloads the value saved by
 * ChatBadgeHelper into currentUser, which MessageDispatcher compares against message send times.
 */
package com.cybedor.diver.chat;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.Logger;

import org.jivesoftware.smack.ConnectionListener;

class ConnectionMonitor implements ConnectionListener {
    final ChatService chatService;

    ConnectionMonitor(ChatService chatService) {
        this.chatService = chatService;
    }

    @Override
    public void connectionClosed() {
        // Clearing the static field means any later reader of XmppConnectionManager.connection
        // sees null until a new connection is assigned.
        XmppConnectionManager.connection = null;
        System.gc();
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        Logger.logTrace("异常关闭" + e);

        // Only this exact error text takes the forced-logout path; any other error, including one
        // with a null message, goes to reconnect.
        if ("stream:error (conflict)".equals(e.getMessage())) {
            XmppConnectionManager.disconnect();
            Logger.logTrace("被迫下线啦" + System.currentTimeMillis());

            Intent intent = new Intent();
            intent.putExtra(chatService.getString(R.string.from_id), TApplication.token);
            intent.setAction("com.cybedor.diver.service.ChatService.warning_out_login");
            chatService.sendBroadcast(intent);
        } else {
            chatService.reconnect();
        }
    }

    @Override
    public void reconnectingIn(int seconds) {
        Logger.logTrace("openfire 正在重启" + seconds);

    }

    @Override
    public void reconnectionFailed(Exception e) {
        Logger.logTrace("openfire重启失败" + e);
    }

    @Override
    public void reconnectionSuccessful() {
        Logger.logTrace("openfire重启成功");
        chatService.currentUser = ChatBadgeHelper.loadBadgeFlag();
    }
}
