/*
 * Loads the user's group list by two paths. produceResponse reads the cached list from the local
 * database and onResponseSuccess shows it. compute asks the server through getMyRooms, and
 * onSuccess shows the result and writes it back through saveGroupList. Both success paths refill
 * allMembers and then copy it into members, which drops any active search filter, and rebuild the
 * adapter's sections before notifying it.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BackgroundResponseTask;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

class GroupListLoader extends BackgroundResponseTask {
    final GroupActivity activity;

    GroupListLoader(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        // c_type_id "1" is the only filter sent besides the account number; paging and ordering
        // are left null.
        return new GroupApi().getMyRooms(TApplication.currentUser.getDixunNum(), null, null, null, null, "1");
    }

    @Override
    public void onSuccess(ResponseBean result) {
        activity.allMembers.clear();
        activity.members.clear();
        // getObject() holds the sorted ArrayList that getMyRooms stored through reflectFields.
        activity.allMembers.addAll((ArrayList<GroupInfo>) result.getObject());
        activity.members.addAll(activity.allMembers);

        activity.adapter.refreshSections();
        activity.adapter.notifyDataSetChanged();
        // Only the server path writes the list back to the database; the cached path does not.
        activity.saveGroupList();
    }

    @Override
    public void onResponseSuccess(Response result) {
        activity.allMembers.clear();
        activity.members.clear();
        activity.allMembers.addAll((Collection<GroupInfo>) result.getObject());
        activity.members.addAll(activity.allMembers);

        activity.adapter.refreshSections();
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public Response produceResponse() {
        return new Response(true, "", new LocalDataDao().getGroupList());
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, result.getInfo());
    }
}
