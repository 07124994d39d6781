/*
 * Lists the user's bound bank cards, which arrive as a serialized list under the marker_item
 * extra, and sends taps to BindBankCardItemClickListener. The field starts as an empty list, so a
 * launch without extras shows no cards.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.BindBankCardAdapter;
import com.cybedor.diver.bean.BankAccount;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class SelectBindBankCardActivity extends BaseActivity {
	private TitleView titleView;
	
	private ListView listView;

	/**
	 * initExtras replaces this when extras exist, and the adapter wraps whatever list this field
	 * holds when initData runs.
	 */
	ArrayList<BankAccount> bankCards = new ArrayList<BankAccount>();
	
	private BindBankCardAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_bind_bank_card;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.list_view);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.bindcards));

		adapter = new BindBankCardAdapter(this, bankCards);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();

		listView.setOnItemClickListener(new BindBankCardItemClickListener(this));
	}
	
	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The generic cast is unchecked, so only a non-ArrayList value fails here. A missing
			// key yields null.
			bankCards = (ArrayList<BankAccount>) bundle
					.getSerializable(getString(R.string.marker_item));
		}
	}
}
