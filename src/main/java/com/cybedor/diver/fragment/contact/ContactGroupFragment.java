/*
 * Lists the current user's group chat rooms, fetched once when the view is made, in two parallel
 * lists: groups holds the GroupInfo objects and names the shown labels, index for index. A tap
 * turns the chosen group into the application's serviceUser chat target, saves it with ConfigStore
 * and opens GroupChatActivity flagged as a group chat.
 */
package com.cybedor.diver.fragment.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.groupchat.GroupApi;
import com.cybedor.diver.groupchat.GroupChatActivity;
import com.cybedor.diver.groupchat.GroupInfo;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.ApiRequest;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ConfigStore;

import java.util.ArrayList;

/**
 * ContactActivity's group page: my group chats from the server, by name; a tap opens the group's
 * chat as the group list does.
 */
public class ContactGroupFragment extends Fragment {
	/**
	 * Kept in step with names: row i of the list is groups.get(i) and names.get(i), so both are
	 * cleared and filled together.
	 */
	public final ArrayList<GroupInfo> groups = new ArrayList<GroupInfo>();
	private final ArrayList<String> names = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GroupInfo group = groups.get(position);
				// Replaces the shared TApplication.serviceUser with the tapped group: its name
				// fills both the chat object id and the username, the shown label becomes the
				// nick, and the chat type is set to "2".
				TApplication.serviceUser = new ChatObjectInfoBean();
				TApplication.serviceUser.setChatObjectId(group.getName());
				TApplication.serviceUser.setNick(names.get(position));
				TApplication.serviceUser.setUsername(group.getName());
				TApplication.serviceUser.setChatType("2");
				TApplication.serviceUser.setPortrait(group.getPortrait());
				ConfigStore.saveConfig(TApplication.serviceUser);
				Bundle extras = new Bundle();
				extras.putBoolean(getString(R.string.chat_type_group), true);
				ActivityNavigator.startActivityWithExtras(getActivity(), GroupChatActivity.class, extras);
			}
		});
		ApiRequest.request(new ApiRequest.ResponseListener() {
			ResponseBean response;

			@Override
			public void doBeforeRequest() {
			}

			@Override
			public String doRequest() {
				response = new GroupApi().getMyRooms(TApplication.currentUser.getDixunNum(), null, null, null, null, "1");
				return response.getStatus();
			}

			@Override
			public boolean shouldDoAfterResponse() {
				// The result is applied only while the fragment is attached and the status equals
				// the success code; otherwise the list stays as it was.
				return isAdded() && ApiClient.RESPONSE_SUCCESS.equals(response.getStatus());
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onResponse(String status) {
				groups.clear();
				names.clear();
				for (GroupInfo group : (ArrayList<GroupInfo>) response.getObject()) {
					groups.add(group);
					// A group with an empty natural name shows its temporary name instead.
					names.add(TextUtils.isEmpty(group.getNaturalName()) ? group.getTempName() : group.getNaturalName());
				}
				adapter.notifyDataSetChanged();
			}
		});
		return list;
	}
}
