/*
 * Routes every incoming XMPP message by subject code and type. processPacket handles subjects "0"
 * and "18" itself, sends chat messages to dispatchMessage and sends groupchat messages to
 * handleIncomingMessage. Those branches forward to the service's messageHandler, broadcast intents
 * for screens, write group events to LocalDataDao, play sounds and post notifications. Database
 * updates go to SerialTaskExecutor, and invite joins run on new threads. The service's
 * groupSubjects, groupTags, pendingMessages and currentUser are shared state; currentUser holds
 * the last send time that decides whether delayed group messages still count.
 */
package com.cybedor.diver.chat;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.NotifacationTransitActivity;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.bean.GroupChatBean;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.NotificationHelper;
import com.cybedor.diver.util.ToastUtil;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.json.JSONException;
import org.json.JSONObject;

class MessageDispatcher implements PacketListener {
    final ChatService chatService;

    MessageDispatcher(ChatService chatService) {
        this.chatService = chatService;
    }

    /**
     * Forwards the new name to messageHandler, then replaces the entry cached under groupId in
     * groupSubjects, which later notify calls receive.
     */
    private void saveGroupName(String groupId, String groupName) {
        chatService.messageHandler.dispatchPairUpdate(groupId, groupName);
        chatService.groupSubjects.remove(groupId);
        chatService.groupSubjects.put(groupId, groupName);
    }

    /**
     * Queues a ContactUpdateTask so the database read and write run on SerialTaskExecutor instead
     * of the packet listener's thread.
     */
    private void saveContactAsync(String userId, String phone) {
        SerialTaskExecutor.execute(new ContactUpdateTask(this, userId, phone));
    }

