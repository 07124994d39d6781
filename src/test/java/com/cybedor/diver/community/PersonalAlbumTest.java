package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.PersonalAlbumActivity;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member's own album: the circle post with its photo comes back from the stand-in into the album list. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAlbumTest {

	private static PostBean row(PersonalAlbumActivity screen, String articleId) {
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.list_personal_album)).getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof PostBean && articleId.equals(((PostBean) item).getNickName())) {
				return (PostBean) item;
			}
		}
		return null;
	}

	@Test
	public void ownAlbumListsTheMembersPhotoPost() throws Exception {
		UserInfo me = Members.signIn("Albumist");
		assertEquals("10000", new FriendCircleService().addFriendCircle(me.getUserId(), "Album day", "1", "/upload/album.jpg").getStatus());
		String id = String.valueOf(Members.find("friendCircle", "c_content", "Album day").get("n_article_id"));

		PersonalAlbumActivity screen = Members.openAlbum();
		Members.await("the album post", () -> row(screen, id) != null);
		assertTrue(String.valueOf(row(screen, id).getImages()).contains("/upload/album.jpg"));
	}
}
