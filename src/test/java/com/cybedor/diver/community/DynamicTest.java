/*
 * Checks the member's message list. One test covers the empty view for a member with no news; the
 * same test then seeds a row, expects it listed and expects a tap to open its post. Another test
 * pulls the list down and expects the reload to show the row once. list unwraps the ListView
 * inside the pull-to-refresh view. row finds the first DynamicBean position, and the waits use
 * that position as the sign that loading is done.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DetailsBarPostActivity;
import com.cybedor.diver.activity.DynamicActivity;
import com.cybedor.diver.bean.DynamicBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Seeds;

/** The member's messages: their own news is listed and a tapped one opens its post by id; with none the empty view shows; a pull down lists them once. */
@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

	private static ListView list(DynamicActivity screen) {
		return (ListView) ((PullToRefreshListView) screen.findViewById(R.id.posts_listview)).getRefreshableView();
	}

	/**
	 * Returns an adapter position, headers included, so it can go straight to performItemClick. It
	 * returns -1 while the adapter is null or holds no DynamicBean yet.
	 */
	private static int row(ListAdapter adapter) {
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof DynamicBean) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void newsIsListedAndOpensItsPost() throws Exception {
		// "Quiet" has no dynamic rows, so the screen must end with its empty view visible.
		Members.signIn("Quiet");
		DynamicActivity empty = Robolectric.buildActivity(DynamicActivity.class).setup().get();
		Members.await("the empty view", () -> empty.findViewById(R.id.empty_posts).getVisibility() == View.VISIBLE);

		UserInfo me = Members.signIn("Answered");
		// n_question_id 77 is the value the tapped row must hand to the post screen.
		Seeds.add(Members.api(), "dynamic", "dynamic_id", "911", "dynamic_user_no", me.getUserNo(), "dynamic_type", "1",
				"dynamic_status", "0", "n_question_id", "77", "dynamic_c_user_nick", "Helper");
		DynamicActivity screen = Robolectric.buildActivity(DynamicActivity.class).setup().get();
		Members.await("the news", () -> row(list(screen).getAdapter()) >= 0);
		ListView rows = list(screen);
		int at = row(rows.getAdapter());
		assertEquals("911", ((DynamicBean) rows.getAdapter().getItem(at)).getDynamicId());
		assertEquals(View.GONE, screen.findViewById(R.id.empty_posts).getVisibility());

		rows.performItemClick(null, at, at);
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(DetailsBarPostActivity.class.getName(), asked.intent.getComponent().getClassName());
		// The details screen is started for result with request code 41.
		assertEquals(41, asked.requestCode);
		// Here the id is read with getStringExtra, so it must travel as the string "77".
		assertEquals("77", asked.intent.getStringExtra(screen.getString(R.string.tag_post)));
	}

	@Test
	public void pullDownListsTheNewsOnce() throws Exception {
		UserInfo me = Members.signIn("Puller");
		Seeds.add(Members.api(), "dynamic", "dynamic_id", "912", "dynamic_user_no", me.getUserNo(), "dynamic_type", "1",
				"dynamic_status", "0", "n_question_id", "78", "dynamic_c_user_nick", "Helper");
		// visible() attaches the screen to a window, so the touch events below reach a laid-out
		// view.
		DynamicActivity screen = Robolectric.buildActivity(DynamicActivity.class).setup().visible().get();
		Members.await("the news", () -> row(list(screen).getAdapter()) >= 0);

		// a finger pulls the list down past its header and lets go
		PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.posts_listview);
		// The pull distance is 180 dp in pixels. At density 1.0 that is 180 px, so the finger goes
		// from y 10 to y 190.
		float reach = 3 * 60 * screen.getResources().getDisplayMetrics().density;
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
		// A short move to y 40 comes first, then the long one, then the release, at 10 ms steps,
		// like a real drag.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 40, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 50, 10 + reach, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 50, 10 + reach, 0));
		// The release must start the refresh at once, before any reload has finished.
		assertTrue(pull.isRefreshing());
		Members.await("the reload", () -> !pull.isRefreshing());
		int shown = 0;
		for (int i = 0; i < list(screen).getAdapter().getCount(); i++) {
			shown += list(screen).getAdapter().getItem(i) instanceof DynamicBean ? 1 : 0;
		}
		// The server holds a single row, so a count of 1 after the reload shows the list was
		// replaced rather than appended to.
		assertEquals(1, shown);
	}
}
