/*
 * Sends the destroy-group broadcast from its own thread and reads the chat id and group name from
 * the owner when run executes, so owner.groupInfo must be set by then.
 */
package com.cybedor.diver.groupchat;

import android.content.Intent;

import com.cybedor.diver.R;

/**
 * 解散群组：交给聊天服务销毁房间，结果由destroyresult广播返回
 */
class DissolveGroupThread extends Thread {
    final NewChatGroupInfo owner;

    DissolveGroupThread(NewChatGroupInfo owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setAction("com.cybedor.diver.service.ChatService.destroygroup");
        intent.putExtra(owner.getString(R.string.broadcast_data_chat_id), owner.groupId);
        intent.putExtra(owner.getString(R.string.broadcast_data_name), owner.groupInfo.getNaturalName());
        owner.sendBroadcast(intent);
    }
}
