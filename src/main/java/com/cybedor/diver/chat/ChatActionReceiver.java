/*
 * Routes chat-related broadcast intents to ChatService. onReceive matches the intent's action
 * string against a fixed set of names, reads that action's extras using keys taken from string
 * resources, and then calls one ChatService method or starts one worker thread. The extra and
 * intExtra helpers let an action accept several alternative keys for the same value and pick the
 * first one present. A network-change or screen-unlock action triggers a reconnect, and msgtip
 * reloads ChatService.soundSetting. All state lives in the ChatService passed at construction; the
 * receiver keeps none of its own.
 */
package com.cybedor.diver.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.util.CrashReporter;

import java.util.ArrayList;

/**
 * 信息接收器
 */
class ChatActionReceiver extends BroadcastReceiver {
    /**
     * Service whose methods and shared fields (messageHandler, soundSetting, reconnecting,
     * groupSubjects, groupTags) the branches of onReceive use.
     */
    final ChatService chatService;

    ChatActionReceiver(ChatService chatservice){
        this.chatService =chatservice;
    }

    /**
     * The screens that send one action name its extras differently; the first one present is
     * used.
     */
    private static String extra(Context context, Intent it, int... keys) {
        // Keys are tried in the order given, so earlier keys take priority. With keys A and B
        // where only B is set, B's value is returned; with neither set, the result is null. An
        // extra holding a null string counts as absent.
        for (int key : keys) {
            String value = it.getStringExtra(context.getString(key));
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * Presence is checked with hasExtra rather than by value because an int extra cannot be null,
     * so a key present with value 0 still wins over later keys. When no key is present the result
     * is 0, which cannot be told apart from an explicit 0.
     */
    private static int intExtra(Context context, Intent it, int... keys) {
        for (int key : keys) {
            if (it.hasExtra(context.getString(key))) {
                return it.getIntExtra(context.getString(key), 0);
            }
        }
        return 0;
    }

    @Override
    public void onReceive(Context context, Intent it) {
        // Each action is matched by exact string equality and at most one branch runs. getAction()
        // must be non-null or this call throws. Actions not listed fall through and are ignored.
        if(it.getAction().equals("com.cybedor.diver.service.ChatService.send_message")){//发送消息

            String to = it.getStringExtra(context.getString(R.string.mContent));
            String subject = it.getStringExtra(context.getString(R.string.mMentType));
            String restype = it.getStringExtra(context.getString(R.string.mPosition));

            String body="";
            String content="";

            // Only subjects "3" and "2" read the file-info extra. For any other subject, including
            // null, content stays the empty string.
            if("3".equals(subject)||"2".equals(subject)){
                body=it.getStringExtra(context.getString(R.string.mFileInfo));
                content=body;
            }

            chatService.sendChatMessage(context, to, subject, content, restype);
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.create_chat")){
            // create_chat不做处理
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.addfriend")){//加好友
            // The first non-null of six possible keys supplies the id, which is null if none is
            // set; that id is handed to startGroupListener.
            String to=extra(context, it, R.string.username, R.string.official_account_userId, R.string.jid,
                    R.string.json_key_flocaluserid, R.string.app_user_id, R.string.intent_friendnumbe);
            chatService.startGroupListener(context, to);
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.verifyfriend")){//验证好友
            String to=extra(context, it, R.string.intent_head_url, R.string.verify_friend_jid, R.string.verify_jid,
                    R.string.extra_to_jid, R.string.app_verify_jid);
            // remark, to and type each come from their own list of alternative keys, so a sender
            // may use any one name from each list.
            String remark=extra(context, it, R.string.intent_nick_name, R.string.user_jid, R.string.password,
                    R.string.extra_title, R.string.app_nickname);
            int type=intExtra(context, it, R.string.intent_position, R.string.action_position, R.string.item_position,
                    R.string.extra_item_position, R.string.app_verify_position);
            // The arguments are passed in the order remark, to, type, which differs from the order
            // they are read above.
            chatService.verifyFriend(context, remark, to, type);
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.creategroup")){//创建群
            String groupName =it.getStringExtra(context.getString(R.string.groupname));
            String groupDesc =it.getStringExtra(context.getString(R.string.group_desc));
            String listmember=it.getStringExtra(context.getString(R.string.group_members));
            String groupType=it.getStringExtra(context.getString(R.string.group_type));
            // The call takes the type before the description and member list, unlike the order in
            // which the extras are read.
            chatService.enterGroup(context, groupName, groupType, groupDesc, listmember);
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.send_group_message")){//发送群消息

            String groupName =it.getStringExtra(context.getString(R.string.user_name));
            String chatgid=it.getStringExtra(context.getString(R.string.group_id));
            // The value stored under the member_count key is passed on as the portrait argument.
            String portrait=it.getStringExtra(context.getString(R.string.member_count));

            String to = it.getStringExtra(context.getString(R.string.message));
            String subject = it.getStringExtra(context.getString(R.string.type));
            String restype = it.getStringExtra(context.getString(R.string.index));

            String body="";
            String content="";
            // This follows the same rule as one-to-one messages: only subjects "3" and "2" fill
            // content, here from the attachment extra.
            if("3".equals(subject)||"2".equals(subject)){
                body=it.getStringExtra(context.getString(R.string.attachment));
                content=body;
            }
            chatService.sendGroupMessage(context, to, subject, content, restype, chatgid,groupName,portrait);
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.startgrouplisenter")){//开启群聊监听
            String groupid=it.getStringExtra(context.getString(R.string.groupid));
            String groupName=it.getStringExtra(context.getString(R.string.groupname));
            String portrait=it.getStringExtra(context.getString(R.string.portraitPath));
            chatService.joinGroupChat(groupid,groupName,portrait);
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.addgroup")){//加群
            String groupid=it.getStringExtra(context.getString(R.string.add_group_id));
            String nickname=it.getStringExtra(context.getString(R.string.nickname));
            String reason=it.getStringExtra(context.getString(R.string.reason));
            String portrait=it.getStringExtra(context.getString(R.string.group_type));
            // The thread's constructor takes body, group name, image and target in that order. So
            // the group id becomes the message body, the nickname becomes the group name, the
            // group_type extra becomes the portrait, and the reason extra becomes the recipient. A
            // new thread is started for each broadcast.
            new SendGroupMessageThread(chatService, groupid, nickname, portrait, reason, context).start();
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.invitefriend")){//邀请朋友
            // The member list uses the literal key "list" rather than a string resource, so
            // senders must use that exact name. A missing list arrives as null.
            ArrayList<String> list = it.getStringArrayListExtra("list");
            String body=it.getStringExtra(context.getString(R.string.intent_unique_id));
            String groupName =it.getStringExtra(context.getString(R.string.intent_divesite));
            String portrait=it.getStringExtra(context.getString(R.string.intent_diver_title));
            chatService.createGroup(context, list, body, groupName, portrait);
        }else if(it.getAction().equals("com.cybedor.diver.ChatService.sayhello")){//打招呼
            String to=it.getStringExtra(context.getString(R.string.tojid));
            String groupid=it.getStringExtra(context.getString(R.string.mgroupid));
            chatService.addFriend(context, groupid, to);
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.agreeaddgroup")){//同意加群申请
            String groupid=it.getStringExtra(context.getString(R.string.intent_key_groupid));
            String nickname=it.getStringExtra(context.getString(R.string.intent_head_url));
            String userid=it.getStringExtra(context.getString(R.string.intent_key_userid));
            int type=it.getIntExtra(context.getString(R.string.intent_position),0);
            String groupName =it.getStringExtra(context.getString(R.string.intent_key_name));
            String msg=it.getStringExtra(context.getString(R.string.intent_key_msgchat));
            chatService.agreeGroupJoin(context, groupid, nickname, userid,groupName, type,msg);
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.receiveinvite")){//接收到邀请
            String groupid=it.getStringExtra(context.getString(R.string.intent_key_groupid));
            String from=it.getStringExtra(context.getString(R.string.intent_phone));
            String groupName =it.getStringExtra(context.getString(R.string.intent_invite_name));
            String portrait=it.getStringExtra(context.getString(R.string.intent_key_name));
            int type=it.getIntExtra(context.getString(R.string.intent_position),0);
            chatService.receiveInvite(context, groupid, from, groupName,portrait, type);
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.updategroup")){//修改群信息
            String groupid=it.getStringExtra(context.getString(R.string.broadcast_data_chat_id));
            String newGroupName =it.getStringExtra(context.getString(R.string.broadcast_data_name));
            String oldGroupName=it.getStringExtra(context.getString(R.string.broadcast_data_description));
            String hello=it.getStringExtra(context.getString(R.string.broadcast_data_notice));
            String portrait=it.getStringExtra(context.getString(R.string.broadcast_data_photo));

            // Missing coordinates each default to 0.0 and are passed on like real values.
            double longitude=it.getDoubleExtra(context.getString(R.string.broadcast_data_longitude), 0.0);
            double latitude=it.getDoubleExtra(context.getString(R.string.broadcast_data_latitude), 0.0);

            chatService.updateGroup(context, groupid, newGroupName, oldGroupName, hello,longitude,latitude,portrait);
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.destroygroup")){//删除群
            String groupId=it.getStringExtra(context.getString(R.string.broadcast_data_chat_id));
            String groupName =it.getStringExtra(context.getString(R.string.broadcast_data_name));
            chatService.destroyGroup(context, groupId, groupName);
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.removemember")){//删除成员
            ArrayList<String> list=it.getStringArrayListExtra(context.getString(R.string.broadcast_data_array_member_dixun));
            String groupId=it.getStringExtra(context.getString(R.string.broadcast_data_chat_id));
            String groupName =it.getStringExtra(context.getString(R.string.broadcast_data_name));
            // The member list must be present, because iterating a null list throws. Each member
            // id gets its own removeMember call and fills both of the last two arguments; an empty
            // list makes no calls.
            for (String member : list) chatService.removeMember(context, groupId, groupName, member, member);
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.deletefriend")){//删除好友
            String friendJid=extra(context, it, R.string.intent_userNumber, R.string.userInfoId, R.string.app_jid,
                    R.string.friend_userno, R.string.dive_dix_number);
            // The inner lookup is the default for the outer one. intent_fromme wins when present,
            // otherwise app_is_show_dialog is used, otherwise false. For example, with only
            // app_is_show_dialog set to true, the flag is true.
            boolean isnotify=it.getBooleanExtra(context.getString(R.string.intent_fromme),
                    it.getBooleanExtra(context.getString(R.string.app_is_show_dialog), false));
            chatService.deleteFriend(context, friendJid,isnotify);
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.setfriendtype")){//设置加好友类型
            String friendtype=it.getStringExtra(context.getString(R.string.key_boolean));
            String friendJid=it.getStringExtra(context.getString(R.string.key_jid));
            // The values go to dispatchRequestCheck in the order jid, type, which is the reverse
            // of how they are read.
            chatService.messageHandler.dispatchRequestCheck(friendJid, friendtype);
        }else if(it.getAction().equals("com.cybedor.diver.service.ChatService.msgtip")){
            chatService.soundSetting=ChatSettings.loadChatState();
        }else if (it.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")){
            /**
             * 网络变化的时候
             */
            chatService.reconnect();
        }else if(it.getAction().equals(Intent.ACTION_USER_PRESENT)){

            /**
             * 屏幕解锁的时候
             */
            if(!XmppConnectionManager.isConnected()&&!chatService.reconnecting){
                // A connectivity change always reconnects. Unlocking the screen reconnects only
                // when the connection is down and no reconnect is already under way.
                chatService.reconnect();
            }
        } else if(it.getAction().equals("com.cybedor.diver.activity.addfriend_message")){

            /**
             * 收到addfriend_message广播时交给messageHandler处理
             */
            CrashReporter.logTrace("BroadcastFilters.ACTION_ADDFRIEND_MESSAGE====================>");
            String addfriend_jid = it.getStringExtra(context.getString(R.string.JID));
            // The JID must contain '@', and the text before the last '@' is passed as the name, so
            // "alice@host" gives "alice"; a JID without '@' makes substring throw. The flag passed
            // here is 0, whereas VerifyFriendTask passes 1 to the same method.
            chatService.messageHandler.dispatchGroupSend(addfriend_jid, addfriend_jid.substring(0, addfriend_jid.lastIndexOf("@")), 0, chatService.groupSubjects, chatService.groupTags);
        }
    }

}
