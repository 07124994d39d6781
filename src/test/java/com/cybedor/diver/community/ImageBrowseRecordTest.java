/*
 * Seeds two record photos on the server and builds matching DivePhotoBean objects to pass in the
 * intent. It also sets TApplication.pendingKeys to the two URLs and activeCount to 1 before
 * building ImageBrowseRecordActivity. The test expects the pager to open on index 1. It then opens
 * the owner's options from the save icon and picks position 2. It checks that the shown photo's
 * server row, 502, is gone while 501 remains, and that one page is left.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ImageBrowseRecordActivity;
import com.cybedor.diver.bean.DivePhotoBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Seeds;

/** A dive record's photos, opened by their owner from the record: each photo is a page, and the owner's options delete the shown photo at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowseRecordTest {

	/**
	 * Builds a bean whose id and URL match a seeded row, so the deletion can be checked by id on
	 * the server.
	 */
	private static DivePhotoBean photo(String id, String url) {
		DivePhotoBean p = new DivePhotoBean();
		p.setPhotosId(id);
		p.setPhotoUrl(url);
		return p;
	}

	@Test
	public void ownerDeletesTheShownPhoto() throws Exception {
		Members.signIn("Owner");
		Seeds.add(Members.api(), "recordPhoto", "dive_photos_id", "501", "photo_url", "/upload/r1.jpg");
		Seeds.add(Members.api(), "recordPhoto", "dive_photos_id", "502", "photo_url", "/upload/r2.jpg");
		ArrayList<DivePhotoBean> photos = new ArrayList<DivePhotoBean>();
		photos.add(photo("501", "/upload/r1.jpg"));
		photos.add(photo("502", "/upload/r2.jpg"));
		// as the record details open it for the record's owner
		TApplication.pendingKeys.clear();
		TApplication.pendingKeys.add("/upload/r1.jpg");
		TApplication.pendingKeys.add("/upload/r2.jpg");
		// The index 1 set here is the page asserted below: the second photo, 502.
		TApplication.activeCount = 1;
		Intent intent = new Intent();
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.extra_header), true);
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.extra_detail_object), photos);
		// The special-key extra carries its own key string as its value.
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.extra_special_key),
				RuntimeEnvironment.getApplication().getString(R.string.extra_special_key));
		ImageBrowseRecordActivity screen = Robolectric.buildActivity(ImageBrowseRecordActivity.class, intent).setup().visible().get();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_show);
		Members.await("the pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
		// The pager must have opened on the photo that activeCount selects.
		assertEquals(1, pager.getCurrentItem());

		screen.findViewById(R.id.iv_save).performClick();
		ListView options = (ListView) ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.custom_dialog_view_listview);
		// The owner's dialog offers three options. Position 2, the last one, is the one whose
		// effect is checked: removing the shown photo's row.
		assertEquals(3, options.getAdapter().getCount());
		options.performItemClick(null, 2, 2);
		// Waits only for row 502 to disappear. The next lines then confirm that 501 is unchanged
		// and 502 is absent.
		Members.await("the deletion", () -> {
			try {
				return Members.find("recordPhoto", "dive_photos_id", "502") == null;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		assertEquals("/upload/r1.jpg", Members.find("recordPhoto", "dive_photos_id", "501").get("photo_url"));
		assertNull(Members.find("recordPhoto", "dive_photos_id", "502"));
		// After the deletion the pager must shrink from two pages to one.
		Members.await("one page left", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
	}
}
