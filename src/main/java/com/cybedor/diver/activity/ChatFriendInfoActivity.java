/*
 * Shows chat settings for one contact, identified by the jid passed under the did extra.
 * initExtras has to run before initListeners, which sets the two check boxes from stored state:
 * friendCheckBox from a comparison with ChatSettings' global chat state, blacklistCheckBox from
 * LocalDataDao's chat stick flag. initData gives each row and box its own listener class. A
 * RESULT_OK from request 24 is handed straight back to this screen's caller.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.cybedor.diver.R;
import com.cybedor.diver.chat.ChatSettings;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;

public class ChatFriendInfoActivity extends BaseBroadcastActivity {


    private final int maxNameLength = 40;
    private TitleView titleView;
    private View muteRow, clearRow, reportRow, historyRow, deleteRow;

    CheckBox friendCheckBox, blacklistCheckBox;

    String userJid;

    Handler handler = new FriendInfoHandler(this);

    /**
     * Asks for confirmation before clearing the chat history.
     */
    final void confirmClearHistory() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.setting_language));
        dialog.setMessage(getString(R.string.friend_info_apply_restart));
        dialog.setConfirmListener(new ConfirmDialogListener2(this));
        dialog.setCancelButton(getString(R.string.cancle),
                new DismissDialogListener2(this));
        dialog.show();
    }

    /**
     * Shows the clear-history message through DialogUtil, with a DeleteFriendTask as the action.
     */
    final void clearHistory() {
        DialogUtil.showDialog(this, getString(R.string.friend_info_clear_history_message),
                new DeleteFriendTask(this));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_friend_info;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.title_view);
        muteRow = findViewById(R.id.mute_layout);
        clearRow = findViewById(R.id.chat_log_clear_layout);
        reportRow = findViewById(R.id.report_friend_layout);
        friendCheckBox = (CheckBox) findViewById(R.id.new_friend_checkbox);
        blacklistCheckBox = (CheckBox) findViewById(R.id.black_friend);
        historyRow = findViewById(R.id.history_layout);
        deleteRow = findViewById(R.id.delete_layout);

    }

    @Override
    protected void initListeners() {
        titleView.setTitle(getString(R.string.friend_info_title));
        // the part of the jid before "@" is compared with the stored chat state
        if (!TextUtils.isEmpty(userJid) && userJid.indexOf("@") != -1 && ChatSettings.loadChatStateGlobal().equals(
                userJid.substring(0, userJid.indexOf("@")))) {
            friendCheckBox.setChecked(true);
        } else {
            friendCheckBox.setChecked(false);
        }
        // A stick flag of "1" checks blacklistCheckBox; null or any other value leaves it
        // unchecked.
        String stickFlag = new LocalDataDao().getChatStick(userJid);
        if (stickFlag != null && stickFlag.equals("1")) {
            blacklistCheckBox.setChecked(true);
        } else {
            blacklistCheckBox.setChecked(false);
        }
    }

    @Override
    protected void initData() {
        titleView.setDefaultBackBtn();
        clearRow.setOnClickListener(new SelectContactsClickListener(this));
        muteRow.setOnClickListener(new CheckBoxToggleListener(this));
        historyRow.setOnClickListener(new FriendActionClickListener(this));
        friendCheckBox.setOnCheckedChangeListener(new BuddyCheckedChangeListener(this));
        blacklistCheckBox.setOnCheckedChangeListener(new FriendFlagChangeListener(this));
        deleteRow.setOnClickListener(new ToggleCheckBoxListener(this));
        reportRow.setOnClickListener(new MemberInfoClickListener(this));
    }

    @Override
    protected void initExtras() {
        // With no did extra, userJid stays null and the jid checks in initListeners leave
        // friendCheckBox unchecked.
        Intent i = getIntent();
        if (i != null) {
            userJid = i.getStringExtra(getString(R.string.did));
        }

        // The superclass handles its own extras only after userJid has been read.
        super.initExtras();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 24 that carries data closes this screen, forwarding that
        // same Intent to the caller; a null data Intent leaves the screen open.
        if (requestCode == 24 && resultCode == RESULT_OK) {
            if (data != null) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
