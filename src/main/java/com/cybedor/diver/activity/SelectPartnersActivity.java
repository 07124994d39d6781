/*
 * Lets the user check dive partners from the friend list and confirm them. PartnerLoadTask loads
 * the friends on the serial queue into the list bound to TopicAdapter. Partners passed in the
 * intent seed selectedIds by partner number. updateSelectedCount rebuilds selectedPartners from
 * the checked rows and shows the count on the confirm button. Listeners get this activity and use
 * its package-visible fields.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.TopicAdapter;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.view.LetterIndexView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择同行
 */
public class SelectPartnersActivity extends BaseActivity {

	private Context context;

	private LetterIndexView letterIndexView;

	private TitleView titleView;

	ListView listView;

	TextView tipView;

	ArrayList<ContactBean3> friends = null;

	TopicAdapter adapter;

	/**
	 * Starts empty. initExtras replaces it with the caller's list, and updateSelectedCount
	 * rebuilds it.
	 */
	ArrayList<DivePartnerBean> selectedPartners = new ArrayList<DivePartnerBean>();

	/**
	 * Works as a set of the partner numbers passed in, and every value is "". Partners with an
	 * empty number are left out.
	 */
	HashMap<String, String> selectedIds = new HashMap<String, String>();

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_partner_pick;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		listView = (ListView) findViewById(R.id.listview);
		letterIndexView = (LetterIndexView) findViewById(R.id.letter_index_view);
		tipView = (TextView) findViewById(R.id.tip_textview);
	}

	@Override
	protected void initData() {
		context = this;
		titleView.setTitle(R.string.text_diveplusers);
		friends = new ArrayList<ContactBean3>();
		adapter = new TopicAdapter(context, friends, true);
		listView.setAdapter(adapter);
		loadFriends();
	}

	@Override
	protected void initListeners() {
		titleView.initBackButton();
		titleView.setRightButton(getString(R.string.confirm), new PartnerConfirmClickListener(SelectPartnersActivity.this));
		listView.setOnItemClickListener(new PartnerToggleItemClickListener(SelectPartnersActivity.this));
		initLetterIndex();
	}


	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// When the intent has extras, the loop below needs the partner list to be present
			// under this key, because getSerializable returns null when it is missing.
			selectedPartners = (ArrayList<DivePartnerBean>) bundle.getSerializable(getString(R.string.param_partnerlist));
			for (DivePartnerBean partner : selectedPartners) {
				if (!TextUtils.isEmpty(partner.getPartnerNo())) {
					selectedIds.put(partner.getPartnerNo(), "");
				}
			}
		} else {
			return;
		}
	}

	public void initLetterIndex() {
		letterIndexView.setVisibility(View.VISIBLE);
		letterIndexView.initLetters(new PartnerLetterIndexListener(SelectPartnersActivity.this));
	}

	public void loadFriends() {
		SerialTaskExecutor.execute(new PartnerLoadTask(this));
	}

	final void updateSelectedCount() {
		// Rebuilt from scratch on each call from the rows' checked flags only, so a partner passed
		// in stays selected only while its row is checked. Two checked rows show the confirm text
		// followed by "(2)".
		selectedPartners.clear();
		int count = 0;
		for (ContactBean3 contact : friends) {
			if (contact.isChecked()) {
				count++;
				DivePartnerBean partner = new DivePartnerBean();
				partner.setName(contact.getNickName());
				partner.setPortrait(contact.getPortrait());
				partner.setPartnerNo(contact.getUserNo());
				selectedPartners.add(partner);
			}
		}
		titleView.setRightBtnText(getString(R.string.confirm) + "(" + count + ")");

	}

}
