/*
 * Loads the friends who can be added on the group-member screen. produceResponse returns the
 * locally stored friend list, which onResponseSuccess shows. compute asks the server through
 * findRosters. It keeps friends in state "1" or "3" and, when selectedIds is non-empty, drops
 * accounts already listed there. onSuccess then replaces friends and friendCache with that result.
 * Both success handlers rebuild memberAdapter's index and redraw.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BackgroundResponseTask;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class MemberLoadTask extends BackgroundResponseTask {
	final SelectGroupMemberActivity activity;
	MemberLoadTask(SelectGroupMemberActivity activity,final Context context, String identifier,boolean cancelable) {
		super(context, identifier, cancelable);
		this.activity = activity;
	}
	@Override
	public ResponseBean compute() {
		ResponseBean responseBean =  new UserApi().findRosters(TApplication.currentUser.getUserId(), null,null,null,null);
		if(ApiClient.RESPONSE_SUCCESS.equals(responseBean.getStatus())) {
			// The server list is copied, so filtering builds a separate list and never changes the
			// object the response still holds.
			List<ContactBean3> friends = new ArrayList<ContactBean3>((ArrayList)responseBean.getObject());
			List<ContactBean3> list = new ArrayList<ContactBean3>();
			for (int i = 0; i < friends.size(); i++) {
				// For example, with selectedIds ["a"] and friends a(state 1), b(state 3), c(state
				// 2), only b is kept. A null or empty selectedIds applies the state test alone.
				if(activity.selectedIds != null && activity.selectedIds.size()>0){
					if(!activity.selectedIds.contains(friends.get(i).getAccount())) {
						if("1".equals(friends.get(i).getState()) || "3".equals(friends.get(i).getState())){
							list.add(friends.get(i));
						}
					}
				}else{
					if("1".equals(friends.get(i).getState()) || "3".equals(friends.get(i).getState())){
						list.add(friends.get(i));
					}
				}
			}
			// onSuccess later casts getObject() to ArrayList<ContactBean3>, so whatever the
			// response holds after this call must be of that type.
			responseBean.reflectFields(list);
		}
		return responseBean;
	}
	
	@Override
	public void onSuccess(ResponseBean response) {
		
		ArrayList<ContactBean3> indexList = (ArrayList<ContactBean3>)response.getObject();
		ContactBean3 bean = null;
		// The loop overwrites bean, so at most one entry is removed here: the last one with user
		// type "2". For example, [x(2), y, z(2)] removes only z.
		for(int i=0;i<indexList.size();i++){
			if(indexList.get(i).getUserType().equals("2")){
				bean = indexList.get(i);
			}
		}
		if(bean!=null){
			indexList.remove(bean);
		}
		
		activity.friends.clear();
		activity.friends.addAll(indexList);
		// friendCache replaces the stored list. It is what an empty search restores.
		activity.friendCache.clear();
		activity.friendCache.addAll(indexList);
		activity.memberAdapter.buildIndex();
		activity.memberAdapter.notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponseSuccess(Response response) {
		ArrayList<ContactBean3> indexList = (ArrayList<ContactBean3>) response.getObject();
		for (int i = 0; i < indexList.size(); i++) {
			if (indexList.get(i).getUserType().equals("2")) {
				// Decrementing i after a removal rechecks the element that shifted into that slot,
				// so every user-type "2" entry goes.
				indexList.remove(i);
				i--;
			}
		}
		// The stored list fills friendCache too, until the server's replaces it.
		activity.friends.clear();
		activity.friends.addAll(indexList);
		activity.friendCache.addAll(indexList);
		activity.memberAdapter.buildIndex();
		activity.memberAdapter.notifyDataSetChanged();
	}

	@Override
	public Response produceResponse() {
		return buildResponse(true, "", new LocalDataDao().getFriendList());
	}
	@Override
	public void onFailure(ResponseBean response) {
		// The server's info text is what the user sees on failure.
		ToastUtil.showShort(activity, response.getInfo());
	}
}
