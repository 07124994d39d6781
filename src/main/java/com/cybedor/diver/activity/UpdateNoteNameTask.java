package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.util.ToastUtil;

/**
 * Sends activity.noteDesc as the note for userId. On success the stored remark is updated in three
 * local tables.
 */
class UpdateNoteNameTask extends BaseRequestTask {

    final UpdateNoteNameActivity activity;
    private final String userId;

    UpdateNoteNameTask(UpdateNoteNameActivity updateNoteNameActivity, String str) {
        activity = updateNoteNameActivity;
        userId   = str;
    }

    @Override
    public ResponseBean compute() {
        UserApi userApi = new UserApi();
        return userApi.addNote(userId, activity.noteDesc);
    }

    @Override
    public void onSuccess(ResponseBean rs) {
        // The friend, chat-list and group-chat tables are all updated, so the remark stays the
        // same in each list.
        new LocalDataDao().updateFriendRemark(activity.noteId, userId);

        new LocalDataDao().updateChatListRemark(activity.noteId, userId);

        new LocalDataDao().updateGroupChatRemark(activity.noteId, userId);

        // Message 1 makes UpdateNoteNameHandler hide the keyboard and finish with the name as the
        // result.
        HandlerUtil.sendEmptyMessage(activity.handler, 1);
        ToastUtil.showError(activity, rs.getInfo());
    }

    @Override
    public void onFailure(ResponseBean rs) {
        ToastUtil.showError(activity, rs.getInfo());
    }
}
