/*
 * Main-thread handler of the friend-circle screen, fed by the background runnables. Message 4
 * delivers a server list result, 17 a comment result, 21 the first page of stored posts and 22 a
 * further page, while 12 opens or closes the comment input. It writes the activity's
 * selectedIndex, reply fields and the items list that the adapter shows.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.OperaSubmitter;

import java.util.ArrayList;

class CircleHandler extends Handler {
    final CircleActivity activity;

    CircleHandler(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                activity.handleListResult((ResponseBean) msg.obj, msg.arg1);
                return;
            case 12:
                // Every message 12 is reported as operation "06_03" before arg1 is read.
                OperaSubmitter.submit("06_03");
                // arg1 picks the input mode: 1 opens a plain comment on post arg2, 2 opens a reply
                // to the comment bean in obj, 0 hides the input, and any other value does nothing.
                if (msg.arg1 == 1) {
                    activity.selectedIndex = msg.arg2;
                    activity.replyName = "";
                    activity.replyId = "";
                    activity.showInput("");
                    // Scrolls to list row selectedIndex + 1, so post 3 selects row 4.
                    activity.listView.setSelection(activity.selectedIndex + 1);
                    // Opening the input closes an open face panel and restores the face button
                    // icon.
                    if (activity.faceView.isShown()) {
                        activity.faceView.setVisibility(View.GONE);
                        activity.faceButton.setImageResource(R.drawable.chat_input_face);
                        return;
                    }
                    return;
                } else if (msg.arg1 != 2) {
                    if (msg.arg1 == 0) {
                        activity.hideInput();
                        return;
                    }
                    return;
                } else {
                    activity.selectedIndex = msg.arg2;
                    CommentBean2 bean = (CommentBean2) msg.obj;
                    activity.replyName = bean.getUserId();
                    activity.replyId = bean.getNickName();
                    String title = activity.getString(R.string.reply_a);
                    // The reply_a resource is used as a format pattern, with replyId as its only
                    // argument.
                    activity.showInput(String.format(title, new Object[]{activity.replyId}));
                    activity.listView.setSelection(activity.selectedIndex + 1);
                    if (activity.faceView.isShown()) {
                        activity.faceView.setVisibility(View.GONE);
                        activity.faceButton.setImageResource(R.drawable.chat_input_face);
                        return;
                    }
                    return;
                }
            case 17:
                activity.handleCommentResult(msg.arg1, (ResponseBean) msg.obj);
                return;
            case 21:
                activity.refreshing = true;
                // The new page is appended first, and then each cached post is inserted at the
                // front in order, so a cache of [A, B] over items [C] gives [A, B, C].
                activity.items.addAll((ArrayList) msg.obj);
                // The cache key is the CACHE_KEY_POST_LIST string with "1" appended.
                ArrayList<PostBean> cache = (ArrayList) CacheStore.load(activity.prefs, activity.getString(R.string.CACHE_KEY_POST_LIST) + 1);
                // A missing or empty cache leaves items unchanged.
                if (!(cache == null || cache.size() <= 0)) {
                    for (int i = 0; i < cache.size(); i++) {
                        activity.items.add(i, cache.get(i));
                    }
                }
                // An empty ArrayList prints as "[]", so this tests whether items is empty.
                if (activity.items.toString().equals("[]")) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyLayout.setVisibility(View.GONE);
                }
                activity.adapter.notifyDataSetChanged();
                activity.refreshList();
                return;
            case 22:
                // Message 22 only appends and notifies. Unlike 21 it reads no cache, leaves the
                // empty layout alone and does not call refreshList.
                activity.refreshing = true;
                activity.items.addAll((ArrayList) msg.obj);
                activity.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
