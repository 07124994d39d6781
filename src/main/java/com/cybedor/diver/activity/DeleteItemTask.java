package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Deletes one answer on the server, then removes it from the activity's comment list at the
 * position captured when the task was created.
 */
class DeleteItemTask extends BaseRequestTask {
    private final String questionId;
    private final int position;
    final DetailsBarPostActivity activity;

    DeleteItemTask(DetailsBarPostActivity paramDetailsBarPostActivity, Context paramContext, String paramString1, boolean paramBoolean, String paramString2, int paramInt)
    {
        super(paramContext, paramString1, paramBoolean);
        this.activity = paramDetailsBarPostActivity;
        this.questionId = paramString2;
        this.position = paramInt;
    }

    public ResponseBean compute()
    {
        QuestionService localQuestionService = new QuestionService();
        return localQuestionService.delAnswer(this.questionId);
    }

    /**
     * Nothing changes and no toast is shown when the list is null or the position is out of range
     * because the list shrank meanwhile. Any exception is printed and swallowed.
     */
    public void onSuccess(ResponseBean paramResponseBean)
    {
        try
        {
            if (this.activity.commentItems != null) {
                if (this.position >= this.activity.commentItems.size()) {
                    return;
                }
                ToastUtil.showToast(this.activity, paramResponseBean.getInfo().toString());
                this.activity.commentItems.remove(this.position);
                this.activity.commentAdapter.notifyDataSetChanged();
                // The list height is recomputed only while the list is visible (0 is
                // View.VISIBLE).
                if (this.activity.commentList.getVisibility() == 0) {
                    this.activity.computeListHeight(this.activity.commentAdapter, true, this.activity.commentList);
                }
                // The answer count is clamped, so it never goes below zero.
                if (this.activity.currentPost.getAnswerNum() <= 0) {
                    this.activity.currentPost.setAnswerNum(0);
                } else {
                    this.activity.currentPost.setAnswerNum(this.activity.currentPost.getAnswerNum() - 1);
                }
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
            e.printStackTrace();
        }
    }

    public void onFailure(ResponseBean paramResponseBean)
    {
        ToastUtil.showToast(this.activity, paramResponseBean.getInfo().toString());
    }
}
