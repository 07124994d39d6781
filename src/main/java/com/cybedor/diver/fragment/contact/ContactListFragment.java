/*
 * Builds a read-only list from the contacts held by the running ContactActivity instance. Each row
 * shows the contact's note name, or the nick name when the note name is empty. Tapping a row
 * passes the contact at that position to MemberInfoLauncher.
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

import com.cybedor.diver.activity.ContactActivity;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.helper.MemberInfoLauncher;

import java.util.ArrayList;

/**
 * ContactActivity's contact page: the contacts it fetched, by note name or nick name; a tap opens
 * the contact's member info.
 */
public class ContactListFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A null contacts list on the activity gives an empty page instead of an exception. The
		// list is read only here, so contacts fetched later appear only after the view is rebuilt.
		final ArrayList<ContactBean3> contacts = ContactActivity.getInstance().contacts != null
				? ContactActivity.getInstance().contacts : new ArrayList<ContactBean3>();
		ArrayList<String> names = new ArrayList<String>();
		for (ContactBean3 c : contacts) {
			names.add(TextUtils.isEmpty(c.getNoteName()) ? c.getNickName() : c.getNoteName());
		}
		ListView list = new ListView(getActivity());
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MemberInfoLauncher.launch(getActivity(), contacts.get(position));
			}
		});
		return list;
	}
}
