/*
 * Lets the user pick a bank from a list sorted by BankComparator, with a search box and a letter
 * index. initData loads the banks with BlogApi.queryBanks on the calling thread, sorts them, and
 * copies them into filteredBanks, which backs the adapter. allBanks keeps the full sorted list,
 * while filteredBanks holds what is shown. Item clicks, search text and letter touches go to
 * listener classes that receive this activity.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.BankAdapter;
import com.cybedor.diver.bean.BankAccount;
import com.cybedor.diver.data.BlogApi;
import com.cybedor.diver.sort.BankComparator;
import com.cybedor.diver.view.LetterIndexView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;

public class SelectBankActivity extends BaseActivity {
	private TitleView titleView;

	EditText searchInput;

	private LetterIndexView letterIndex;
	TextView letterHint;
	ListView listView;

	ArrayList<BankAccount> allBanks = null;
	ArrayList<BankAccount> filteredBanks = null;

	BankAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_bank;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.list_view);
		searchInput = (EditText) findViewById(R.id.search_input);
		letterIndex = (LetterIndexView) findViewById(R.id.group_letter_indexer);
		letterHint = (TextView) findViewById(R.id.group_letter_hint);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.bank_selection));

		// This allBanks list is replaced by the result of queryBanks a few lines below.
		allBanks = new ArrayList<BankAccount>();
		filteredBanks = new ArrayList<BankAccount>();
		
		BlogApi api = new BlogApi();
		
		allBanks = api.queryBanks();
		
		BankComparator comparator = new BankComparator();

		Collections.sort(allBanks, comparator);
		
		// filteredBanks starts as a full copy, so every bank is listed before any search. The
		// adapter holds this list object, so filtering must edit it in place to show up.
		filteredBanks.clear();
		filteredBanks.addAll(allBanks);
		
		adapter = new BankAdapter(this, filteredBanks);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();

		listView.setOnItemClickListener(new BankItemClickListener(this));
		
		searchInput.addTextChangedListener(new BankSearchTextWatcher(this));

		initLetterIndex();
	}

	/**
	 * Shows the letter bar and sends letter touches to BankLetterTouchListener; initListeners
	 * calls it.
	 */
	public void initLetterIndex() {
		letterIndex.setVisibility(View.VISIBLE);

		letterIndex.initLetters(new BankLetterTouchListener(this));
	}
}
