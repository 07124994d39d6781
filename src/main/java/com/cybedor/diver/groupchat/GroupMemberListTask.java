/*
 * Loads the member list of owner.groupId. The remote result from GroupApi.getRoomInfoById goes to
 * owner.onMembersLoaded, which also saves it locally. produceResponse wraps the members stored in
 * the local database, and onResponseSuccess puts them into owner.members before
 * updateMemberAdapter appends the invite and delete placeholder entries.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.bean.GroupMemberBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.BackgroundResponseTask;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

class GroupMemberListTask extends BackgroundResponseTask {
    final NewChatGroupInfo owner;

    GroupMemberListTask(NewChatGroupInfo owner) {
        this.owner = owner;
    }

    @Override
    public ResponseBean compute() {
        return new GroupApi().getRoomInfoById(owner.groupId);
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        owner.onMembersLoaded(responseBean);
    }

    @Override
    public void onResponseSuccess(Response response) {
        // Clearing first keeps a repeated load from doubling the list, including placeholders left
        // by an earlier pass.
        owner.members.clear();
        owner.members.addAll((Collection<? extends GroupMemberBean>) response.getObject());
        owner.updateMemberAdapter();
    }

    @Override
    public Response produceResponse() {
        ArrayList<GroupMemberBean> list = new LocalDataDao().getGroupMembers(owner.groupId);
        return buildResponse(true, "", list);
    }

    @Override
    public void onFailure(ResponseBean responseBean) {
        ToastUtil.show(owner, responseBean.getInfo());
    }
}