    /**
     * Turns a JSON body such as {"type":"11_01","nickname":"Ann","time":"t"} into a stored type
     * "12" group chat row. It then broadcasts the text, the new row id and the group id. Types
     * 11_01 and 11_02 pick two tip strings placed after the nickname. Any other type, or a
     * JSONException, leaves content empty, but the row is still stored and broadcast.
     */
    private void handleMemberChangeMessage(Message message) {
        if (!TextUtils.isEmpty(message.getBody())) {
            String content = "";
            String sendTime = "";
            try {
                JSONObject jsonObject = new JSONObject(message.getBody());
                String type = jsonObject.getString("type");
                String nickname = jsonObject.getString("nickname");
                sendTime = jsonObject.getString("time");
                if ("11_01".equals(type)) {
                    content = nickname + " " + TApplication.appContext.getString(R.string.group_chat_yrtc);
                } else if ("11_02".equals(type)) {
                    content = nickname + " " + TApplication.appContext.getString(R.string.group_chat_yrjq);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GroupChatBean chatBean = new GroupChatBean();
            chatBean.setChatMessage(content);
            chatBean.setMessageType("12");
            chatBean.setChatGroupId(message.getFrom().substring(0, message.getFrom().lastIndexOf("@")));
            chatBean.setSendTime(sendTime);
            LocalDataDao db = new LocalDataDao();
            String messageId = db.insertGroupChatMessage(chatBean);
            Intent intent = new Intent();
            intent.setAction("com.cybedor.diver.service.ChatService.removemember.update.ui");
            intent.putExtra(TApplication.appContext.getString(R.string.intent_extra_chat), content);
            intent.putExtra(TApplication.appContext.getString(R.string.intent_extra_chat_id), messageId);
            intent.putExtra(TApplication.appContext.getString(R.string.intent_extra_groupid), message.getFrom().substring(0, message.getFrom().lastIndexOf("@")));
            TApplication.appContext.sendBroadcast(intent);
        }
    }

    /**
     * Always broadcasts the removed-notice intent with the group id taken from the body. The rest
     * runs only when the sender id before "@" is not the current user. For the service user's
     * group it broadcasts a destroy-group intent. For any other group it dispatches a UI update
     * and shows a toast ending with the group_name property.
     */
    private void handleGroupRemovedMessage(Context context, Message message) {
        Intent noticeIntent = new Intent();
        noticeIntent.putExtra(context.getString(R.string.intent_extra_groupid), message.getBody());
        noticeIntent.setAction("com.cybedor.diver.service.ChatService.removednotice.updata.appointment.ui");
        context.sendBroadcast(noticeIntent);

        if (!TApplication.currentUser.getUserId().equals(message.getFrom().substring(0, message.getFrom().lastIndexOf("@")))) {
            if (TApplication.serviceUser != null && message.getBody().equals(TApplication.serviceUser.getGroupId())) {
                Intent intent = new Intent();
                intent.putExtra(context.getString(R.string.intent_extra_groupid), message.getBody());

                intent.setAction("com.cybedor.diver.service.ChatService.destroygroupnotice");
                context.sendBroadcast(intent);
            } else {
                chatService.messageHandler.dispatchUpdateUi(message.getBody());
                ToastUtil.show(TApplication.appContext, context.getString(R.string.outpray_group_tips1) + message.getProperty("group_name").toString());
            }

        }
    }

    /**
     * Queues a NicknameUpdateTask on SerialTaskExecutor, in the same way saveContactAsync does.
     */
    private void updateNicknameAsync(String userId, String newNickname) {
        SerialTaskExecutor.execute(new NicknameUpdateTask(this, userId, newNickname));
    }

    /**
     * Hands subject "18" messages to the service's push handling instead of chat dispatch.
     */
    private void ignoreMessage(Message message) {
        chatService.handlePushMessage(chatService, message);
    }

    /**
     * Sends the same first broadcast as handleGroupRemovedMessage, without checking the sender.
     * For the service user's group, the same intent object is given a second action and sent
     * again, so receivers get it under two actions. For other groups it dispatches a UI update,
     * shows a toast and broadcasts the updateui action.
     */
    private void handleGroupDeleteMessage(Context context, Message message) {
        Intent noticeIntent = new Intent();
        noticeIntent.putExtra(context.getString(R.string.intent_extra_groupid), message.getBody());
        noticeIntent.setAction("com.cybedor.diver.service.ChatService.removednotice.updata.appointment.ui");
        context.sendBroadcast(noticeIntent);
        if (TApplication.serviceUser != null && message.getBody().equals(TApplication.serviceUser.getGroupId())) {
            noticeIntent.putExtra(context.getString(R.string.intent_extra_groupid), message.getBody());
            noticeIntent.setAction("com.cybedor.diver.service.ChatService.removednotice");
            context.sendBroadcast(noticeIntent);
        } else {
            chatService.messageHandler.dispatchUpdateUi(message.getBody());
            ToastUtil.show(TApplication.appContext, context.getString(R.string.outpray_group_tips2) + message.getProperty("group_name").toString());
            Intent refresh = new Intent();
            refresh.setAction("com.cybedor.diver.service.ChatService.updateui");
            context.sendBroadcast(refresh);
        }
    }

    /**
     * Posts a one-to-one chat notification unless the foreground check below suppresses it. The
     * top activity is the first entry of getRunningTasks. Any exception, such as an empty task
     * list or a null serviceUser while ChatActivity is on top, is caught and printed, and then no
     * notification appears.
     */
    private void showChatNotification(Context context, Message message) {
        try {
            ActivityManager am = (ActivityManager) TApplication.appContext
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ComponentName cn = am.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity;
            String currentActivity = cn.getClassName();
            // No notice while the sender's own chat is open: its number against the chat's, as the chat compares them.
            if (!(currentActivity.equals("com.cybedor.diver.activity.ChatActivity") && message.getFrom().substring(0,
                    message.getFrom().lastIndexOf("@")).equals(TApplication.serviceUser.getDixunNumber()))) {
                NotificationHelper noticeHelp = new NotificationHelper();
                // Cancels whatever is posted under 19900523, the same number passed to
                // showNotification below and in showGroupNotification.
                noticeHelp.cancelNotification(context, 19900523);

                Intent notificationIntent = new Intent();
                String contentIdentifier = message.getFrom().substring(0, message.getFrom().lastIndexOf("@"));
                // The user id extra keeps the sender up to the last "/" ("u7@host" from
                // "u7@host/phone"), while contentIdentifier cuts at "@" ("u7").
                notificationIntent.putExtra(context.getString(R.string.intent_extra_userid),
                        message.getFrom().substring(0, message.getFrom().lastIndexOf("/")));
                notificationIntent.putExtra(context.getString(R.string.intent_extra_username),
                        (String) message.getProperty("username"));
                notificationIntent.putExtra(context.getString(R.string.intent_extra_nickname),
                        (String) message.getProperty("chat_object_nick"));
                notificationIntent.putExtra(context.getString(R.string.intent_extra_portrait),
                        (String) message.getProperty("chat_object_portrait"));
                notificationIntent.putExtra(context.getString(R.string.intent_extra_messagetype), "1");
                notificationIntent.putExtra(context.getString(R.string.intent_key_chatobject_dixun),
                        contentIdentifier);
                notificationIntent.setClass(context, NotifacationTransitActivity.class);

                // Subject "1" shows the body with each [emoji_NNN] tag of exactly three digits
                // replaced by the emoji label, so "hi [emoji_012]" becomes "hi " plus the label.
                // Subjects 3, 2 and 4 map to fixed strings and 14 maps to the emoji label.
                // Subjects 21, 22 and 23 leave the ticker null.
                String tickerText = null;
                if (message.getSubject().equals("1")) {
                    String content = message.getBody().replaceAll("\\[emoji_[0-9]{3}\\]",
                            context.getString(R.string.chat_biaoqing));
                    tickerText = content;
                } else if (message.getSubject().equals("3")) {
                    tickerText = context.getString(R.string.chat_picture1);
                } else if (message.getSubject().equals("2")) {
                    tickerText = context.getString(R.string.chat_voice1);
                } else if (message.getSubject().equals("4")) {
                    tickerText = context.getString(R.string.chat_address1);
                } else if (message.getSubject().equals("14")) {
                    tickerText = context.getString(R.string.chat_biaoqing);
                }
                // Title and content are both chat_object_nick. The last argument is the hash of
                // the sender id, so it differs per sender.
                noticeHelp.showNotification(context, 19900523, (String) message
                                .getProperty("chat_object_nick"),
                        (String) message.getProperty("chat_object_nick"),
                        tickerText, notificationIntent, contentIdentifier.hashCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a group message from another member. If the message counts and has one of the listed
     * subjects, this method: plays a sound unless the group is the one saved by ChatSettings;
     * forwards the message to messageHandler twice, with "0" and with "2"; starts a thread task
     * for subjects 2 and 4; shows the group notification; and may advance the saved badge time.
     */
    private void handleIncomingChat(Context context, Message message) {
        String sendTime = (String) message.getProperty("send_time");
        // "Delayed" here means the packet carries a jabber:x:delay extension; live messages always
        // pass the check below.
        boolean offline = message.getExtension("x", "jabber:x:delay") != null;
        // delayed messages are only handled when newer than the stored time
        boolean showNotice = !offline
                || chatService.currentUser == null
                || DateUtils.compare(sendTime, chatService.currentUser) > 0;
        if (showNotice
                && ("1".equals(message.getSubject()) || "14".equals(message.getSubject())
                || message.getSubject().equals("3")
                || message.getSubject().equals("2") || message.getSubject().equals("4")
                || message.getSubject().equals("21") || message.getSubject().equals("22")
                || message.getSubject().equals("23"))) {
            if (!ChatSettings.loadChatStateGlobal().equals(
                    message.getFrom().substring(0, message.getFrom().lastIndexOf("@")))) {
                chatService.playNotificationSound();
            }
            chatService.messageHandler.dispatchNotifyMessage(message, "0", chatService.groupSubjects,
                    chatService.groupTags);
            chatService.messageHandler.dispatchNotifyMessageTitled(message, "2", chatService.groupSubjects,
                    chatService.groupTags, "");
            if (message.getSubject().equals("2") || message.getSubject().equals("4")) {
                chatService.messageHandler.startThreadTask(message.getSubject(), message.getBody());
            }
            showGroupNotification(context, message);

            // The saved time is replaced only when sendTime compares greater than currentUser.
            // currentUser itself is not changed here; ConnectionMonitor reloads it from the saved
            // value on reconnect.
            if (chatService.currentUser == null
                    || DateUtils.compare(sendTime, chatService.currentUser) > 0) {
                ChatBadgeHelper.saveBadgeFlag(sendTime);
            }
        }
    }

    /**
     * Posts the group notification only while TApplication.ready is true, first cancelling
     * anything under 19900523, including a one-to-one notice. Title and content come from
     * chat_group_name, and the message type extra is "2" rather than "1".
     */
    private void showGroupNotification(Context context, Message message) {
        try {
            if (TApplication.ready) {
                NotificationHelper noticeHelp = new NotificationHelper();
                noticeHelp.cancelNotification(context, 19900523);
                String contentIdentifier = message
                        .getFrom().substring(0, message.getFrom().lastIndexOf("@"));
                Intent notificationIntent = new Intent();
                // Here the user id and username extras both hold the group id before "@", unlike
                // the one-to-one notice, which keeps the address up to "/".
                notificationIntent.putExtra(context.getString(R.string.intent_extra_userid),
                        message.getFrom().substring(0, message.getFrom().lastIndexOf("@")));
                notificationIntent.putExtra(context.getString(R.string.intent_extra_username),
                        contentIdentifier);
                notificationIntent.putExtra(context.getString(R.string.intent_extra_nickname),
                        (String) message.getProperty("chat_group_name"));
                notificationIntent.putExtra(context.getString(R.string.intent_extra_portrait),
                        (String) message.getProperty("chat_group_portrait"));
                notificationIntent.putExtra(context.getString(R.string.intent_extra_messagetype), "2");
                notificationIntent.setClass(context, NotifacationTransitActivity.class);

                String tickerText = null;
                if (message.getSubject().equals("3")) {
                    tickerText = context.getString(R.string.chat_picture1);
                } else if (message.getSubject().equals("2")) {
                    tickerText = context.getString(R.string.chat_voice1);
                } else if (message.getSubject().equals("4")) {
                    tickerText = context.getString(R.string.chat_address1);
                } else if (message.getSubject().equals("1")) {
                    String content = message.getBody().replaceAll("\\[emoji_[0-9]{3}\\]",
                            context.getString(R.string.chat_biaoqing));
                    tickerText = content;
                } else if (message.getSubject().equals("14")) {
                    tickerText = context.getString(R.string.chat_biaoqing);
                }
                noticeHelp.showNotification(context, 19900523,
                        (String) message.getProperty("chat_group_name"),
                        (String) message.getProperty("chat_group_name"),
                        tickerText, notificationIntent, contentIdentifier.hashCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes chat messages by subject. Subjects 6 and 7 go straight to messageHandler. Subject 8
     * joins the group at once, or is queued in pendingMessages when delayed. Subjects 13 and 12
     * run removal and deletion. Subjects 15 and 16 forward the sender's bare address with "1" or
     * "0". Subject 17 sends a sync request plus a delete broadcast. The content subjects sound,
     * forward and notify. Any other subject is dropped.
     */
    public void dispatchMessage(Context context, Message message) {
        if (message.getSubject().equals("6")) {
            chatService.messageHandler.dispatchIncomingMessage(message);
        } else if (message.getSubject().equals("7")) {
            chatService.messageHandler.dispatchGroupChatMessage(message);
        } else if (message.getSubject().equals("8")) {
            boolean offline = message.getExtension("x", "jabber:x:delay") != null;
            if (offline) {
                chatService.pendingMessages.add(message);
            } else {
                joinGroupAsync(message);
            }
        } else if ("13".equals(message.getSubject())) {
            handleGroupRemovedMessage(context, message);
        } else if ("12".equals(message.getSubject())) {
            handleGroupDeleteMessage(context, message);
        } else if ("15".equals(message.getSubject())) {
            chatService.messageHandler.dispatchRequestCheck(
                    message.getFrom().substring(0, message.getFrom().lastIndexOf("/")), "1");
        } else if ("16".equals(message.getSubject())) {
            chatService.messageHandler.dispatchRequestCheck(
                    message.getFrom().substring(0, message.getFrom().lastIndexOf("/")), "0");
        } else if ("17".equals(message.getSubject())) {
            chatService.messageHandler.dispatchSyncRequest(message.getFrom().substring(0,
                    message.getFrom().lastIndexOf("/")));
            Intent intent = new Intent();
            // The delete broadcast carries the sender id before "@", for example "u7" from
            // "u7@host/phone".
            String contentIdentifier = message
                    .getFrom().substring(0, message.getFrom().lastIndexOf("@"));
            intent.putExtra(context.getString(R.string.intent_extra_chat_sender), contentIdentifier);

            intent.setAction("com.cybedor.diver.service.ChatService.deletenotice");
            context.sendBroadcast(intent);
        } else if (message.getSubject().equals("1") || message.getSubject().equals("14")
                || message.getSubject().equals("3")
                || message.getSubject().equals("2") || message.getSubject().equals("4")
                || message.getSubject().equals("21") || message.getSubject().equals("22")
                || message.getSubject().equals("23")) {
            // The sound is skipped when the sender id before "@" equals the chat id saved by
            // ChatSettings.
            if (!ChatSettings.loadChatStateGlobal().equals(
                    message.getFrom().substring(0, message.getFrom().lastIndexOf("@")))) {
                chatService.playNotificationSound();
            }
            chatService.messageHandler.dispatchTypedMessage(message, "0");

            chatService.messageHandler.dispatchNotifyMessageTitled(message, "1", chatService.groupSubjects,
                    chatService.groupTags, "");
            showChatNotification(context, message);
            if (message.getSubject().equals("2") || message.getSubject().equals("4")) {
                chatService.messageHandler.startThreadTask(message.getSubject(), message.getBody());
            }
        }
    }

    /**
     * Starts a new thread per call, so the XMPP join and the sends in GroupInviteJoinTask do not
     * block packet delivery.
     */
    public void joinGroupAsync(Message message) {
        new Thread(new GroupInviteJoinTask(this, message)).start();
    }

    /**
     * A sender ending with the service name is handled as the room itself. Subject 11 goes to
     * member changes, 19 to saveGroupName, 20 to dispatchGroupMemberAdd, 220 to saveContactAsync
     * and 230 to updateNicknameAsync. Other subjects from the room are dropped. Any other sender
     * is treated as a room member.
     */
    public void handleIncomingMessage(Context context, Message message) {
        String from = message.getFrom();
        if (from.endsWith(XmppConnectionManager.connection.getServiceName())) {
            if ("11".equals(message.getSubject())) {
                handleMemberChangeMessage(message);
            } else if ("19".equals(message.getSubject())) {
                saveGroupName(message.getFrom().substring(0, message.getFrom().lastIndexOf("@")),
                        message.getBody());
            } else if ("20".equals(message.getSubject())) {
                chatService.messageHandler.dispatchGroupMemberAdd(message.getBody(),
                        message.getFrom().substring(0, message.getFrom().lastIndexOf("@")));
            } else if ("220".equals(message.getSubject())) {
                saveContactAsync(from.substring(0, from.lastIndexOf("@")), message.getBody());
            } else if ("230".equals(message.getSubject())) {
                updateNicknameAsync(from.substring(0, from.lastIndexOf("@")), message.getBody());
            }
        } else {
            String chatUid = message.getFrom().substring(message.getFrom().lastIndexOf("/") + 1,
                    message.getFrom().length());
            // messages the current user sent to the group are skipped
            if (!TApplication.currentUser.getUserId().equals(chatUid)) {
                if ("20".equals(message.getSubject())) {
                    chatService.messageHandler.dispatchGroupMemberAdd(message.getBody(),
                            message.getFrom().substring(0, message.getFrom().lastIndexOf("@")));
                } else {
                    handleIncomingChat(context, message);
                }
            }
        }
    }

    /**
     * Casts every packet to Message, so the listener must be registered with a filter that passes
     * only messages, such as MessageFilter. A null subject ends handling. Subjects "0" and "18"
     * are handled before the type is checked. After that, chat and groupchat types take the two
     * routes, and other types are ignored.
     */
    @Override
    public void processPacket(Packet packet) {
        Message message = (Message) packet;
        if (message.getSubject() != null) {
            if (message.getSubject().equals("0")) {
                chatService.showLoginConflict(chatService, message);
                return;
            }
            if (message.getSubject() != null && ("18".equals(message.getSubject()))) {
                ignoreMessage(message);
                return;
            }
        } else {
            return;
        }
        if (message.getType() != null && message.getSubject() != null) {
            if (Message.Type.chat == message.getType()) {
                dispatchMessage(chatService, message);
            } else if (Message.Type.groupchat == message.getType()) {
                handleIncomingMessage(chatService, message);
            }
        }
    }
}
