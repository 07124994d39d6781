/*
 * Lists the user's own seals and tracks which one is in use. Pages of 10 load through
 * SealMeListLoadTask, starting from page 1 in initListeners. Pull-to-refresh, the back button and
 * the action button get listeners in initData. A result under request 63 writes the returned id
 * and url into one row and marks that row alone as used. mySeals is public so other classes can
 * reach the list shown by the adapter.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.SealListAdapter;
import com.cybedor.diver.bean.SealBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class SealMeListActivity extends BaseBroadcastActivity {
	/** Views **/
	private TitleView titleView;
	private Button actionButton;
	PullToRefreshListView listView;
	LinearLayout emptyView;

	/** Adapters **/
	SealListAdapter adapter;

	/** Containers **/
	public ArrayList<SealBean> mySeals;

	int page = 1;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_seal_me;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) this.findViewById(R.id.titleView);
		listView = (PullToRefreshListView) findViewById(R.id.sealMeListView);
		emptyView = (LinearLayout) findViewById(R.id.emptyView);
		actionButton = (Button) findViewById(R.id.actionButton);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.use_seal));
		mySeals = new ArrayList<SealBean>();
		adapter = new SealListAdapter(this, mySeals);
		listView.getRefreshableView().setAdapter(adapter);
		loadMySeals(page + "", "10", true);
	}

	@Override
	protected void initData() {
		titleView.setBackBtn(new SealMeListBackListener(this));
		listView.setOnRefreshListener(new SealMeListPullListener(this));
		actionButton.setOnClickListener(new SealMeListCloseListener(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Any BACK event, down or up, sets RESULT_OK and finishes with the transition, so the
		// caller always gets OK from this key.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			ActivityNavigator.finishWithTransition(this);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 63) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// -1 when no index came back; then no row's id or url changes.
						int position = extras.getInt(getString(R.string.keyIndex), -1);
						if (position != -1) {
							mySeals.get(position).setId(extras.getString(getString(R.string.keyId)));
							mySeals.get(position).setUrl(extras.getString(getString(R.string.keyUrl)));
						}
						// Marks the returned row "1" and all others "0". For example, position 2
						// of 4 leaves rows 0, 1 and 3 at "0". With -1, every row becomes "0".
						for (int i = 0; i < mySeals.size(); i++) {
							if (i == position) {
								mySeals.get(i).setIsUse("1");
							} else {
								mySeals.get(i).setIsUse("0");
							}
						}
					}
				} else {
					// With no data, the page is reloaded instead. The adapter is still notified
					// below.
					loadMySeals(page + "", "10", true);
				}
				adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void loadMySeals(String page, String pageSize, boolean reload) {
		TaskExecutor.execute(new SealMeListLoadTask(this, page, pageSize, reload));
	}
}
