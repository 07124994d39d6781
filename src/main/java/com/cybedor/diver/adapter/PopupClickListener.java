/*
 * Handles the popup's two buttons for the row in selectedPosition and dismisses the popup after
 * any click.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

class PopupClickListener implements View.OnClickListener {

    final CircleFeedAdapter owner;

    PopupClickListener(CircleFeedAdapter circleFeedAdapter) {
        owner = circleFeedAdapter;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.item_mine_op_delete:
                // Sends code 12 with arg 1 and the selected position to the hosting screen.
                HandlerUtil.sendMessage(owner.mainHandler, 12,
                        1, owner.selectedPosition);
                break;

            case R.id.item_mine_op_fav:
                // Acts only on status "2", a post the server has accepted. It passes the post's
                // nickName, which SubmitCommentRequest.onSuccess set to the server's article id.
                if (owner.items.get(owner.selectedPosition).getStatus()
                        .equals("2")) {
                    owner.deleteMessage(owner.selectedPosition, TApplication.currentUser.getUserId(),
                            owner.items.get(owner.selectedPosition).getNickName());
                }
                break;

            default:
                break;
        }

        owner.popupWindow.dismiss();
    }

}
