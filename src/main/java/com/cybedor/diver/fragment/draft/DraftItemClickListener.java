/*
 * Opens SendDiverBlogActivity for the single draft the page holds, whichever row is tapped,
 * passing the draft and a from-draft flag.
 */
package com.cybedor.diver.fragment.draft;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SendDiverBlogActivity;
import com.cybedor.diver.bean.BlogDraft;

/** The draft tapped opens in the send screen (request 106: once sent, the draft box closes). */
class DraftItemClickListener implements AdapterView.OnItemClickListener {
	final DraftFragment fragment;
	final BlogDraft draft;

	DraftItemClickListener(DraftFragment fragment, BlogDraft draft) {
		this.fragment = fragment;
		this.draft = draft;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), SendDiverBlogActivity.class);
		// The draft object travels under the extra keyed by the string resource intent_brand_id.
		intent.putExtra(fragment.getString(R.string.intent_brand_id), draft);
		intent.putExtra(fragment.getString(R.string.intent_from_draft), true);
		// Started from the activity, not the fragment, so result 106 arrives in the activity's
		// onActivityResult.
		fragment.getActivity().startActivityForResult(intent, 106);
	}
}
