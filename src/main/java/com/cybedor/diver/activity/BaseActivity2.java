package com.cybedor.diver.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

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
		readArguments();
		initViews();
		initData();
		initAdapters();
		bindListeners();
		setListeners();
		initListeners();
		// The course screens' tab switches (sent by ClassManageActivity) reach onReceive.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cybedor.all.enroll");
		filter.addAction("com.cybedor.all.course");
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(receiver, filter);
	}

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			BaseActivity2.this.onReceive(context, intent);
		}
	};

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	protected void onReceive(Context context, Intent intent) {
	}

	protected void readArguments() {
	}

	protected void initAdapters() {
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

	/**
	 * After a recreate a pager shows the pages that the fragment manager restored, so a restored
	 * page of the same class is kept in place of the new one.
	 */
	protected <T extends Fragment> T restoredOr(T page) {
		return restoredOr(getSupportFragmentManager(), page);
	}

	/** The same for a screen on another base: the page that manager restored, or page. */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T restoredOr(FragmentManager manager, T page) {
		for (Fragment restored : manager.getFragments()) {
			if (restored != null && restored.getClass() == page.getClass()) {
				return (T) restored;
			}
		}
		return page;
	}
}
