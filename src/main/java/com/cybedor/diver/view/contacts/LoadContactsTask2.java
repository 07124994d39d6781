/*
 * Loads the local chat list and hands it to MessageListView. produceResponse wraps
 * LocalDataDao().getChatList() in a successful Response with empty info. onResponseSuccess submits
 * the "02_00" event and then passes the list to refreshList with 1. A failure is ignored.
 */
package com.cybedor.diver.view.contacts;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;
import com.cybedor.diver.util.OperaSubmitter;

import java.util.ArrayList;

class LoadContactsTask2
extends ResponseTask {
    final MessageListView page;

    LoadContactsTask2(MessageListView messageListView) {
        this.page = messageListView;
    }

    @Override
    public void onResponseSuccess(Response response) {
        OperaSubmitter.submit("02_00");
        this.page.refreshList((ArrayList)response.getObject(), 1);
    }

    @Override
    public Response produceResponse() {
        return new Response(true, "", new LocalDataDao().getChatList());
    }

    @Override
    public void onResponseFailure(Response response) {
    }
}
