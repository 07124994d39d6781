/*
 * Hosts two tabs, a message list and a contacts list, by swapping two fragments into one
 * container, and keeps an unread badge in the footer. initListeners creates both fragments and
 * shows tab 0, and initData hands the radio group to MessageTabCheckedListener. onStart and two
 * broadcasts call refreshUnreadCount, and activity results go to the fragment of the current tab.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.fragment.ContactsFragment;
import com.cybedor.diver.fragment.MessageTabFragment;
import com.cybedor.diver.task.SerialTaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
	TextView titleText;

	private MessageTabFragment messageFragment;
	private ContactsFragment contactFragment;

	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * -1 until showTab(0) runs in initListeners; after that it is the index into fragments of the
	 * tab on screen.
	 */
	private int currentTab = -1;

	private RadioGroup tabGroup;
	private TextView badgeText;

	public void refreshUnreadCount() {
		SerialTaskExecutor.execute(new MessageUnreadCountTask(this));
	}

	/**
	 * Does nothing for the tab already shown. Otherwise it replaces the container's fragment and
	 * pops back-stack entries above any earlier entry named with this index. It then records the
	 * new transaction under that name, for example "1".
	 */
	final void showTab(int index) {
		if (currentTab != index) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.home_main_container, fragments.get(index));
			getSupportFragmentManager().popBackStack(index + "", 0);
			ft.addToBackStack(index + "");
			ft.commit();
			currentTab = index;
		}
	}

	/**
	 * Counts above 99 show as "99+", so 150 shows "99+". Zero or less makes the badge INVISIBLE,
	 * so it keeps its space in the layout.
	 */
	private void updateBadge(int num) {
		if (num > 0) {
			badgeText.setVisibility(TextView.VISIBLE);
			if (num > 99) {
				badgeText.setText("99+");
			} else {
				badgeText.setText(num + "");
			}
		} else {
			badgeText.setVisibility(TextView.INVISIBLE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message;
	}

	@Override
	protected void onActionReceived(Context context, Intent intent) {
		if (intent.getAction().equals("com.cybedor.diver.messagetab.newmessagetips")) {
			// The new-message count arrives under key_column; an absent value defaults to 0, which
			// hides the badge.
			updateBadge(intent.getIntExtra(getString(R.string.key_column), 0));
			refreshUnreadCount();
		} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.updateui")) {
			if (messageFragment != null) {
				messageFragment.updateUi();
			}
		} else if (intent.getAction().equals("com.cybedor.diver.service.ChatService.refreshhomefriends")) {

		} else if (intent.getAction().equals("com.cybedor.diver.contanttab.getnewfriend")) {
			refreshUnreadCount();
		}
		super.onActionReceived(context, intent);
	}

	@Override
	protected void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.message_footer_radio);
		badgeText = (TextView) findViewById(R.id.message_unread);
		titleText = (TextView) findViewById(R.id.message_left_name);
	}

	@Override
	protected void initListeners() {
		messageFragment = new MessageTabFragment();
		contactFragment = new ContactsFragment();
		fragments.add(messageFragment);
		fragments.add(contactFragment);
		showTab(0);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed here. Only the first key-down finishes the activity, so repeats and
		// key-up do nothing, and the back stack built by showTab is never popped by the back key.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				finish();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void initData() {
		// The radio is checked before the listener is set, so this first check does not reach
		// MessageTabCheckedListener.
		tabGroup.check(R.id.radio_chat);
		tabGroup.setOnCheckedChangeListener(new MessageTabCheckedListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the fragment of the current tab. The contacts reload for request 9 and
		// result 10 runs only while currentTab is neither 0 nor 1.
		if (currentTab == 0) {
			messageFragment.onActivityResult(requestCode, resultCode, data);
		} else if (currentTab == 1) {
			contactFragment.onActivityResult(requestCode, resultCode, data);
		} else if (9 == requestCode && 10 == resultCode) {
			contactFragment.loadFriendList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		refreshUnreadCount();
		super.onStart();
	}
}
