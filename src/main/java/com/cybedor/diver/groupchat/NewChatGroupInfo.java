/*
 * Shows and manages one group chat: its name, announcement, member grid, two chat settings and the
 * exit or destroy button. initExtras reads groupId and groupName from the intent, initViews finds
 * the views, initListeners creates the member list and adapter, restores both check boxes and
 * starts the group info load, and each successful bind then loads the members. initData wires the
 * listener classes of this package, which call back into the package-private methods here. Results
 * return as activity results from the editors, as service broadcasts for rename and destroy, and
 * as handler messages from the leave and remove threads.
 */
package com.cybedor.diver.groupchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BaseBroadcastActivity;
import com.cybedor.diver.activity.MemberInfoActivity;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.GroupInfoBean;
import com.cybedor.diver.bean.GroupMemberBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.chat.ChatSettings;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.ArrayList;

/**
 * 群组信息管理界面
 */
public class NewChatGroupInfo extends BaseBroadcastActivity {
    /**
     * Toggled by tapping the delete placeholder; onRemoveMemberResult sets it true again, so the
     * grid stays in delete mode after a kick.
     */
    public boolean deleteMode;// 是否进入删除模式
    private TitleView titleView;
    private TextView announcementTitleView;
    TextView groupNameView;// 组名
    TextView announcementView;
    private GridView memberGrid;
    /**
     * Bound to the cb_chat_to_top view; its state is the sticky flag that ChatSettingCheckListener
     * saves.
     */
    CheckBox muteCheckBox;
    /**
     * Bound to the cb_newmessage_notification view; initListeners checks it only when the global
     * chat state equals the service user's name.
     */
    CheckBox pinCheckBox;
    private Button exitButton;
    /**
     * Reset from the first member's user nick after each member load and passed as the alias extra
     * when inviting.
     */
    String ownerId;// 群主ID
    private View groupNameRow;
    private View announcementRow;
    private View clearChatRow;
    private View leaveRow;
    private View dissolveRow;
    /**
     * Shared with memberAdapter: real members come first, then an optional invite entry and an
     * optional delete entry, each marked only by its portrait string.
     */
    ArrayList<GroupMemberBean> members;
    GroupMemberAdapter memberAdapter;
    /**
     * Each show method dismisses this dialog if it is still showing before replacing it, so at
     * most one confirmation is open.
     */
    private ConfirmDialog dialog;

    /**
     * 群名称、群公告、群描述、群ID
     */
    String groupName, announcement, announcementTitle, groupId;
    /**
     * 3 and 5 match the message codes that LeaveGroupThread and RemoveMemberThread post to
     * handler.
     */
    private final int addMemberMessage = 3;
    private final int groupInfoMessage = 4;
    private final int removeMemberMessage = 5;
    /**
     * When true, both the title back button and the system back key return RESULT_OK with the
     * group id.
     */
    boolean dataChanged = false;
    public boolean loaded = false;
    /**
     * Filled by the leave and remove threads just before their API call; onRemoveMemberResult then
     * broadcasts this list.
     */
    ArrayList<String> memberIds;// 成员id集合
    ArrayList<String> memberNames;// 成员name集合
    /**
     * Starts as an empty bean in initListeners and is replaced by bindGroupInfo on each load.
     */
    GroupInfoBean groupInfo;
    /**
     * Once the loaded group has a natural name, nickname-update broadcasts no longer overwrite the
     * shown name; it is never reset to false.
     */
    private boolean hasGroupName = false;// 是否自定义过群名称

