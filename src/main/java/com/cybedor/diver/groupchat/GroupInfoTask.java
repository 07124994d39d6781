/*
 * Loads the details of owner.groupId and binds them to the screen. compute fetches them through
 * GroupApi, and onSuccess stores and binds the returned GroupInfoBean. produceResponse instead
 * wraps the locally stored detail, which onResponseSuccess binds the same way. A failure shows the
 * server's info text as a toast.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.bean.GroupInfoBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.BackgroundResponseTask;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.util.ToastUtil;

class GroupInfoTask extends BackgroundResponseTask {
    final NewChatGroupInfo owner;

    GroupInfoTask(NewChatGroupInfo owner) {
        this.owner = owner;
    }

    @Override
    public ResponseBean compute() {
        return new GroupApi().getRoomInfo(owner.groupId);
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        owner.groupInfo = (GroupInfoBean) responseBean.getObject();
        owner.bindGroupInfo(owner.groupInfo);
    }

    @Override
    public void onResponseSuccess(Response response) {
        // bindGroupInfo assigns owner.groupInfo itself, so this path stores the local copy as
        // well.
        owner.bindGroupInfo((GroupInfoBean) response.getObject());
    }

    @Override
    public Response produceResponse() {
        GroupInfoBean detail = new LocalDataDao().getGroupDetail(owner.groupId);
        return buildResponse(true, "", detail);
    }

    @Override
    public void onFailure(ResponseBean responseBean) {
        ToastUtil.show(owner, responseBean.getInfo());
    }
}
