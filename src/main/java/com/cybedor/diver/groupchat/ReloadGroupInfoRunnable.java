/*
 * The network call runs on the thread that runs this, and the answer, failed or not, is posted to
 * the owner's handler.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.util.HandlerUtil;

/**
 * 重新从服务器读取群信息，结果以消息4交给handler
 */
class ReloadGroupInfoRunnable implements Runnable {
    final NewChatGroupInfo owner;

    ReloadGroupInfoRunnable(NewChatGroupInfo owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HandlerUtil.sendMessage(owner.handler, 4, new GroupApi().getRoomInfo(owner.groupId));
    }
}