    @Override
    protected int getLayoutResId() {
        return R.layout.new_chat_group_info;
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        // Reply to requestGroupUpdate: on success the shown name becomes groupName and the details
        // reload, and on failure the view reverts to the previous groupName.
        if ("com.cybedor.diver.service.ChatService.updategroupresponse".equals(intent.getAction())) {
            // A missing success extra counts as success here, while the destroy result below
            // defaults to failure.
            boolean success = intent.getBooleanExtra(getString(R.string.broadcast_data_success), true);
            DialogUtil.dismissDialog();
            if (success) {
                ToastUtil.show(this, getString(R.string.group_name_modify_success));
                groupName = groupNameView.getText().toString();
                reloadGroupInfo();
            } else {
                groupNameView.setText(groupName);
                ToastUtil.show(this, getString(R.string.group_name_modify_fail));
            }
        } else if ("com.cybedor.diver.service.ChatService.destroyresult".equals(intent.getAction())) {
            DialogUtil.dismissDialog();
            boolean success = intent.getBooleanExtra(getString(R.string.broadcast_data_success), false);
            if (success) {
                // Local data is removed, other screens get the deletegroupsuccess broadcast, and
                // the screen finishes with RESULT_OK.
                deleteLocalGroup();
                ToastUtil.show(this, getString(R.string.group_destroy_success));
                sendBroadcast(new Intent("com.cybedor.konka.service.ChatService.deletegroupsuccess"));
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                ToastUtil.show(this, getString(R.string.group_destroy_fail));
            }
        } else if ("com.cybedor.diver.service.ChatService.updatenickname.update.ui".equals(intent.getAction())) {
            String roomName = intent.getStringExtra(getString(R.string.broadcast_data_name));
            // Only groups without a custom name follow the room name carried in this broadcast.
            if (!hasGroupName) {
                groupNameView.setText(roomName);
                titleView.setTitle(roomName);
            }
        }
        // The base class still sees every broadcast after the cases above.
        super.onBroadcastReceived(context, intent);
    }


    private void deleteLocalGroup() {
        SerialTaskExecutor.execute(new DeleteLocalGroupRunnable(this));
    }

