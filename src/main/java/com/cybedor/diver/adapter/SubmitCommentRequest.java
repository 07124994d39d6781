/*
 * Sends a pending post. It uploads the post's images if there are any, then calls addQuestion. A
 * success moves the post's status from "1" to "2" and stores the article id, then reorders and
 * recaches the list; a failure returns the status to "0".
 */
package com.cybedor.diver.adapter;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ArticleBean;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class SubmitCommentRequest extends BaseRequestTask {

    final CircleFeedAdapter owner;
    /**
     * Holds the comma-separated image paths passed as filepath; userId holds the token.
     */
    private final String userIds;
    private final String userId;
    private final String userInfoId;
    private final String extra;
    private final String remark;
    private final String signature;
    private final int position;

    SubmitCommentRequest(CircleFeedAdapter feedAdapter, String userIds, int pos, String userId,
                                String userInfoId, String extra, String remark, String signature) {

        owner = feedAdapter;
        this.userIds = userIds;
        this.position = pos;
        this.userId = userId;
        this.userInfoId = userInfoId;
        this.extra = extra;
        this.remark = remark;
        this.signature = signature;
    }

    @Override
    public ResponseBean compute() {
        ResponseBean res = null;
        // An empty path list means a post without images, sent with "" as its images.
        if (!TextUtils.isEmpty(userIds)) {
            String results = null;
            if (userIds.indexOf(",") != -1) {
                results = owner.joinResults(userIds.split(","), position);
            } else {
                results = owner.joinResults(new String[]{userIds}, position);
            }
            // Sends the post's images, which joinResults has just replaced with the uploaded
            // names.
            if (results != null) {
                FriendCircleService friendCircleService = new FriendCircleService();
                res = friendCircleService.addQuestion(userId, userInfoId,
                        owner.items.get(position).getImages(), extra, remark,
                        signature);
            } else {
                // A failed upload gives a locally built response carrying the operation failure
                // text.
                res = new ResponseBean();
                res.setStatus("99999");
                res.setInfo(owner.context.getString(R.string.operation_failure));
                res.reflectFields("");
            }
        } else {
            FriendCircleService friendCircleService = new FriendCircleService();
            res = friendCircleService.addQuestion(userId, userInfoId, "",
                    extra, remark, signature);
        }
        return res;
    }

    @Override
    public void onSuccess(ResponseBean res) {

        ToastUtil.show(TApplication.appContext, res.getInfo().toString());

        // The article id is kept in nickName, which PopupClickListener later passes to
        // deleteMessage.
        ArticleBean articleBean = (ArticleBean) res.getObject();
        // Guards the position, since the list may have changed while the request ran.
        if (owner.items != null && position < owner.items.size()) {
            if (!TextUtils.isEmpty(owner.items.get(position).getStatus())
                    && owner.items.get(position).getStatus().equals("1")) {
                owner.items.get(position).setNickName(articleBean.getArticleId());
                owner.items.get(position).setStatus("2");

                ArrayList<PostBean> tempSchoolCircleList = null;
                tempSchoolCircleList = CacheStore.load(owner.prefs,
                        owner.context.getString(R.string.CACHE_KEY_POST_LIST)
                                + 1);
                // The cached list is rebuilt only when it was found and is non-empty.
                if (tempSchoolCircleList != null
                        && tempSchoolCircleList.size() > 0) {

                    // The unsent ("0") rows left on screen, in their order, become the kept list
                    // and are reinserted at the top.
                    tempSchoolCircleList.clear();
                    for (int i = 0; i < owner.items.size(); i++) {
                        if (owner.items.get(i).getStatus().equals("0")) {
                            // i is stepped back after each removal so the next row is not skipped.
                            // Statuses [0, 2, 0] for A, B, C leave items [B], and the reinsertion
                            // below gives [A, C, B].
                            tempSchoolCircleList.add(owner.items.remove(i--));
                        }
                    }
                    if (tempSchoolCircleList != null
                            && tempSchoolCircleList.size() > 0) {
                        for (int j = 0; j < tempSchoolCircleList.size(); j++) {
                            owner.items.add(j, tempSchoolCircleList.get(j));
                        }
                    }
                }
                if (owner.prefs != null) {
                    // Clears every entry in these preferences, not just this key, then saves
                    // whatever the list holds now: the rebuilt list, or what was loaded if that
                    // was empty.
                    owner.prefs.edit().clear().commit();
                    CacheStore.save(owner.prefs,
                            owner.context.getString(R.string.CACHE_KEY_POST_LIST)
                                    + 1, tempSchoolCircleList);
                }
                owner.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(ResponseBean res) {
        if (owner.items != null && position < owner.items.size()) {
            PostBean postBean = owner.items.get(position);
            // Only a post still in "1" returns to "0", so ItemActionListener case 5 can send it
            // again; the toast shows only in that case.
            if (!TextUtils.isEmpty(postBean.getStatus())
                    && postBean.getStatus().equals("1")) {
                owner.items.get(position).setStatus("0");
                owner.notifyDataSetChanged();
                ToastUtil.show(TApplication.appContext, res.getInfo().toString());
            }
        }
    }

}
