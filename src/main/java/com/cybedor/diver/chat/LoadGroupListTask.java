/*
 * Fetches the current user's rooms from the group API. On success it stores them in
 * ChatService.groupMessages, records each room's natural name and portrait keyed by room name in
 * groupSubjects and groupTags, and starts listening on each room. Those two maps are what
 * dispatchGroupSend later receives from other tasks.
 */
package com.cybedor.diver.chat;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.groupchat.GroupApi;
import com.cybedor.diver.groupchat.GroupInfo;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CrashReporter;

import java.util.ArrayList;

/**
 * 加载群组列表,开始对群组进行监听.
 */
class LoadGroupListTask implements Runnable {
    final ChatService chatService;

    LoadGroupListTask(ChatService chatservice){
        this.chatService=chatservice;
    }

    @Override
    public void run() {
        CrashReporter.logPair("Chat====","\u5f00\u542f\u7fa4\u804a\u76d1\u542c\uff0c\u5217\u8868\uff01\uff1d\uff1d\uff1d\uff1d\uff1d\uff1d\uff1d\uff1d\uff1d\uff1d\uff1d\uff1d\uff1d\uff1d\uff1d\u300b");

        // Only the username is given; the other filter arguments are null.
        ResponseBean responseBean =new GroupApi().getMyRooms(TApplication.currentUser.getUsername(), null, null, null, null,
                null);

        // On any status other than success, the shared list and maps are left unchanged.
        if(responseBean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)){

            // The list is replaced rather than merged, and the cast requires the response object
            // to be a list of GroupInfo.
            chatService.groupMessages=(ArrayList<GroupInfo>) responseBean.getObject();
            if(chatService.groupMessages.size()>0) {
                for (int i = 0; i < chatService.groupMessages.size(); i++) {
                    // Entries are only added or overwritten, never removed, so a room missing from
                    // this response keeps its old name and portrait.
                    chatService.groupSubjects.put(chatService.groupMessages.get(i).getName(), chatService.groupMessages.get(i).getNaturalName());
                    chatService.groupTags.put(chatService.groupMessages.get(i).getName(), chatService.groupMessages.get(i).getPortrait());
                    chatService.joinGroupChat(chatService.groupMessages.get(i).getName(), chatService.groupMessages.get(i).getNaturalName(), chatService.groupMessages.get(i).getPortrait());
                }
            }
        }
    }
}
