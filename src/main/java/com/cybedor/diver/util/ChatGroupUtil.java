/*
 * Copies a group's ids, name and type into a chat-object record, stores it with ConfigStore and
 * sets it as the application's current serviceUser.
 */
package com.cybedor.diver.util;

import com.cybedor.diver.bean.ChatGroup;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.interf.TApplication;

/**
 * Makes a group the chat screen's chat object, as ConfigStore keeps it.
 */
public class ChatGroupUtil {

    public static void saveChatGroup(ChatGroup group) {
        ChatObjectInfoBean info = new ChatObjectInfoBean();
        info.setChatObjectId(group.getTargetId());
        // The group id goes in the username field and the group name in nick.
        info.setUsername(group.getGroupId());
        info.setNick(group.getGroupName());
        info.setChatType(group.getType());
        ConfigStore.saveConfig(info);
        TApplication.serviceUser = info;
    }
}
