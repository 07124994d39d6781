/*
 * Collects the chosen buddies from three tabs into the activity's buddies list and returns it with
 * RESULT_OK. Confirming is refused while any buddy in secondTab lacks an email.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.InputValidator;
import com.cybedor.diver.util.ToastUtil;

class SelectBuddyConfirmListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		// The list is cleared first, so an earlier rejected attempt leaves no partial list behind.
		activity.buddies.clear();
		
		for (int index = 0; index < activity.secondTab.getList_Buddy().size(); index++) {
			if (InputValidator.isEmpty(activity.secondTab.getList_Buddy().get(index).getEmail())) {
				ToastUtil.showLong(activity, activity.getString(R.string.email_error_noemail));
				// Moves the pager to page 1 so the user sees the buddy without an email. The list
				// stays partly filled until the next confirm clears it.
				activity.viewPager.setCurrentItem(1);
				return;
			} else {
				activity.buddies.add(activity.secondTab.getList_Buddy().get(index));
			}
		}
		
		for (int index = 0; index < activity.fifthTab.getList_Buddy().size(); index++) {
			activity.buddies.add(activity.fifthTab.getList_Buddy().get(index));
		}
		
		// The result lists buddies in this order: secondTab, then fifthTab, then thirdTab.
		activity.buddies.addAll(activity.thirdTab.getList_Buddy());
		Intent intent = new Intent();
		intent.putExtra(activity.getString(R.string.intent_selected_list), activity.buddies);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.titleView.showProgress(false);
		activity.clearSession();
		activity.finish();
	}
	
	SelectBuddyConfirmListener(SelectBuddyActivity arg) {
		activity = arg;
	}
	
	private final SelectBuddyActivity activity;
}
