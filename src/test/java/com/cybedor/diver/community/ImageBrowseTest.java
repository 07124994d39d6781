package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ImageBrowseActivity;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browsing images in preview: the pages are the images handed over and the title counts the tapped one out of all. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowseTest {

	@Test
	public void previewShowsTheTappedImageOfAll() throws Exception {
		Members.signIn("Browser");
		// as a photo grid hands the images over before opening the browser
		TApplication.pendingKeys.clear();
		TApplication.pendingKeys.add("/upload/a.jpg");
		TApplication.pendingKeys.add("/upload/b.jpg");
		TApplication.pendingKeys.add("/upload/c.jpg");
		TApplication.activeCount = 1;
		Intent intent = new Intent();
		intent.putExtra("key_previewable", true);
		ImageBrowseActivity screen = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
		TitleView title = (TitleView) screen.findViewById(R.id.tv_title);
		String expected = String.format(screen.getString(R.string.icon_fraction), 2, 3);
		Members.await("the pager", () -> expected.equals(text(title)));
		assertEquals(1, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_show)).getCurrentItem());
		assertEquals(3, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_show)).getAdapter().getCount());
	}

	private static String text(TitleView title) {
		TextView t = (TextView) title.findViewById(R.id.txt_title2);
		return t == null ? "" : t.getText().toString();
	}
}
