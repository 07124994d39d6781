/*
 * Routes each profile button click on the member info screen by view id. Friend changes go out as
 * broadcasts to the chat service's actions, and the primary and add buttons then show an operating
 * dialog. The portrait and album branches pass data to the next screen through global TApplication
 * fields or a Bundle. The chat branch rebuilds TApplication.serviceUser, saves it with ConfigStore
 * and opens ChatActivity with relation flags.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.chat.XmppConnectionManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ConfigStore;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Handles the profile buttons: portrait preview, primary friend action, add, delete and block,
 * personal album and chat.
 */
class MemberInfoActionClickListener implements android.view.View.OnClickListener {

    final MemberInfoActivity activity;
    
    MemberInfoActionClickListener(MemberInfoActivity memberInfoActivity) {
        activity = memberInfoActivity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
        case R.id.member_info_head:
            ArrayList<String> urls = new ArrayList<String>();
            // The portrait URL is the diver.file.url system property, or a built-in base when that
            // property is unset, with the member's portrait path appended.
            urls.add(System.getProperty("diver.file.url", "http://cdn.example") + activity.member.getPortrait());
            // The shared pendingKeys list is emptied before the URL is added, so afterwards it
            // holds exactly this one entry; activeCount is reset to 0, and the browser is started
            // for a result with request code 30.
            TApplication.pendingKeys.clear();
            TApplication.pendingKeys.addAll(urls);
            TApplication.activeCount = 0;
            bundle = new Bundle();
            bundle.putBoolean(activity.getString(R.string.intent_images_remote), true);
            ActivityNavigator.startActivityForResultWithExtras(activity, ImageBrowseActivity.class, bundle, 30);
            break;
        case R.id.member_info_send_primary_btn:
            // One Intent object carries both broadcasts. It first goes out as deletefriend with
            // the jid and the from-me flag. Its action is then switched to addfriend and the user
            // number is added, so the addfriend broadcast still carries the jid and from-me
            // extras.
            Intent intent = new Intent();
            intent.setAction("com.cybedor.diver.service.ChatService.deletefriend");
            intent.putExtra(TApplication.appContext.getString(R.string.intent_userNumber), activity.member.getJid());
            intent.putExtra(TApplication.appContext.getString(R.string.intent_fromme), true);
            activity.sendBroadcast(intent);
            intent.setAction("com.cybedor.diver.service.ChatService.addfriend");
            intent.putExtra(TApplication.appContext.getString(R.string.intent_friendnumbe), activity.member.getUserNo());
            // The second broadcast goes through the application context rather than the activity.
            TApplication.appContext.sendBroadcast(intent);
          
            OperaSubmitter.submit("05_01");
            DialogUtil.showDialog(activity, activity.getString(R.string.tip_operating));
            // dismissTask is posted to run 10000 ms (10 s) later while the operating dialog shows.
            activity.handler.postDelayed(activity.dismissTask, 10000L);
            break;
        case R.id.member_info_add_friend:
            // The friend request alone, as the chat service's addfriend takes it.
            Intent add = new Intent("com.cybedor.diver.service.ChatService.addfriend");
            add.putExtra(TApplication.appContext.getString(R.string.intent_friendnumbe), activity.member.getUserNo());
            activity.sendBroadcast(add);
            DialogUtil.showDialog(activity, activity.getString(R.string.tip_operating));
            break;
        case R.id.member_info_delete:
            // The contact is dropped at the chat server, then here as when the member drops it.
            Intent delete = new Intent("com.cybedor.diver.service.ChatService.deletefriend");
            delete.putExtra(TApplication.appContext.getString(R.string.intent_userNumber), activity.member.getJid());
            activity.sendBroadcast(delete);
            // sendBroadcast returns before any receiver runs, so deleteNotice does not wait for
            // the chat service.
            activity.deleteNotice(activity.member.getJid());
            break;
        case R.id.member_info_block:
            // Block opens the confirm dialog with the same "1" argument that menu option 1 passes
            // for relation types 2 and 7.
            activity.showConfirmDialog("1");
            break;
        case R.id.member_info_navigator_layout:// 个人相册
            bundle = new Bundle();
            // The member id, not the user number, goes under the user-number key. The user-id key
            // gets the note name whenever it is non-null, even if empty, and the nick otherwise.
            bundle.putString(activity.getString(R.string.intent_user_number), activity.member.getId());
            if (activity.member.getNoteName() != null) {
                bundle.putString(activity.getString(R.string.intent_user_id), activity.member.getNoteName());
            } else {
                bundle.putString(activity.getString(R.string.intent_user_id), activity.member.getNick());
            }
            bundle.putString(activity.getString(R.string.intent_diver_chat_portrait), activity.member.getPortrait());
            bundle.putString(activity.getString(R.string.intent_personal_profile), activity.member.getSign());
            bundle.putString(activity.getString(R.string.intent_user_background), activity.member.getCoverPhoto());
            ActivityNavigator.startActivityWithExtras(activity, PersonalAlbumActivity.class, bundle);
            break;
        case R.id.member_info_chat_btn:// 聊天
            // For user number 4000 the jid is built from memberId plus "@" and the XMPP domain,
            // and the service contact is set up with the nick, so the jid check below passes for
            // that user.
            if (activity.member != null && activity.member.getUserNo() != null && activity.member.getUserNo().equals("4000")) {
                activity.member.setJid(activity.memberId + "@" + XmppConnectionManager.domain());
                ConfigStore.initServiceContact(activity, activity.member.getNick());
            }
            if (activity.member != null && !TextUtils.isEmpty(activity.member.getJid())) {
                // Each chat open replaces the global serviceUser with a new bean. The note is
                // copied only when non-empty, and the bean is saved before any relation check
                // runs.
                TApplication.serviceUser = new ChatObjectInfoBean();
                TApplication.serviceUser.setChatObjectId(activity.member.getJid());
                if (!TextUtils.isEmpty(activity.member.getNoteName())) {
                    TApplication.serviceUser.setNote(activity.member.getNoteName());
                }
                TApplication.serviceUser.setNick(activity.member.getNick());
                TApplication.serviceUser.setUsername(activity.member.getUsername());
                TApplication.serviceUser.setDixunNumber(activity.member.getUserNo());
                TApplication.serviceUser.setChatType("1");
                TApplication.serviceUser.setPortrait(activity.member.getPortrait());
                
                ConfigStore.saveConfig(TApplication.serviceUser);
                Bundle extras = new Bundle();
                // For example, relationType 7 with a user number other than 4000 sets the
                // good-friend flag to false.
                if (2 == activity.relationType
                    || "4000".equals(activity.member.getUserNo())) {
                    extras.putBoolean(activity.getString(R.string.intent_is_good_friend), true);// 是好友
                } else {
                    extras.putBoolean(activity.getString(R.string.intent_is_good_friend), false);// 不是好友
                }
                // Relation type 6 shows a toast and stops here, after serviceUser has already been
                // saved, so no chat opens.
                if (6 == activity.relationType) {
                    ToastUtil.show(activity, activity.getString(R.string.user_question_already_added_friends));
                    break;
                }
                // When editing is not allowed, the chat opens with has-message true and
                // has-add-friend false; otherwise only the good-friend flag is passed.
                if (!activity.allowEdit) {
                    extras.putBoolean(activity.getString(R.string.intent_has_message), true);
                    extras.putBoolean(activity.getString(R.string.intent_has_add_friend), false);
                    ActivityNavigator.startActivityClearTaskWithExtras(activity, ChatActivity.class, extras);
                    break;
                }
                ActivityNavigator.startActivityClearTaskWithExtras(activity, ChatActivity.class, extras);
            }
            break;
        }
    }
}
