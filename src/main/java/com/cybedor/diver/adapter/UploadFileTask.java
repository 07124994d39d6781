/*
 * Runnable that ChatListAdapter.uploadFile submits to SerialTaskExecutor. It deletes a message
 * from local storage by path through LocalDataDao, using either the group or the one-to-one call.
 * If the delete succeeds, it asks the adapter to confirm removing the row.
 */
package com.cybedor.diver.adapter;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

class UploadFileTask implements Runnable {
    final ChatListAdapter adapter;
    private final int position;
    private final String path;

    UploadFileTask(ChatListAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void run() {
        boolean success = false;
        LocalDataDao dao = new LocalDataDao();
        // The last argument is true for the final row in either mode and for any group row; only a
        // one-to-one row that is not last passes false. For example, with 5 items, position 4
        // counts as last.
        if ((adapter.items.size() - 1) == position) {
            if (adapter.isGroupMode) {
                success = dao.deleteGroupChatMessage(path, TApplication.serviceUser.getUserNo(), true);
            } else {
                success = dao.deleteChatMessage(path, TApplication.serviceUser.getUserNo(), true);
            }
        } else {
            if (adapter.isGroupMode) {
                success = dao.deleteGroupChatMessage(path, TApplication.serviceUser.getUserNo(), true);
            } else {
                success = dao.deleteChatMessage(path, TApplication.serviceUser.getUserNo(), false);
            }
        }

        // A failed delete leaves the row in the list and shows no dialog.
        if (success) {
            adapter.confirmDelete(position);
        }
    }
}
