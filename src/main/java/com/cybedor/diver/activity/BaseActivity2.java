package com.cybedor.diver.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens built from hooks: the layout is set, the views are found, the intent's
 * extras are read, then the views are filled, the data loaded and the listeners bound. Each hook
 * is empty here; a screen overrides the ones it uses.
 */
public abstract class BaseActivity2 extends FragmentActivity {

	protected abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		findViews();
		getIntentData();
		readIntent();
		readIntentExtras();
		readExtras();
		loadArguments();
		initViews();
		initData();
		bindListeners();
		setListeners();
		initListeners();
	}

	protected void findViews() {
	}

	protected void getIntentData() {
	}

	protected void readIntent() {
	}

	protected void readIntentExtras() {
	}

	protected void readExtras() {
	}

	protected void loadArguments() {
	}

	protected void initViews() {
	}

	protected void initData() {
	}

	protected void bindListeners() {
	}

	protected void setListeners() {
	}

	protected void initListeners() {
	}
}
