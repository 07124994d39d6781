/*
 * Creates a circle post with two uploaded photos, gets the intent the album uses to open it, and
 * builds ImageBrowseCircleActivity from that intent. Once both pages exist, Members.pagesAndSaves
 * checks the pages and the save button against the same uploaded paths. The like button is then
 * tapped, and the test waits for the praise record and for the liked label.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ImageBrowseCircleActivity;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.UserInfo;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A circle post's photos, opened from the album: each photo is a page showing it, Save keeps the shown one in the gallery, and the like button's praise reaches the stand-in and shows. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowseCircleTest {

	@Test
	public void photosOfThePostArePagedAndCanBeLiked() throws Exception {
		UserInfo me = Members.signIn("Liker");
		// The returned string is used twice: once for the post and once for the page check, so
		// both refer to the same files.
		String pictures = Members.upload("p1.jpg", "p2.jpg");
		new FriendCircleService().addFriendCircle(me.getUserId(), "Two photo post", "1", pictures);
		String id = String.valueOf(Members.find("friendCircle", "c_content", "Two photo post").get("n_article_id"));

		Intent opened = Members.openFromAlbum(id);
		assertEquals(ImageBrowseCircleActivity.class.getName(), opened.getComponent().getClassName());

		ImageBrowseCircleActivity screen = Robolectric.buildActivity(ImageBrowseCircleActivity.class, opened).setup().visible().get();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_circle);
		Members.await("the pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
		Members.pagesAndSaves(pager, screen.findViewById(R.id.img_right_second), pictures);

		screen.findViewById(R.id.ll_share).performClick();
		Members.await("the praise", () -> {
			// Any failure of the lookup is rethrown as AssertionError inside the condition, so it
			// ends the test instead of counting as "not yet".
			try {
				Map<String, Object> praise = Members.find("praise", "n_article_id", id);
				// The praise must be for this article and come from this member's user id.
				return praise != null && me.getUserId().equals(praise.get("n_user_id"));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		Members.await("the liked label", () -> screen.getString(R.string.like_has)
				.equals(((TextView) screen.findViewById(R.id.tv_praise)).getText().toString()));
	}
}
