package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.PersonalAlbumActivity;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.interf.ItemClickListener;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.CryptoUtils;
import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.util.ScreenUtils;

/**
 * Dispatches row actions by id: 1 confirms a post delete, 2 and 3 open the poster's album, 4
 * handles a comment tap, 10 shows the like popup and 5 resends a pending post. Every action first
 * records the row as selectedPosition, which the popup buttons later use.
 */
class ItemActionListener implements ItemClickListener {

    final CircleFeedAdapter owner;

    ItemActionListener(CircleFeedAdapter circleFeedAdapter) {
        owner = circleFeedAdapter;
    }

    @Override
    public void onItemClick(int actionId, View actionView, int subpos, int position, Object obj) {
        owner.selectedPosition = position;
        switch (actionId) {
            case 1:
                owner.confirmDelete(position);
                break;

            case 2:
            case 3:
                Bundle bundle = new Bundle();
                bundle.putString(owner.context.getString(R.string.intent_key_username),
                        owner.items.get(position).getTitle());
                bundle.putString(owner.context.getString(R.string.personal_intent_nickname),
                        owner.items.get(position).getUserId());
                bundle.putString(owner.context.getString(R.string.intent_key_portrait),
                        owner.items.get(position).getPortrait());
                bundle.putString(owner.context.getString(R.string.intent_key_signature),
                        owner.items.get(position).getAddress());
                bundle.putString(owner.context.getString(R.string.intent_key_url), owner.items.get(position).getTag());
                ActivityNavigator.startActivityWithExtras(owner.context,
                        PersonalAlbumActivity.class, bundle);
                break;

            case 4:
                // A tap on the user's own comment asks to delete it. Any other comment scrolls the
                // row into view (position + 1 skips the header row) and sends code 12 with arg 2
                // and the comment to the hosting screen.
                CommentBean2 comment = owner.items.get(position).getComments().get(subpos);
                if (comment.getUserId().equals(TApplication.currentUser.getUserId())) {
                    owner.confirmDeleteComment(position, subpos);
                    break;
                }
                owner.listView.setSelection(position + 1);
                HandlerUtil.sendMessage(owner.mainHandler, 12, 2, position, comment);
                break;

            case 10:
                int[] loc = new int[2];
                // The popup is placed left of the tapped view: x = viewX - popupWidth - 5 dp, y =
                // viewY - 10 dp. At 3x density with the view at x 900, the 600 px wide popup lands
                // at x 285.
                actionView.getLocationInWindow(loc);

                // Starts true and turns false if any like on the post is by the current user; the
                // label then reads praise or cancel.
                owner.praised = true;
                for (int i = 0; i < owner.items.get(owner.selectedPosition)
                        .getAttachments().size(); i++) {
                    if (owner.items.get(owner.selectedPosition).getAttachments().get(i)
                            .getUserId().equals(TApplication.currentUser.getUserId())) {
                        owner.praised = false;
                    }
                }

                if (owner.praised) {
                    owner.praiseText
                            .setText(R.string.praise);
                } else {
                    owner.praiseText
                            .setText(R.string.cancel);
                }

                owner.popupWindow.showAtLocation(owner.listView, 0,
                        loc[0] - owner.popupWindow.getWidth()
                                - ScreenUtils.dpToPx(owner.context, 5), loc[1]
                                - ScreenUtils.dpToPx(owner.context, 10));

                break;

            case 5:
                // Acts only on status "0". It sets "1" before submitting so a second tap doesn't
                // resend; the signature is the MD5 of the post's toString. SubmitCommentRequest
                // moves "1" to "2" on success or back to "0" on failure.
                if (owner.items.get(position).getStatus().equals("0")) {

                    owner.items.get(position).setStatus("1");
                    owner.submitComment(owner.items.get(position).getImages(), TApplication.currentUser.getToken(),
                            owner.items.get(position).getUserInfoIdAlias(),
                            owner.items.get(position).getExtra(), "", position, CryptoUtils.md5(owner.items.get(position).toString()));
                }

                break;

            default:
                break;
        }
    }
}
