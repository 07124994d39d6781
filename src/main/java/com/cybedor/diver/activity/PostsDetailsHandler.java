/*
 * Central message sink for PostsDetailsActivity: tasks and listeners send codes here instead of
 * touching views, and each case forwards to one activity method. Code 11 carries the like result
 * from PostsLoadTask, 16 the post deletion from PostsLikeTask, 17 a new comment from
 * PostsAddCommentTask, 18 a comment deletion from PostsReplyTask, and 12 the input-box mode.
 * Unknown codes are ignored.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.bean.ResponseBean;

class PostsDetailsHandler extends Handler {

	final PostsDetailsActivity activity;
	
	/**
	 * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
	 * that creates this object.
	 */
	PostsDetailsHandler(PostsDetailsActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
            	activity.onLikeResult((ResponseBean) msg.obj);
                break;
            // 12 drives the input box: arg1 is the mode. Mode 1 comments on the post with no reply
            // target, mode 2 replies to the comment in obj, mode 0 resets input.
            case 12:
		    		if (msg.arg1 == 1){
		    			// Empty strings, not null, mark that the next submitted comment has no
		    			// reply target.
		    			activity.replyUserId = "";
	        			activity.replyUserName = "";
		    			activity.focusInput("");
		    		} else if (msg.arg1 == 2){ // clicked reply item
		    			CommentBean2 comment = (CommentBean2) msg.obj;
		    			activity.replyUserId = comment.getUserId();
		    			activity.replyUserName = comment.getNickName();
		    			// tip_reply_comment is formatted with the replied-to nickname and becomes
		    			// the input's prompt.
		    			String tip = activity.getString(R.string.tip_reply_comment);
		    			tip = String.format(tip, activity.replyUserName);
		    			activity.focusInput(tip);
		    		} else if (msg.arg1 == 0){ 
		    			activity.resetInput();
		    		}
                break;
            case 16:
            	activity.onPostDeleted((ResponseBean) msg.obj);
            	break;
            case 17:
            	activity.onCommentAdded((ResponseBean) msg.obj);
            	break;
            case 18:
            	// arg1 and arg2 are passed on as received; PostsReplyTask sends 0 and the comment
            	// position.
            	activity.onCommentDeleted(msg.arg1, msg.arg2, (ResponseBean) msg.obj);
            	break;
        }
    }
    
}
