/*
 * Dispatches messages posted to the chat activity's handler, keyed by msg.what, into updates of
 * the activity's message list, adapter, emoji panel and title. Background runnables such as the
 * upload tasks post code 50 here rather than changing views themselves. A code with no matching
 * case falls through the switch and is ignored.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cybedor.diver.bean.ChatShowBean;

import java.util.ArrayList;

/**
 * 聊天界面消息分发
 */
@SuppressLint("HandlerLeak")
class ChatHandler extends Handler {
    final ChatActivity activity;
    ChatHandler(ChatActivity activity) {this.activity = activity;}
    
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 41:
                // 消息列表变化通知
                activity.chatAdapter.notifyDataSetChanged();
                // Selecting position messages.size() scrolls past the last item, so the newest
                // message stays in view after the redraw.
                activity.refreshListView.getRefreshableView().setSelection(activity.messages.size());
                break;
                
            case 18:
                activity.faceView.refresh();
                break;
                
            case 3:
                // 消息加载完成
                ArrayList<ChatShowBean> loaded = (ArrayList<ChatShowBean>) msg.obj;
                // arg1 and arg2 carry two integers that are passed on unchanged to
                // onMessagesLoaded along with the loaded list from obj.
                activity.onMessagesLoaded(msg.arg1, msg.arg2, loaded);
                break;
                
            case 4: // 发送消息
                ChatShowBean message = (ChatShowBean) msg.obj;
                int sendType = msg.arg1;
                
                // The message is added to the list first, so messages.size() - 1 below is its
                // index; that index, as a string, travels with the send so that a later failure
                // (code 50) can find the message again.
                ChatActivity.dispatchAddMessage(activity, message);
                
                if (sendType == 3) {
                    activity.sendMediaMessage(message.getMessage(), 1, sendType, false, activity.messages.size() - 1 + "", "");
                } else if (sendType == 4) {
                    // An image path set on the activity sends type 4 as a file upload; an empty or
                    // null path falls back to the media send.
                    if (!TextUtils.isEmpty(activity.imagePath)) {
                        activity.sendFileMessage(activity.imagePath, message.getMessage(), 1, sendType, activity.messages.size() - 1 + "");
                    } else {
                        activity.sendMediaMessage(message.getMessage(), 1, sendType, false, activity.messages.size() - 1 + "", "");
                    }
                } else if (sendType == 2) {
                    activity.sendMediaMessage(message.getMessage(), 1, sendType, false, activity.messages.size() - 1 + "", "");
                } else if (sendType == 9) {
                    activity.sendOrQueueMessage(message.getMessage(), message.getMessageType(), activity.messages.size() - 1 + "", "");
                } else if ("23".equals(message.getMessageType()) || "22".equals(message.getMessageType()) || "21".equals(message.getMessageType())
                        || "1".equals(message.getMessageType()) || "14".equals(message.getMessageType())) {
                    // Send types without their own branch are sent only when the message type is
                    // one of these five codes; any other type is added to the list but not sent.
                    activity.sendOrQueueMessage(message.getMessage(), message.getMessageType(), activity.messages.size() - 1 + "", "");
                }
                break;
                
            case 6:
                ChatShowBean receiveMessage = (ChatShowBean) msg.obj;
                ChatActivity.dispatchAddMessage(activity, receiveMessage);
                // A received message updates the title from chatInfo unless the activity has set a
                // custom title.
                if (!activity.hasCustomTitle) {
                    activity.titleView.setTitle(activity.chatInfo.getTitle());
                }
                
                break;
                
            case 50:
                // msg.obj holds the message index as text, as posted by the upload tasks; status
                // "2" is written through updateMessage with the message id and then copied onto
                // the in-memory bean before the redraw.
                activity.updateMessage("2", activity.messages.get(Integer.parseInt(msg.obj.toString())).getId());
                activity.messages.get(Integer.parseInt(msg.obj.toString())).setSendStatus("2");
                activity.chatAdapter.notifyDataSetChanged();
                break;
        }
        
    }
}
