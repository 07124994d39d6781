/*
 * Uploads one or more local files in a background runnable and broadcasts the resulting URLs as a
 * chat message through the activity. Multi-file results are built up in the activity's draft
 * string, which this task appends to and resets, along with pendingFileName. A failed upload
 * outside type 3 posts code 50 with the message index to the activity's handler.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

/**
 * 文件逻辑处理<br>
 * 1.上传文件 <br>
 * 2.上传结果处理<br>	
 */
class ChatMessageSendTask implements Runnable {
    private final int sendType;
    private final String content;
    private final String targetId;
    private final boolean batch;
    private final int batchIndex;
    private final String messageIndex;
    final ChatActivity activity;
    ChatMessageSendTask(ChatActivity activity, int sendType, String content, String targetId, String messageIndex, boolean batch, int batchIndex) {
        this.activity = activity;
        this.sendType = sendType;
        this.content = content;
        this.targetId = targetId;
        this.messageIndex = messageIndex;
         this.batch = batch;
         this.batchIndex = batchIndex;
    }
    
    @Override
    public void run() {
        // Type 3 carries a comma-separated list of paths in content; each is uploaded in turn, and
        // only successful uploads add their URL to draft, with a comma after every one except the
        // last index.
        if (sendType == 3) {
            String messages[] = content.split(",");
            for (int i = 0; i < messages.length; i++) {
                UserApi api = new UserApi();
                ResponseBean result = api.uploadFile(messages[i]);
                if (result.getStatus().equals(
                        ApiClient.RESPONSE_SUCCESS)) {
                    if (i == messages.length - 1) {
                    	activity.draft += result.getObject().toString();
                    } else {
                    	activity.draft += result.getObject().toString() +",";
                    }
                }
            }
            
            // If the last upload failed, the previous URL still ends in a comma, and trimming it
            // keeps the list well formed; with paths a,b where b fails, "urlA," becomes "urlA".
            if (activity.draft.endsWith(",")) {
            	activity.draft = activity.draft.substring(0, activity.draft.length() - 1);
            }
            // targetId, when present, is sent as the extra field; otherwise the activity's
            // pendingFileName is. Both draft and pendingFileName are reset afterwards so the next
            // task starts empty.
            if(!TextUtils.isEmpty(targetId)){
            	activity.sendBroadcastMessage(activity.draft, new StringBuilder(String.valueOf(sendType)).toString(), targetId, messageIndex);
            }else{
            	activity.sendBroadcastMessage(activity.draft, new StringBuilder(String.valueOf(sendType)).toString(), activity.pendingFileName, messageIndex);
            }
            activity.draft = "";
            activity.pendingFileName = "";
            return;
        }
        UserApi api = new UserApi();
        ResponseBean result = api.uploadFile(content);
        if (result.getStatus().equals(
                ApiClient.RESPONSE_SUCCESS)) {
            String url = (String) result.getObject();
            // Outside batch mode the URL is sent at once; type 2 adds the recorder's final
            // duration as the extra field.
            if(batch==false){
            	if(sendType == 2){
            		activity.sendBroadcastMessage(url, new StringBuilder(String.valueOf(sendType)).toString(), activity.recorder.getFinalDuration()+"", this.messageIndex);
            	}else{
            		activity.sendBroadcastMessage(url, new StringBuilder(String.valueOf(sendType)).toString(), "", this.messageIndex);
            	}
            }else{
            	 // In batch mode index 0 stores its URL plus a comma in draft and sends nothing,
            	 // while any other index appends its URL and sends the whole draft; with two
            	 // files, index 0 leaves "u0," and index 1 sends "u0,u1". This relies on the index
            	 // 0 task finishing first.
            	 if(batchIndex==0){
                 	activity.draft += url +",";
                 }else{
                	 activity.draft += url ;
                	 activity.sendBroadcastMessage(activity.draft, new StringBuilder(String.valueOf(sendType)).toString(), targetId, messageIndex);
                	 activity.draft = "";
                 }
            }
        }else{
        	// Failure posts 50 with messageIndex, so ChatHandler sets that message's
        	// status to "2".
        	HandlerUtil.sendMessage(activity.handler, 50, messageIndex);
        }
    }
}
