/*
 * compute sends the name with friendUserNo. onSuccess writes the name into the local rows keyed by
 * noteId, then posts message 1 to the activity's handler. A failure only shows the server's text
 * and leaves local data unchanged.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.util.ToastUtil;

/**
 * Sends noteName as the note on the friend activity.friendUserNo. On success the stored remark is
 * updated in three local tables.
 */
class UpdateNoteNameTask extends BaseRequestTask {

    final UpdateNoteNameActivity activity;
    private final String noteName;

    UpdateNoteNameTask(UpdateNoteNameActivity updateNoteNameActivity, String name) {
        activity = updateNoteNameActivity;
        noteName = name;
    }

    @Override
    public ResponseBean compute() {
        UserApi userApi = new UserApi();
        return userApi.addNote(noteName, activity.friendUserNo);
    }

    @Override
    public void onSuccess(ResponseBean rs) {
        // The local rows are keyed by noteId, while the server call used friendUserNo.
        new LocalDataDao().updateFriendRemark(activity.noteId, noteName);

        new LocalDataDao().updateChatListRemark(activity.noteId, noteName);

        new LocalDataDao().updateGroupChatRemark(activity.noteId, noteName);

        // The message goes out only after all three local updates have run.
        HandlerUtil.sendEmptyMessage(activity.handler, 1);
        // The server's success text is also shown through showError.
        ToastUtil.showError(activity, rs.getInfo());
    }

    @Override
    public void onFailure(ResponseBean rs) {
        ToastUtil.showError(activity, rs.getInfo());
    }
}
