/*
 * Hosts two pages in a ViewPager, a RecordSearchPage at index 0 and a RecordListPage at index 1,
 * switched by the title's radio group. initListeners creates the pages and loads the first 10
 * records of each, and initExtras picks the starting tab and may start login. A broadcast reloads
 * the first page. A RESULT_OK under request code 36 removes the confirmed record from the first
 * page and reloads the second. The activity works directly on the pages' fields (items,
 * totalCount, adapter and views) to keep them in step.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ViewPagerAdapter2;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.ImageMoveView;
import com.cybedor.diver.view.TitleViewNew;
import com.cybedor.diver.view.fragment.RecordListPage;
import com.cybedor.diver.view.fragment.RecordSearchPage;

import java.util.ArrayList;
import java.util.Iterator;

public class ConfirmRecordActivity extends BaseBroadcastActivity {
	TitleViewNew titleView;
	ViewPager pager;
	private RecordSearchPage sendFragment;
	private RecordListPage recordFragment;
	private int tabIndex = 0;
	private ViewPagerAdapter2 pagerAdapter;
	private ImageMoveView moveView;
	private ArrayList<View> pageViews;

	private void initPages() {
		sendFragment = new RecordSearchPage(this);
		recordFragment = new RecordListPage(this);
        pageViews.add(sendFragment);
        pageViews.add(recordFragment);
        pagerAdapter = new ViewPagerAdapter2(pageViews);
        pager.setAdapter(pagerAdapter);
        // Both pages start at page "1" with size "10"; the record page also gets a true flag,
        // passed through unchanged.
        sendFragment.requestRecords("1", "10", false);
        recordFragment.requestRecords("1", "10", false, true);

        // tabIndex 0 checks the left button and 1 the right; any other value leaves the radio
        // group unchanged.
        if (tabIndex == 0) {
            titleView.setRadioGroupCheck("left");
        } else if (tabIndex == 1) {
            titleView.setRadioGroupCheck("right");
        }
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_confirm_record;
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		 if (intent.getAction().equals("com.cybedor.diver.service.ChatService.updateuiHomeFragment")) {
			 // Reload every page loaded so far in one request
			 String pageSize = String.valueOf(sendFragment.pageIndex * Integer.parseInt("10"));
		     sendFragment.requestRecords("1", pageSize, false);
		 }
		super.onBroadcastReceived(context, intent);
	}

	@Override
	protected void initViews() {
		titleView = (TitleViewNew) findViewById(R.id.profile_titleview);
		pager = (ViewPager) findViewById(R.id.confirm_pager);
		moveView = (ImageMoveView) findViewById(R.id.position_move_view);
	}

	@Override
	protected void initListeners() {
		// The moving indicator is hidden here, even though it is also given the point drawable.
		moveView.setVisibility(View.GONE);
		moveView.setImageResource(R.drawable.point);
        titleView.setRadioTexts(R.string.confirm_send, R.string.confirm_receive);
        pageViews = new ArrayList<View>();
        initPages();
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		titleView.setRadioGroup(new ConfirmRecordCheckedListener(this));
        titleView.setRightIcon(R.drawable.clock, new ConfirmRecordClickListener(this));
        pager.setOnPageChangeListener(new ConfirmRecordPageListener(this));
	}

	@Override
	protected void initExtras() {
		if (getIntent().getExtras() != null) {
			// Defaults to 0 when the extra is absent; a true login-check extra asks
			// ActivityNavigator to start login if needed.
			tabIndex = getIntent().getExtras().getInt(
					getString(R.string.RCE_ActivityResultId), 0);
			if (Boolean.valueOf(getIntent().getExtras().getBoolean(
					getString(R.string.intent_key_check_islogin), false))) {
				ActivityNavigator.startLoginIfNeeded(this);
			}
		}
		super.initExtras();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 36) {
            if (resultCode == RESULT_OK && data != null) {
                // Drop the confirmed record from the sent page and reload the record page
                String recordId = data.getExtras().getString(getString(R.string.key_record_id));
                Iterator<DiveRecordBean3> it = sendFragment.items.iterator();
                while (it.hasNext()) {
                    DiveRecordBean3 info = it.next();
                    if (info.getId().equals(recordId)) {
                        // Removal goes through the list rather than the iterator, so the loop must
                        // stop at the break below and never call next again.
                        sendFragment.items.remove(info);
                        sendFragment.cleared = true;
                        // The count is decremented and shown only when it was 10 or more. For
                        // example, 12 becomes 11 with load-more visible, while 5 stays 5 and
                        // load-more is hidden.
                        if (sendFragment.totalCount >= 10) {
                            sendFragment.totalCount = sendFragment.totalCount - 1;
                            sendFragment.loadMoreLayout.setVisibility(View.VISIBLE);
                            sendFragment.titleView.setText(String.format(TApplication.appContext.getString(R.string.dive_record_confirm_number), new Object[]{sendFragment.totalCount + ""}));
                        } else {
                            sendFragment.loadMoreLayout.setVisibility(View.GONE);
                        }
                        if (this.recordFragment == null) {
                            this.recordFragment = new RecordListPage(this);
                        }
                        // The record page is refetched from page 1 with a size of pageIndex × 10,
                        // for example 20 after two pages.
                        String index = String.valueOf(this.recordFragment.pageIndex * Integer.parseInt("10"));
                        this.recordFragment.requestRecords("1", index, false, true);
                        break;
                    }
                }
                // Runs whether or not a match was found, showing either the list or the empty view
                // depending on what remains.
                if (sendFragment.items.size() > 0) {
                    sendFragment.listView.setVisibility(View.VISIBLE);
                    sendFragment.emptyView.setVisibility(View.GONE);
                    sendFragment.adapter.notifyDataSetChanged();
                } else {
                    sendFragment.listView.setVisibility(View.GONE);
                    sendFragment.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
		super.onActivityResult(requestCode, resultCode, data);
	}
}
