/*
 * Deletes one answer on the server and then removes it from DetailsBarPostActivity's comment list.
 * compute calls delAnswer with answerId. onSuccess drops the item at position, refreshes the
 * adapter and re-measures the comment list when it is visible. It then lowers the post's answer
 * count and updates the header text and both tab labels. Failure shows the server message as a
 * toast.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

class DeleteItemTask extends BaseRequestTask {
    private final String answerId;
    private final int position;
    final DetailsBarPostActivity activity;

    /**
     * position is the adapter index given when the delete was requested. It is checked against the
     * list again on success, because the list can change while the request runs.
     */
    DeleteItemTask(DetailsBarPostActivity activity, Context context, String message, boolean cancelable, String answerId, int position)
    {
        super(context, message, cancelable);
        this.activity = activity;
        this.answerId = answerId;
        this.position = position;
    }

    public ResponseBean compute()
    {
        return new QuestionService().delAnswer(this.answerId);
    }

    public void onSuccess(ResponseBean response)
    {
        try
        {
            if (this.activity.commentItems != null) {
                // An index at or past the end, e.g. position 5 with 5 items, returns silently,
                // with no toast, no removal and no count change.
                if (this.position >= this.activity.commentItems.size()) {
                    return;
                }
                ToastUtil.showToast(this.activity, response.getInfo().toString());
                this.activity.commentItems.remove(this.position);
                this.activity.commentAdapter.notifyDataSetChanged();
                if (this.activity.commentList.getVisibility() == View.VISIBLE) {
                    this.activity.computeListHeight(this.activity.commentAdapter, true, this.activity.commentList);
                }
                // The count is floored at zero: 3 becomes 2, while 0 or a negative value becomes
                // 0.
                if (this.activity.currentPost.getAnswerNum() <= 0) {
                    this.activity.currentPost.setAnswerNum(0);
                } else {
                    this.activity.currentPost.setAnswerNum(this.activity.currentPost.getAnswerNum() - 1);
                }
                // This test uses the lowered count. Any remaining answers show the comment label,
                // and zero shows the no-comments text.
                if (this.activity.currentPost.getAnswerNum() > 0) {
                    this.activity.commentCountText.setText(this.activity.getResources().getString(R.string.comment));
                } else {
                    this.activity.commentCountText.setText(this.activity.getResources().getString(R.string.no_comments));
                }
                // The tabs show the remaining count, as SubmitAnswerTask sets them after a new answer.
                this.activity.commentTabButton.setText(this.activity.getResources().getString(R.string.comment)
                        + "(" + this.activity.currentPost.getAnswerNum() + ")");
                this.activity.commentTabButtonPopup.setText(this.activity.getResources().getString(R.string.comment)
                        + "(" + this.activity.currentPost.getAnswerNum() + ")");
            }
        } catch (Exception e){
            // Any exception, e.g. a null currentPost, is printed, and the rest of the update is
            // skipped.
            e.printStackTrace();
        }
    }

    public void onFailure(ResponseBean response)
    {
        ToastUtil.showToast(this.activity, response.getInfo().toString());
    }
}
