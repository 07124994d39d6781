/*
 * Shows the current user's messages of one type, fetched when the view is created, in a two-line
 * list of title over time. type comes from the constructor and survives recreation through the
 * saved-state bundle. A tap opens MessageContentActivity with the message and its position, and
 * requests result 85 from the parent activity when there is one, otherwise from the fragment's own
 * activity.
 */
package com.cybedor.diver.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.MessageContentActivity;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.MessageApi;
import com.cybedor.diver.bean.Message;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.ApiRequest;

import java.util.ArrayList;

/**
 * A page of the message center: the user's messages of one kind from the server (0 all, 1
 * notices, 2 replies), each shown with its title and time. A tap opens the message, which comes
 * back read (request 85, handled by the notification centre hosting the page, or by the page).
 */
public class AllMessageFragment extends Fragment {
	/**
	 * The adapter's backing list; its contents are replaced as a whole when the request succeeds.
	 */
	public final ArrayList<Message> messages = new ArrayList<Message>();
	public BaseAdapter adapter;
	protected int type;

	public AllMessageFragment() {
	}

	public AllMessageFragment(int type) {
		this.type = type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment recreated by the system through the no-argument constructor would have type
		// 0; the saved value restores it, with the current value as the fallback when the key is
		// missing.
		if (savedInstanceState != null) {
			type = savedInstanceState.getInt("type", type);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("type", type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		// Uses the stock two-line layout with text1 given to ArrayAdapter; getView then overwrites
		// text1 with the title and fills text2 with the time, so Message's toString text is never
		// seen.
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
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), MessageContentActivity.class);
				intent.putExtra(getString(R.string.message_detail), messages.get(position));
				intent.putExtra(getString(R.string.message_index), position);
				// hosted in the notification centre, the page opens it from the centre, whose handler takes 85
				(getActivity().getParent() != null ? getActivity().getParent() : getActivity()).startActivityForResult(intent, 85);
			}
		});
		ApiRequest.request(new ApiRequest.ResponseListener() {
			ResponseBean response;

			@Override
			public void doBeforeRequest() {
			}

			@Override
			public String doRequest() {
				// type is sent as its decimal string, so 1 becomes "1", together with the user's
				// number.
				response = new MessageApi().findMessages(TApplication.currentUser.getUserNo(), String.valueOf(type));
				return response.getStatus();
			}

			@Override
			public boolean shouldDoAfterResponse() {
				// Nothing changes unless the fragment is still attached and the status equals the
				// success code.
				return isAdded() && ApiClient.RESPONSE_SUCCESS.equals(response.getStatus());
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onResponse(String status) {
				messages.clear();
				messages.addAll((ArrayList<Message>) response.getObject());
				adapter.notifyDataSetChanged();
			}
		});
		return list;
	}
}