    void bindGroupInfo(GroupInfoBean info) {
        groupInfo = info;
        // The service user's name and image follow the group whenever a non-null bean arrives,
        // even one without an id.
        if (groupInfo != null && TApplication.serviceUser != null) {
            TApplication.serviceUser.setNaturalName(info.getNaturalName());
            TApplication.serviceUser.setImage(info.getImage());
        }
        // Null or id-less info, such as an empty local record, stops here: the views keep their
        // content and no member load starts.
        if (info == null || TextUtils.isEmpty(info.getId())) {
            return;
        }

        announcementTitle = info.getDescription();
        announcement = info.getNotice();

        // An empty natural name falls back to the temp name. For example, natural "" and temp "A,
        // B" shows "A, B" and leaves hasGroupName unchanged.
        if (TextUtils.isEmpty(info.getNaturalName())) {
            groupName = info.getTempName();
        } else {
            groupName = info.getNaturalName();
            hasGroupName = true;
        }

        groupNameView.setText(groupName);
        titleView.setTitle(groupName);

        // Groups with the fixed type id show both the title and the notice; other groups hide the
        // title and show the notice only when it has text.
        if (!TextUtils.isEmpty(groupInfo.getTypeId()) && "ad63a2bae36b47e1b53ace1689e4d468".equals(groupInfo.getTypeId())) {
            announcementTitleView.setText(announcementTitle);
            announcementView.setText(announcement);
        } else {
            announcementTitleView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(announcement)) {
                announcementView.setVisibility(View.GONE);
            } else {
                announcementView.setVisibility(View.VISIBLE);
            }
            announcementView.setText(announcement);

        }
        // Alias "1" marks the owner, whose button reads destroy, except for the fixed type where
        // it is hidden. Any other non-null alias reads quit, and a null alias leaves the button as
        // laid out.
        if (info.getAlias() != null) {
            if ("1".equals(info.getAlias())) {
                if (!TextUtils.isEmpty(groupInfo.getTypeId()) && "ad63a2bae36b47e1b53ace1689e4d468".equals(groupInfo.getTypeId())) { // 通告群不能解散
                    exitButton.setVisibility(View.GONE);
                } else {
                    exitButton.setVisibility(View.VISIBLE);
                    exitButton.setText(getString(R.string.destroy_chat));
                }
            } else {
                exitButton.setText(getString(R.string.quit_group));
            }
        }
        // Every successful bind also reloads the members, so a reload after a rename refreshes the
        // grid too.
        loadMemberList();
    }

    final void reloadGroupInfo() {
        SerialTaskExecutor.execute(new ReloadGroupInfoRunnable(this));
    }

    /**
     * On success, clears local data, broadcasts deletegroupsuccess and finishes with RESULT_OK and
     * the destroy extra set to true; otherwise shows the server's info text and stays open.
     */
    void onDeleteGroupResult(ResponseBean response) {
        DialogUtil.dismissDialog();
        if (ApiClient.RESPONSE_SUCCESS.equals(response.getStatus())) {
            deleteLocalGroup();
            ToastUtil.show(this, getString(R.string.quit_group_success));
            sendBroadcast(new Intent("com.cybedor.konka.service.ChatService.deletegroupsuccess"));
            Intent intent = getIntent();
            intent.putExtra(getString(R.string.intent_data_destroy), true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.show(this, response.getInfo());
        }
    }

    void openMemberInfo(String dixunNumber) {
        Bundle extras = new Bundle();
        extras.putString(getString(R.string.intent_data_dixunnum), dixunNumber);
        ActivityNavigator.startActivityWithExtras(this, MemberInfoActivity.class, extras);
    }

    /**
     * memberIds still holds the member that RemoveMemberThread stored, and it goes out in the
     * removemember broadcast before the list reloads.
     */
    final void onRemoveMemberResult(ResponseBean response) {
        DialogUtil.dismissDialog();
        if (ApiClient.RESPONSE_SUCCESS.equals(response.getStatus())) { // 移除房间成员成功
            deleteMode = true;
            Intent intent = new Intent();
            intent.setAction("com.cybedor.diver.service.ChatService.removemember");
            intent.putStringArrayListExtra(getString(R.string.broadcast_data_array_member_dixun), memberIds);
            intent.putExtra(getString(R.string.broadcast_data_chat_id), groupId);
            intent.putExtra(getString(R.string.broadcast_data_name), groupName);
            sendBroadcast(intent);
            ToastUtil.show(this, getString(R.string.remove_member_success));
            memberAdapter.notifyDataSetChanged();
            loadMemberList();
        } else {
            ToastUtil.show(this, response.getInfo());
        }
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.title);
        exitButton = (Button) findViewById(R.id.chat_destroy);
        groupNameView = (TextView) findViewById(R.id.tv_group_name);
        memberGrid = (GridView) findViewById(R.id.gv_get_member);
        announcementView = (TextView) findViewById(R.id.tv_set_announcement);
        announcementTitleView = (TextView) findViewById(R.id.tv_announcement_title);
        pinCheckBox = (CheckBox) findViewById(R.id.cb_newmessage_notification);
        muteCheckBox = (CheckBox) findViewById(R.id.cb_chat_to_top);
        groupNameRow = findViewById(R.id.rl_group_name);
        announcementRow = findViewById(R.id.rl_set_announcement);
        clearChatRow = findViewById(R.id.rl_clean_up_chat);
        leaveRow = findViewById(R.id.cl_do_not_disturb);
        dissolveRow = findViewById(R.id.rl_new_messages_notification);
    }

    @Override
    protected void initListeners() {
        // Falls back to the generic group chat title when the intent carried no name.
        if (TextUtils.isEmpty(groupName)) {
            titleView.setTitle(R.string.group_chat);
        } else {
            titleView.setTitle(groupName);
        }
        // A fresh bean and a fresh list replace any earlier ones, so the adapter created next is
        // bound to this exact list object.
        groupInfo = new GroupInfoBean();
        members = new ArrayList<GroupMemberBean>();

        memberAdapter = new GroupMemberAdapter(this, members);
        memberGrid.setAdapter(memberAdapter);

        // Checked only when the stored global chat state equals the service user's name; a missing
        // service user leaves it unchecked.
        if (TApplication.serviceUser != null && !TextUtils.isEmpty(TApplication.serviceUser.getUsername())
                && ChatSettings.loadChatStateGlobal().equals(TApplication.serviceUser.getUsername())) {
            pinCheckBox.setChecked(true);
        } else {
            pinCheckBox.setChecked(false);
        }
        // isStick stays "" without a service user, and a null from the DAO also leaves the box
        // unchecked.
        String isStick = "";
        if (TApplication.serviceUser != null && !TextUtils.isEmpty(TApplication.serviceUser.getUsername())) {
            isStick = new LocalDataDao().getChatStick(TApplication.serviceUser.getUsername());
        }
        if (isStick != null && isStick.equals("1")) {
            muteCheckBox.setChecked(true);
        } else {
            muteCheckBox.setChecked(false);
        }

        // Loading starts after the adapter and boxes exist, because its results write into members
        // and the views.
        loadGroupInfo();
    }

    @Override
    protected void initData() {
        titleView.setBackBtn(new BackClickListener(this));


        GroupInfoClickListener listener = new GroupInfoClickListener(this);

        groupNameRow.setOnClickListener(listener);
        announcementRow.setOnClickListener(listener);
        clearChatRow.setOnClickListener(listener);
        // The exit button shares the row listener; its id chat_destroy selects showExitDialog.
        exitButton.setOnClickListener(listener);

        memberGrid.setOnItemClickListener(new MemberItemClickListener(this));

        // 会话置顶、消息免打扰
        muteCheckBox.setOnCheckedChangeListener(new ChatSettingCheckListener(this));

        leaveRow.setOnClickListener(new CheckBoxToggleListener(this));
        dissolveRow.setOnClickListener(new CheckBoxToggleListenerB(this));
        pinCheckBox.setOnCheckedChangeListener(new GroupNotifyCheckListener(this));
    }

    private void loadGroupInfo() {
        TaskExecutor.execute(new GroupInfoTask(this));
    }

    private void loadMemberList() {
        TaskExecutor.execute(new GroupMemberListTask(this));
    }

    void onMembersLoaded(ResponseBean response) {
        if (ApiClient.RESPONSE_SUCCESS.equals(response.getStatus())) {
            // This local groupInfo shadows the field; the type and alias checks below read the
            // activity's bean through this.
            GroupInfo2 groupInfo = (GroupInfo2) response.getObject();
            members.clear();
            members.addAll(groupInfo.getMembers());
            // The list is saved before the placeholders are appended to members, so the local copy
            // holds real members only.
            saveMemberList(groupInfo.getMembers());
            if (members != null && members.size() > 0) {
                if (groupInfo != null) {
                    // The first member is taken as the group owner.
                    ownerId = members.get(0).getUserNick(); //重置群主id
                    if (TextUtils.isEmpty(this.groupInfo.getTypeId()) || !"ad63a2bae36b47e1b53ace1689e4d468".equals(this.groupInfo.getTypeId())) { // 不是通告群可以添加群成员
                        GroupMemberBean memberBean = new GroupMemberBean();
                        memberBean.setPortrait("invitation_member");
                        members.add(memberBean);
                    }

                    // The count includes the invite placeholder. For example, an owner alone in a
                    // normal group gives [owner, invite], size 2 > 1, so a delete entry is added
                    // too.
                    if ("1".equals(this.groupInfo.getAlias()) && members.size() > 1) { // 群主才能删除群成员
                        GroupMemberBean memberBean = new GroupMemberBean();
                        memberBean.setPortrait("delete_member");
                        members.add(memberBean);
                    }
                }
                // A non-success status skips all of this and leaves the grid as it was.
                memberAdapter.notifyDataSetChanged();
            }
        }
    }

    final void updateMemberAdapter() {
        // An empty local list returns early, so an empty cache shows no invite placeholder either.
        if (members == null || members.size() <= 0) {
            return;
        }

        // Applies the same owner and placeholder rules as onMembersLoaded, here to the list copied
        // from the local database.
        if (groupInfo != null) {
            ownerId = members.get(0).getUserNick(); //重置群主id
            if (TextUtils.isEmpty(groupInfo.getTypeId()) || !"ad63a2bae36b47e1b53ace1689e4d468".equals(groupInfo.getTypeId())) { // 不是通告群可以添加群成员
                GroupMemberBean memberBean = new GroupMemberBean();
                memberBean.setPortrait("invitation_member");
                members.add(memberBean);
            }

            if ("1".equals(groupInfo.getAlias()) && members.size() > 1) { // 群主才能删除群成员
                GroupMemberBean memberBean = new GroupMemberBean();
                memberBean.setPortrait("delete_member");
                members.add(memberBean);
            }
        }

        memberAdapter.notifyDataSetChanged();

    }


    void removeMember(GroupMemberBean user) {
        // The loading dialog is given the removal thread, and its result returns through handler
        // message 5.
        DialogUtil.showDialog(this, getString(R.string.data_loading), new RemoveMemberThread(this, user));
    }

    public void askRemoveMember(GroupMemberBean user) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.app_name));
        dialog.setMessage(getString(R.string.kick_member_confirm));
        // Confirm runs ConfirmRemoveMemberListener for this user; the right button only dismisses.
        dialog.setListener(new ConfirmRemoveMemberListener(this, user));
        dialog.setRightButton(getString(R.string.cancel), new CancelRemoveMemberListener(this));
        dialog.show();
    }

    final void showClearChatDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.app_name));
        dialog.setMessage(getString(R.string.clear_chat_confirm));
        dialog.setListener(new ClearChatConfirmListener(this));
        dialog.setRightButton(getString(R.string.cancel), new ClearChatCancelListener(this));
        dialog.show();
    }

    /**
     * 解散群组
     */
    final void confirmDissolveGroup() {
        DialogUtil.showDialog(this, getString(R.string.destroying), new DissolveGroupThread(this));
    }


    /**
     * 退出群聊弹框处理
     */
    final void showExitDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.app_name));

        // The owner (alias "1") gets the destroy confirmation through setListener; others get the
        // quit confirmation on an explicit left button.
        if ("1".equals(groupInfo.getAlias())) {
            dialog.setMessage(getString(R.string.exit_group_confirm));
            dialog.setListener(new DestroyGroupConfirmListener(this));
            dialog.setRightButton(getString(R.string.cancel), new CancelDestroyGroupListener(this));
            dialog.show();
        } else {
            dialog.setMessage(getString(R.string.quit_group_confirm));
            dialog.setLeftButton(getString(R.string.confirm), new QuitGroupConfirmListener(this));
            dialog.setRightButton(getString(R.string.cancel), new CancelQuitGroupListener(this));
            dialog.show();
        }

    }


    /**
     * 离开群组
     */
    final void leaveGroup() {
        // The loading dialog is given the leave thread, whose result returns through handler
        // message 3.
        DialogUtil.showDialog(this, getString(R.string.data_loading), new LeaveGroupThread(this));
    }

    @Override
    protected void initExtras() {
        Intent intent = getIntent();
        // groupId keys every load, save and broadcast on this screen; groupName only seeds the
        // initial title.
        groupId = intent.getStringExtra(getString(R.string.intent_data_groupid));
        groupName = intent.getStringExtra(getString(R.string.intent_data_name));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 16, a new name: it is shown at once and sent to the service; the
        // updategroupresponse broadcast then confirms it or reverts the view.
        if (16 == requestCode && Activity.RESULT_OK == resultCode) { // 修改群聊名称
            if (data != null) {
                String name = data.getStringExtra(getString(R.string.broadcast_data_name));
                groupNameView.setText(name);
                titleView.setTitle(name);
                requestGroupUpdate();
            }
        } else if (23 == requestCode && Activity.RESULT_OK == resultCode) { // 修改群公告
            if (data != null) {
                String announcement = data.getStringExtra(getString(R.string.broadcast_data_notice));
                announcementView.setText(announcement);
                announcementView.setVisibility(View.VISIBLE);
                saveAnnouncement(this, announcement);
            }
        } else if (80 == requestCode && Activity.RESULT_OK == resultCode) { // 添加群成员
            ActivityNavigator.finishWithTransition(this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void saveAnnouncement(Context context, String notice) {
        TaskExecutor.execute(new UpdateGroupNameTask(this, notice, context));
    }

    private void requestGroupUpdate() {
        // The loading dialog stays up until the updategroupresponse broadcast dismisses it.
        DialogUtil.showDialog(this, getString(R.string.opertion_loading));
        Intent intent = new Intent();
        intent.setAction("com.cybedor.diver.service.ChatService.updategroup");
        intent.putExtra(getString(R.string.broadcast_data_chat_id), groupId);
        // Name and notice are read from the views, so the request carries the edited name together
        // with the current values of the other fields.
        intent.putExtra(getString(R.string.broadcast_data_name), groupNameView.getText().toString());
        intent.putExtra(getString(R.string.broadcast_data_description), groupInfo.getDescription());
        intent.putExtra(getString(R.string.broadcast_data_notice), announcementView.getText().toString());
        intent.putExtra(getString(R.string.broadcast_data_longitude), groupInfo.getLatitude());
        intent.putExtra(getString(R.string.broadcast_data_latitude), groupInfo.getLongitude());
        intent.putExtra(getString(R.string.broadcast_data_photo), groupInfo.getImage());
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        // Returns the same result as BackClickListener, here for the system back key.
        if (dataChanged) {
            Intent intent = getIntent();
            intent.putExtra(getString(R.string.broadcast_data_chat_id), groupId);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    private void saveMemberList(ArrayList<GroupMemberBean> memberList) {
        SerialTaskExecutor.execute(new UpdateGroupMembersRunnable(this, memberList));
    }

    /**
     * Receives the leave and remove threads' results; it is built with this activity.
     */
    Handler handler = new GroupInfoHandler(this);
}
