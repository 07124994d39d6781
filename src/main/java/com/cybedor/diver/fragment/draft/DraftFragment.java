package com.cybedor.diver.fragment.draft;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.BlogDraft;

import java.util.ArrayList;

/**
 * A page of the draft box: the blog draft kept on this device, by its title. type names the kind
 * of draft the page holds (2: blogs). A tapped draft opens in the send screen.
 */
public class DraftFragment extends Fragment {

	private int type;
	ListView listView;
	final ArrayList<String> titles = new ArrayList<String>();

	public DraftFragment() {
	}

	public DraftFragment(int type) {
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(getActivity());
		titles.clear();
		BlogDraft draft = new BlogApi().getDraft();
		if (!TextUtils.isEmpty(draft.getTitle()) || !TextUtils.isEmpty(draft.getContentJson())) {
			titles.add(draft.getTitle());
		}
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(new DraftItemClickListener(this, draft));
		return listView;
	}
}
