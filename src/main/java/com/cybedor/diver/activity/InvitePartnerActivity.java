/*
 * Editable partner list in two modes: invite mode, where partners need an email, and buddy mode,
 * where they need a phone. initExtras reads the mode and list and drops partners missing the
 * needed contact. It makes sure at least one row exists, then binds EditableListAdapter, so
 * initViews must run before it. initListeners picks the title and tip by mode and shows buddy
 * texts unless initExtras ran first.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.EditableListAdapter;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class InvitePartnerActivity extends BaseBroadcastActivity {
	TitleView titleView;
	EditableListAdapter partnerAdapter;
	boolean isInvite = false;
	ArrayList<DivePartnerBean> partners = new ArrayList<DivePartnerBean>();
	private ImageButton addButton;
	private CaculSizeListView listView;
	private TextView tipText;
	private TextView countText;

	@Override
	protected int getLayoutResId() {
		return R.layout.act_invitepartner;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.tl_action_bar);
		listView = (CaculSizeListView) findViewById(R.id.list);
		addButton = (ImageButton) findViewById(R.id.bt_company);
		tipText = (TextView) findViewById(R.id.tv_tips);
		countText = (TextView) findViewById(R.id.tv_count);
	}

	@Override
	protected void initListeners() {
		if (isInvite) {
			titleView.setTitle(R.string.health_record_dive_sharemodel_title);
			tipText.setText(getString(R.string.health_record_dive_sharemodel_tip));
		} else {
			titleView.setTitle(R.string.health_record_dive_buddymodel_title);
			tipText.setText(getString(R.string.health_record_dive_buddymodel_tip));
		}
	}

	@Override
	protected void initData() {
		addButton.setOnClickListener(new InvitePartnerAddClickListener(this));
		titleView.initBackButton();
		titleView.setRightButton(getString(R.string.diver_profile_done),new InvitePartnerDoneClickListener(this));
	}

	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isInvite = bundle.getBoolean(getString(R.string.pamars_key_isinvite));
			partners = (ArrayList<DivePartnerBean>) bundle.getSerializable(getString(R.string.pamars_key_partners));
		}
		// Filters through a copy because removing from partners while iterating over it would
		// throw ConcurrentModificationException.
		ArrayList<DivePartnerBean> mList = new ArrayList<DivePartnerBean>();
		mList.addAll(partners);
		// E.g. in invite mode [A with email, B without] becomes [A]; in buddy mode the phone is
		// checked instead.
		for (DivePartnerBean partner : partners) {
			if (isInvite && TextUtils.isEmpty(partner.getEmail())) {
				mList.remove(partner);
			} else if (!isInvite && TextUtils.isEmpty(partner.getPhone())) {
				mList.remove(partner);
			}
		}
		partners.clear();
		partners.addAll(mList);
		// An empty result gets one blank partner so there is always a row to edit.
		if (partners.size() <= 0) {
			partners.add(new DivePartnerBean());
		}
		partnerAdapter = new EditableListAdapter(this, partners, isInvite);
		listView.setAdapter(partnerAdapter);
		String foramtString = getString(R.string.health_record_buddy_description);
		// TApplication.currentUser must be non-null; its nickname fills the format placeholder.
		countText.setText(String.format(foramtString, TApplication.currentUser.getNickname()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A number picked from the phone book fills the row it was asked for.
		if (51 == requestCode && resultCode == RESULT_OK && data != null) {
			// A missing position extra defaults to row 0.
			partners.get(data.getIntExtra(getString(R.string.contact_extra_position), 0))
					.setPhone(data.getStringExtra(getString(R.string.contact_extra_partner_no)));
			partnerAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
