/*
 * Builds a ShareInfo for the current post and toggles a ShareDialog with it. The image is the
 * post's first image, or the author's portrait when the post has none. The content is the question
 * text when present, and the title comes from resources. The URL points at the question share page
 * with the question id and the current language, and the type is "5". Nothing happens when
 * currentPost is null.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.util.ShareDialog;

class ShareQuestionClickListener implements View.OnClickListener {
    final DetailsBarPostActivity activity;

    ShareQuestionClickListener(DetailsBarPostActivity detailsBarPostActivity) {
        this.activity = detailsBarPostActivity;
    }

    public void onClick(View view) {
        ShareInfo shareInfo = new ShareInfo();
        if ((shareInfo != null) && (this.activity.currentPost != null)) {
            // e.g. an img value of "a.jpg,b.jpg" shares "a.jpg", while a single value is shared as
            // it is.
            if (!TextUtils.isEmpty(this.activity.currentPost.getImg())) {
                // only the first of several comma-separated images is shared
                if (this.activity.currentPost.getImg().indexOf(",") != -1)
                    shareInfo.setImage(this.activity.currentPost.getImg().split(",")[0]);
                else
                    shareInfo.setImage(this.activity.currentPost.getImg());
            } else
                shareInfo.setImage(this.activity.currentPost.getUserPortrait());
            // With empty question text, no content is set on the new ShareInfo.
            if (!TextUtils.isEmpty(this.activity.currentPost.getQuestionContent()))
                shareInfo.setContent(this.activity.currentPost.getQuestionContent());
            shareInfo.setTitle(this.activity.getString(R.string.ocial_network_title));
            // The language parameter comes from ApiClient.currentLanguage(), so the shared page
            // follows the app's language.
            shareInfo.setUrl("http://admin.company.example/manage/share/questionShare.do?id=" + this.activity.currentPost.getQuestionId() + "&language=" + ApiClient.currentLanguage());
            shareInfo.setId(this.activity.currentPost.getQuestionId());
            shareInfo.setType("5");
            new ShareDialog(this.activity, shareInfo).toggle();
        }
    }
}
