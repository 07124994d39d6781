/*
 * Routes clicks on a post row's views to the holder's ItemClickListener, passing a fixed code per
 * view, the clicked view's id as index, the row position and the post; avatar and name share code
 * 3.
 */
package com.cybedor.diver.contacts;

import android.view.View;

import com.cybedor.diver.R;

class PostActionListener implements View.OnClickListener {
	final PostHolder owner;
	
	PostActionListener(PostHolder holder) {
		owner = holder;
	}
	
	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
        case R.id.item_mene_more_btn:
            owner.itemListener.onItemClick(
                    10, 
                    v, v.getId(), owner.position, owner.post);
            break;
        case R.id.item_home_edit_text:
            owner.itemListener.onItemClick(
                    1, 
                    v, v.getId(), owner.position, owner.post);
            break;
        case R.id.item_home_user_avatar:
        case R.id.item_home_name_text:
            owner.itemListener.onItemClick(
                    3, 
                    v, v.getId(), owner.position, owner.post);
            break;
        // Before forwarding, the action text is switched to the has_comment_tip state without an
        // icon, the same look bindActions gives status "1".
        case R.id.item_home_action_text:
            owner.actionText.setText(owner.context
                    .getString(R.string.has_comment_tip));
            owner.actionText.setCompoundDrawables(null, null, null, null);
            owner.itemListener.onItemClick(
                    5, 
                    v, v.getId(), owner.position, owner.post);
            break;
        default:
            break;
        }
	}
}
