/*
 * Confirms a dialog choice on a circle feed item by calling CircleFeedAdapter.postComment and then
 * dismissing the dialog. It passes the row position, the page index, the current user's info id
 * and the id of the comment found at that page index.
 */
package com.cybedor.diver.adapter;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class ChoiceActionListener implements DialogListener {
    final CircleFeedAdapter host;
    private final int position;
    private final int pageIndex;

    ChoiceActionListener(CircleFeedAdapter host, int position, int pageIndex) {
        this.host = host;
        this.position = position;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int which, Object result) {
        host.postComment(position, pageIndex, TApplication.currentUser.getUserInfoId(),
                host.items.get(position).getComments().get(pageIndex).getCommentId());
        dialog.dismiss();
    }
}
