/*
 * Saves a blog draft on the device through BlogApi, then builds the draft box and checks that its
 * draft page lists the draft by its title, once after a normal setup and once after the activity
 * is recreated. The page's ListView is found by polling the fragment manager, because it may not
 * exist when setup returns.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DraftBoxActivity;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.BlogDraft;
import com.cybedor.diver.fragment.draft.DraftFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The draft box lists the blog draft kept on the device by its title. */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxTest {

	@Test
	public void keptDraftIsListed() throws Exception {
		Members.signIn("Drafter");
		BlogDraft draft = new BlogDraft();
		draft.setTitle("Half-written wreck story");
		// The draft needs only a title and an empty JSON content array for the box to list it.
		draft.setContentJson("[]");
		new BlogApi().saveDraft(draft);

		DraftBoxActivity screen = Robolectric.buildActivity(DraftBoxActivity.class).setup().get();
		// A one-element array lets the lambda hand the found ListView back to the test.
		ListView[] list = new ListView[1];
		Members.await("the draft page", () -> {
			// Scans every fragment the draft box holds and keeps the last DraftFragment whose root
			// view is a ListView.
			for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
				if (f instanceof DraftFragment && f.getView() instanceof ListView) {
					list[0] = (ListView) f.getView();
				}
			}
			return list[0] != null;
		});
		assertEquals(1, list[0].getAdapter().getCount());
		// The adapter item is the title string itself, not a draft object.
		assertEquals("Half-written wreck story", list[0].getAdapter().getItem(0));
	}

	@Test
	public void recreatedDraftBoxStillListsTheDraft() throws Exception {
		Members.signIn("Turner");
		BlogDraft draft = new BlogDraft();
		draft.setTitle("Wreck story, turned");
		draft.setContentJson("[]");
		new BlogApi().saveDraft(draft);

		// turned to landscape: the draft box is built again with the page it had
		DraftBoxActivity screen = Robolectric.buildActivity(DraftBoxActivity.class).setup().recreate().get();
		ListView[] list = new ListView[1];
		Members.await("the draft page", () -> {
			for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
				if (f instanceof DraftFragment && f.getView() instanceof ListView) {
					list[0] = (ListView) f.getView();
				}
			}
			return list[0] != null;
		});
		assertEquals("Wreck story, turned", list[0].getAdapter().getItem(0));
	}
}
