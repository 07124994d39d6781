package com.cybedor.diver.fragment.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.bean.Message;

import java.util.ArrayList;

/**
 * A page of the message center: the messages of one kind (0 all, 1 notices, 2 replies), each
 * shown with its title and time.
 */
public class AllMessageFragment extends Fragment {
	public final ArrayList<Message> messages = new ArrayList<Message>();
	public BaseAdapter adapter;
	protected final int type;

	public AllMessageFragment(int type) {
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = new ArrayAdapter<Message>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, messages) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(android.R.id.text1)).setText(messages.get(position).getTitle());
				((TextView) row.findViewById(android.R.id.text2)).setText(messages.get(position).getTime());
				return row;
			}
		};
		list.setAdapter(adapter);
		return list;
	}
}
