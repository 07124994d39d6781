package com.cybedor.diver.view.contacts;

import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;
import com.cybedor.diver.util.OperaSubmitter;

/**
 * Deletes one conversation from local storage in the background. On success it also removes the
 * entry from the page's lists.
 */
class RemoveContactTask
extends ResponseTask {
    final MessageListView page;
    private final int position;
    private final String contactId;

    RemoveContactTask(MessageListView messageListView, int position, String contactId) {
        this.page = messageListView;
        this.position = position;
        this.contactId = contactId;
    }

    @Override
    public void onResponseSuccess(Response response) {
        // The same index is removed from allMessages and messages, so both lists must line up at
        // this position.
        this.page.allMessages.remove(this.position);
        this.page.messages.remove(this.position);
        int newMessageCount = 0;
        // The broadcast carries the sum of getType() over the entries that remain.
        for (int i = 0; i < this.page.allMessages.size(); ++i) {
            newMessageCount += this.page.allMessages.get(i).getType();
        }
        Intent intent = new Intent();
        intent.putExtra(TApplication.appContext.getString(R.string.dive_new_msg_num), newMessageCount);
        intent.setAction("com.cybedor.diver.messagetab.newmessagetips");
        TApplication.appContext.sendBroadcast(intent);
        OperaSubmitter.submit("02_03");
        this.page.adapter.notifyDataSetChanged();
        // Shows the empty layout once the last entry is gone.
        if (this.page.allMessages != null && this.page.allMessages.size() <= 0) {
            this.page.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Response produceResponse() {
        LocalDataDao localDataDao = new LocalDataDao();
        // Chat records are deleted before their list entry.
        localDataDao.deleteChatByObjectId(this.contactId);
        localDataDao.deleteChatListItem(this.contactId);
        return this.buildResponse(true, "", this.position);
    }

    @Override
    public void onResponseFailure(Response response) {
    }
}
