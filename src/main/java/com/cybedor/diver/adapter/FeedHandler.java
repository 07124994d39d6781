/*
 * Routes results from the adapter's background work back to the adapter on this handler's thread,
 * keyed by message code. 100 applies the pull padding, 102 hides the loading view, 11 is a like
 * result, 16 a post delete result and 18 a comment delete result.
 */
package com.cybedor.diver.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cybedor.diver.bean.ResponseBean;

class FeedHandler extends Handler {

    final CircleFeedAdapter owner;

    FeedHandler(CircleFeedAdapter circleFeedAdapter) {
        owner = circleFeedAdapter;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 100:
                owner.setHeaderPadding(owner.pullDistance);
                break;

            case 102:
                // hideLoading always sends arg 0, the only value that hides the view.
                if (msg.arg1 == 0 && owner.loadingView.isShown()) {
                    owner.loadingView.setVisibility(View.GONE);
                }
                break;

            case 11:
                owner.handleLike(msg.arg1, (ResponseBean) msg.obj);
                break;

            case 16:
                owner.handleDelete(msg.arg1, (ResponseBean) msg.obj);
                break;

            case 18:
                owner.removeComment(msg.arg1, msg.arg2, (ResponseBean) msg.obj);
                break;

            default:
                break;
        }

    }

}
