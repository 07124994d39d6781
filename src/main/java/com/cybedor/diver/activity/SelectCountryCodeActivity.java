/*
 * Lets the user pick a country calling code from a searchable list with a letter index. initData
 * creates an empty allCountries list and the filteredCountries list that backs the adapter, then
 * starts LoadCountryCodeTask through ApiRequest with a loading message. The list shows nothing
 * until filteredCountries is filled and the adapter is notified. The back button only finishes,
 * and item clicks, search text and letter touches go to listener classes that receive this
 * activity.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CountryCodeAdapter;
import com.cybedor.diver.bean.BankArea;
import com.cybedor.diver.task.ApiRequest;
import com.cybedor.diver.view.LetterIndexView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class SelectCountryCodeActivity extends BaseActivity {
	TitleView titleView;

	EditText searchInput;

	private LetterIndexView letterIndex;
	TextView letterHint;
	ListView listView;

	ArrayList<BankArea> allCountries = null;
	ArrayList<BankArea> filteredCountries = null;

	CountryCodeAdapter adapter;
	
	private void loadCountries() {
		ApiRequest.execute(new LoadCountryCodeTask(this, this, getString(R.string.loading_wait),
				true));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_country_code;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.country_list_view);
		searchInput = (EditText) findViewById(R.id.search_input);
		letterIndex = (LetterIndexView) findViewById(R.id.group_letter_indexer);
		letterHint = (TextView) findViewById(R.id.country_letter_hint);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.country_code_selection));

		allCountries = new ArrayList<BankArea>();
		filteredCountries = new ArrayList<BankArea>();

		// The adapter wraps filteredCountries itself, so filtering must change that list rather
		// than assign a new one to the field.
		adapter = new CountryCodeAdapter(this, filteredCountries);
		listView.setAdapter(adapter);

		loadCountries();
	}

	@Override
	protected void initListeners() {
		titleView.setBackBtn(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listView.setOnItemClickListener(new CountryCodeItemClickListener(this));

		searchInput.addTextChangedListener(new CountryCodeSearchTextWatcher(this));

		initLetterIndex();
	}

	/**
	 * Shows the letter bar and sends letter touches to CountryCodeLetterTouchListener;
	 * initListeners calls it.
	 */
	public void initLetterIndex() {
		letterIndex.setVisibility(View.VISIBLE);

		letterIndex.initLetters(new CountryCodeLetterTouchListener(this));
	}
}
