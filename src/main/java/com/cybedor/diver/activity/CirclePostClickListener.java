/*
 * Sends the typed reply for the selected circle post and then hides the input.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ToastUtil;

class CirclePostClickListener implements View.OnClickListener {

	final CircleActivity activity;

	CirclePostClickListener(CircleActivity act) {
		activity = act;
	}

    @Override
    public void onClick(View v) {
	    // selectedIndex must be a valid index into items, or get throws.
	    PostBean currnetItem = activity.items.get(activity.selectedIndex);
	    String status = currnetItem.getStatus();
	    // Only a status equal to the string "2" takes a reply; any other status does nothing, and
	    // a null status throws here.
	    if(status.equals("2")){
		    String replyContent = activity.inputEdit.getText().toString().trim();
		    // Trimmed text that is empty shows a hint toast and sends nothing.
		    if(TextUtils.isEmpty(replyContent)){
		        ToastUtil.showToast(activity,  activity.getString(R.string.hint_please_input_content));
		        return ;
		    }
		    String replyObjectName = currnetItem.getNickName();
		    
		    // The reply is aimed at the post author's nickname, together with the activity's
		    // replyName and replyId fields.
		    activity.sendPost(activity.selectedIndex, TApplication.currentUser.getUserId(), replyObjectName, replyContent, activity.replyName, activity.replyId);
		    activity.hideInput();
		}
    }
}
