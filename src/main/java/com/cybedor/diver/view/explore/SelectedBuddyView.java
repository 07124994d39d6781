/*
 * Shows an editable list of buddies, and the number of rows with a phone value drives the group
 * badge of SelectBuddyActivity. loadBuddies builds the list once with a blank first row. A contact
 * picked elsewhere returns through onActivityResult and is written into the row at the returned
 * position. getList_Buddy returns only rows that have a phone value.
 */
package com.cybedor.diver.view.explore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SelectBuddyActivity;
import com.cybedor.diver.adapter.EditableListAdapter;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.view.BaseCustomLayout;

import java.util.ArrayList;

public class SelectedBuddyView extends BaseCustomLayout {
	private ListView listView;
	private View emptyView;
	EditableListAdapter adapter;
	ArrayList<DivePartnerBean> buddies;
	/**
	 * Set through setPosition; no method in this class reads it.
	 */
	public int position = 0;

	public SelectedBuddyView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.selected_buddy_list);
		emptyView = findViewById(R.id.ns_empty);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 联系人选择返回, 写入对应位置的伙伴
		if (51 == requestCode
				&& resultCode == Activity.RESULT_OK) {
			if (null != data) {
				String partnerNo = data
						.getStringExtra(context
								.getString(R.string.contact_extra_partner_no));
				// pos must be a valid index into buddies; a missing extra gives 0, the blank first
				// row.
				int pos = data.getIntExtra(
						context.getString(R.string.contact_extra_position), 0);
				DivePartnerBean bean = buddies.get(pos);
				// The partner number is stored as the phone, and the phone field is what
				// updateSelectedCount and getList_Buddy test.
				bean.setPhone(partnerNo);
				adapter.notifyDataSetChanged();
				updateSelectedCount();
			}
		}
	}

	/**
	 * 加载
	 */
	public void loadBuddies(ArrayList<DivePartnerBean> supplied) {
		// Only the first call builds the list and adapter; the badge is refreshed here even when
		// no buddies are supplied.
		if (buddies == null) {
			buddies = new ArrayList<DivePartnerBean>();
			DivePartnerBean bean = new DivePartnerBean();
			// The blank row goes in first, so supplied buddies start at index 1.
			buddies.add(0, bean);
			if (supplied != null && supplied.size() > 0) {
				buddies.addAll(supplied);
			}
			adapter = new EditableListAdapter(context, buddies, false);
			listView.setAdapter(adapter);
			adapter.setListener(new SelectedBuddyChangeListener(this));
			updateSelectedCount();
		}
	}

	@Override
	protected void bindData() {
		emptyView.setOnClickListener(new SelectedBuddyAddClickListener(this));
	}

	@Override
	protected void setListeners() {
	}

	/**
	 * 已选择部分人数设置
	 */
	public void updateSelectedCount() {
		// For example, phones "", "p1" and "p2" give 2, which the badge shows; a count of zero
		// hides the badge.
		int selectedCount = 0;
		if (buddies != null && buddies.size() > 0) {
			for (int i = 0; i < buddies.size(); i++) {
				if (!TextUtils.isEmpty(buddies.get(i).getPhone())) {
					selectedCount++;
				}
			}
		}
		if (selectedCount > 0) {
			((SelectBuddyActivity) context).groupBadge.setVisibility(View.VISIBLE);
			((SelectBuddyActivity) context).groupBadge.setText(selectedCount + "");
		} else {
			((SelectBuddyActivity) context).groupBadge.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getContentViewId() {
		return R.layout.mh_explore_beg_selectedbuddy;
	}

	public ArrayList<DivePartnerBean> getList_Buddy() {
		ArrayList<DivePartnerBean> withPhone = new ArrayList<DivePartnerBean>();
		if (buddies != null) {
			for (DivePartnerBean buddy : buddies) {
				if (!TextUtils.isEmpty(buddy.getPhone())) {
					withPhone.add(buddy);
				}
			}
			return withPhone;
		} else {
			return withPhone;
		}
	}
	
	/**
	 * A non-null list set here makes loadBuddies skip creating the adapter.
	 */
	public void setList_Buddy(ArrayList<DivePartnerBean> list_Buddy) {
		buddies = list_Buddy;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
