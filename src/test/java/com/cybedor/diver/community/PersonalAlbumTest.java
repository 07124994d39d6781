/*
 * Checks PersonalAlbumActivity against circle posts created through FriendCircleService and read
 * back from the ApiServer's friendCircle records. Each post is identified by the n_article_id the
 * server gave it, and the row helper finds that post in the album's adapter, polled through
 * Members.await while the album loads in the background. The album is reached from the circle's
 * avatar, the Me tab, another diver's row and a liker's name, and the tests check its header, its
 * rows, the day labels, recycled rows after scrolling, and a post sent from its plus button. The
 * viewer is signed in last, after other divers' posts are written.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.activity.PersonalAlbumActivity;
import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import server.ApiServer;
import server.Seeds;

/** A member's own album: the circle post with its photo comes back from the stand-in into the album list; a post sent from its plus is listed first, and once sent has its id and pictures. Another diver's album, from their circle row's avatar, shows their name and only their posts, as a liker's from their name under a post; the rows of text posts show no picture after a scroll. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAlbumTest {

	/**
	 * Returns the PostBean whose getNickName value equals the article id, the same match
	 * Members.position uses, or null while the adapter is missing or lacks that post.
	 */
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
		// The photo flag "1" with an upload path gives the post a picture; the call must return
		// status 10000.
		assertEquals("10000", new FriendCircleService().addFriendCircle(me.getUserId(), "Album day", "1", "/upload/album.jpg").getStatus());
		// The article id comes from the server record matched by its content, since the call's
		// result is only checked for its status.
		String id = String.valueOf(Members.find("friendCircle", "c_content", "Album day").get("n_article_id"));

		PersonalAlbumActivity screen = Members.openAlbum();
		Members.await("the album post", () -> row(screen, id) != null);
		// The row's images must include the path given when the post was created.
		assertTrue(String.valueOf(row(screen, id).getImages()).contains("/upload/album.jpg"));

		// the Me tab's Album row opens the same album, with both posts
		new FriendCircleService().addFriendCircle(me.getUserId(), "Album night", "0", null);
		String second = String.valueOf(Members.find("friendCircle", "c_content", "Album night").get("n_article_id"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Selecting the tab_rb6 tab first makes text_ablum reachable; its tap starts the album,
		// which is built from that started intent.
		StandIns.tap(main.findViewById(R.id.tab_rb6));
		StandIns.tap(main.findViewById(R.id.text_ablum));
		PersonalAlbumActivity mine = Robolectric.buildActivity(PersonalAlbumActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Members.await("both album posts", () -> row(mine, id) != null && row(mine, second) != null);
	}

	@Test
	public void anotherDiversAlbumFromACircleRowShowsTheirNameAndPostsOnly() throws Exception {
		// Reefer's post is written before Looker signs in, so the circle is seen as Looker.
		UserInfo them = Members.signIn("Reefer");
		new FriendCircleService().addFriendCircle(them.getUserId(), "Reef wall", "1", "/upload/wall.jpg");
		String theirs = String.valueOf(Members.find("friendCircle", "c_content", "Reef wall").get("n_article_id"));
		UserInfo me = Members.signIn("Looker");
		new FriendCircleService().addFriendCircle(me.getUserId(), "Looking around", "0", null);
		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().visible().get();
		ListView rows = (ListView) circle.findViewById(R.id.listview_base);
		// The circle loads in the background, so the row index is only read once the post appears.
		Members.await("their circle post", () -> Members.position(rows, theirs) >= 0);

		// the avatar of their row opens their album
		int at = Members.position(rows, theirs);
		// setSelection only requests a layout, so the wait below holds until the layout has run
		// and the row has a child view.
		rows.setSelection(at);
		Members.await("their row laid out", () -> !rows.isLayoutRequested() && rows.getChildAt(at - rows.getFirstVisiblePosition()) != null);
		// The child index is the adapter position minus the first visible position; for example,
		// position 7 with first visible 5 is child 2.
		StandIns.tap(rows.getChildAt(at - rows.getFirstVisiblePosition()).findViewById(R.id.item_home_user_avatar));
		PersonalAlbumActivity album = Robolectric.buildActivity(PersonalAlbumActivity.class, shadowOf(circle).getNextStartedActivity()).setup().visible().get();
		Members.await("their album post", () -> row(album, theirs) != null);
		// The header must show the other diver's nickname, not the viewer's.
		assertEquals("Reefer", ((TextView) album.findViewById(R.id.txt_header_personal_album)).getText().toString());
		ListAdapter posts = ((ListView) album.findViewById(R.id.list_personal_album)).getAdapter();
		// Every PostBean row must have getTitle equal to Reefer's user id, so Looker's own post
		// must not appear; getUserInfoIdAlias only labels a failure.
		for (int i = 0; i < posts.getCount(); i++) {
			if (posts.getItem(i) instanceof PostBean) {
				assertEquals(((PostBean) posts.getItem(i)).getUserInfoIdAlias(), them.getUserId(), ((PostBean) posts.getItem(i)).getTitle());
			}
		}
	}

	@Test
	public void likersNamesInACircleRowOpenTheirOwnAlbums() throws Exception {
		// Each liker signs in and writes one post of their own, so each album they open has a row
		// to wait for.
		List<String> likers = List.of("Finner", "Snorkler");
		List<String> ids = new ArrayList<String>();
		for (String liker : likers) {
			ids.add(Members.signIn(liker).getUserId());
			new FriendCircleService().addFriendCircle(ids.get(ids.size() - 1), liker + " underwater", "0", null);
		}
		UserInfo me = Members.signIn("Liked");
		new FriendCircleService().addFriendCircle(me.getUserId(), "Liked by two", "0", null);
		String liked = String.valueOf(Members.find("friendCircle", "c_content", "Liked by two").get("n_article_id"));
		for (String id : ids) {
			// Each liker's praise of the liked post must return status 10000.
			assertEquals("10000", new FriendCircleService().praiseFriendCircle(id, liked).getStatus());
		}
		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().visible().get();
		ListView rows = (ListView) circle.findViewById(R.id.listview_base);
		Members.await("the liked post", () -> Members.position(rows, liked) >= 0);

		// each name under the post, clicked as the row's text view hands it the click, opens that liker's album
		TextView names = (TextView) rows.getAdapter().getView(Members.position(rows, liked), null, rows).findViewById(R.id.item_home_friends);
		Spanned text = (Spanned) names.getText();
		ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
		// One ClickableSpan per liker: two praises give two spans.
		assertEquals(2, spans.length);
		List<String> opened = new ArrayList<String>();
		for (ClickableSpan span : spans) {
			// drawn dark enough to read on the light grey row (4.5:1)
			TextPaint paint = new TextPaint();
			span.updateDrawState(paint);
			// The span's drawn colour must have luminance below 0.15.
			assertTrue(Color.luminance(paint.getColor()) < 0.15f);
			// The span is clicked directly with the names view as its argument, and the activity
			// it starts is read next from the circle's shadow.
			span.onClick(names);
			PersonalAlbumActivity album = Robolectric.buildActivity(PersonalAlbumActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
			String name = ((TextView) album.findViewById(R.id.txt_header_personal_album)).getText().toString();
			// The album header must name one of the likers; which liker each span opens is checked
			// after the loop.
			assertTrue("the album's name: " + name, likers.contains(name));
			String theirs = String.valueOf(Members.find("friendCircle", "c_content", name + " underwater").get("n_article_id"));
			Members.await(name + "'s post", () -> row(album, theirs) != null);
			opened.add(name);
		}
		// Set equality shows both likers' albums were opened, whatever order the spans come in.
		assertEquals(new HashSet<String>(likers), new HashSet<String>(opened));
	}

	@Test
	public void textPostsShowNoPicturesAfterAScroll() throws Exception {
		UserInfo me = Members.signIn("Scroller");
		File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kelp.jpg");
		try (FileOutputStream out = new FileOutputStream(jpeg)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The uploaded picture's server path is reused for every photo post.
		String picture = (String) new FriendCircleService().uploadFile(jpeg.getPath()).getObject();
		for (int i = 0; i < 8; i++) {
			// Posts 0 to 3 are photo posts (flag "1", four copies of the path joined by commas);
			// posts 4 to 7 are text posts (flag "0", no path).
			new FriendCircleService().addFriendCircle(me.getUserId(), (i < 4 ? "Photos " : "Words ") + i, i < 4 ? "1" : "0", i < 4 ? String.join(",", picture, picture, picture, picture) : null);
		}
		// Post 0 is the oldest, so waiting for it means the album has loaded its posts.
		String first = String.valueOf(Members.find("friendCircle", "c_content", "Photos 0").get("n_article_id"));
		PersonalAlbumActivity album = Members.openAlbum();
		Members.await("the album posts", () -> row(album, first) != null);

		// the posts of one day show their day once, on the first
		ListView list = (ListView) album.findViewById(R.id.list_personal_album);
		// The child views are read only once no layout is pending.
		Members.await("the list laid out", () -> !list.isLayoutRequested());
		String days = "";
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView day = (TextView) list.getChildAt(i).findViewById(R.id.timeText);
			// Only day labels that are shown count; each ends with a space, so one shown label
			// gives "dd ".
			days += day != null && day.isShown() ? day.getText() + " " : "";
			// the month stands apart from the day
			View month = list.getChildAt(i).findViewById(R.id.monthText);
			// For each shown day label, the month view must start to the right of where the day
			// ends.
			assertTrue(day == null || !day.isShown() || month.getLeft() > day.getRight());
		}
		// All posts were written today, so exactly one day label shows, today's two-digit day.
		assertEquals(DateUtils.format(System.currentTimeMillis(), "dd") + " ", days);
		// scrolled down to the photo posts until they show their pictures, then back up, the rows
		// of the text posts (newer, on top) show no picture
		for (int step = 0; step < 40; step++) {
			// The list goes 20 steps of 250 down, then 20 back up, so rows are reused in both
			// directions.
			list.scrollListBy(step < 20 ? 250 : -250);
			Members.await("the list laid out", () -> !list.isLayoutRequested());
			// Step 19 is the last step down; the wait makes sure photo rows have pictures before
			// the list scrolls back.
			if (step == 19) {
				Members.await("the pictures", () -> ((ImageView) list.getChildAt(1).findViewById(R.id.image1)).getDrawable() != null);
			}
			for (int i = 0; i < list.getChildCount(); i++) {
				// The item is read by absolute position: first visible position plus child index.
				Object post = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
				if (post instanceof PostBean && TextUtils.isEmpty(((PostBean) post).getImages())) {
					for (int image : new int[] {R.id.image1, R.id.image2, R.id.image3, R.id.image4}) {
						ImageView shown = (ImageView) list.getChildAt(i).findViewById(image);
						// A text post's row must not show any of its four image views with a
						// drawable; the message is the post's getUserInfoIdAlias value.
						assertFalse(((PostBean) post).getUserInfoIdAlias(), shown.isShown() && shown.getDrawable() != null);
					}
				}
			}
		}
	}

	@Test
	public void postSentFromThePlusIsListedFirstWithItsPictures() throws Exception {
		UserInfo me = Members.signIn("Plusser");
		new FriendCircleService().addFriendCircle(me.getUserId(), "Older day", "0", null);
		String older = String.valueOf(Members.find("friendCircle", "c_content", "Older day").get("n_article_id"));
		PersonalAlbumActivity album = Members.openAlbum();
		Members.await("the album post", () -> row(album, older) != null);

		// the plus opens the post screen; a post with two pictures from the phone is sent and handed back
		StandIns.tap(album.findViewById(R.id.img_right_second));
		// The plus starts the post screen for a result, and that result is handed back to the
		// album by hand below.
		ShadowActivity.IntentForResult asked = shadowOf(album).getNextStartedActivityForResult();
		SendBarActivity post = Robolectric.buildActivity(SendBarActivity.class, asked.intent).setup().visible().get();
		post.findViewById(R.id.attach_photo).performClick(); // an image with no picture: no size to tap
		// Two pictures are put on the phone and both are checked in the picker, which hands its
		// result back to the post screen.
		Members.pickAPicture(post, shadowOf(post).getNextStartedActivityForResult(), "bow.jpg", "stern.jpg");
		((EditText) post.findViewById(R.id.holdsay_input)).setText("Bow and stern");
		StandIns.tap(post.findViewById(R.id.view_right));
		Members.closes(post);
		shadowOf(album).receiveResult(asked.intent, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());

		// it is listed first at once, with no picture address while pending, and once sent it has the stand-in's article id and its two uploaded pictures
		ListView list = (ListView) album.findViewById(R.id.list_personal_album);
		// The first item after the headers is read at once, before any wait, so the new post must
		// be inserted as soon as the result arrives.
		PostBean first = (PostBean) list.getAdapter().getItem(list.getHeaderViewsCount());
		assertEquals("Bow and stern", first.getUserInfoIdAlias());
		// While pending, the post's images field is an empty string.
		assertEquals("", first.getImages());
		ApiServer api = Members.api();
		// The server's c_photo_url starting with "/upload/" shows the pictures were uploaded
		// before the post was stored.
		Members.await("the post at the stand-in with its pictures", () -> Seeds.all(api, "friendCircle").stream()
				.anyMatch(r -> "Bow and stern".equals(r.get("c_content")) && String.valueOf(r.get("c_photo_url")).startsWith("/upload/")));
		// The same bean read above is polled, so it must reach status "2" in place rather than be
		// replaced.
		Members.await("the post sent", () -> "2".equals(first.getStatus()));
		// Once sent, getNickName holds the server's n_article_id for the post.
		assertEquals(String.valueOf(Members.find("friendCircle", "c_content", "Bow and stern").get("n_article_id")), first.getNickName());
		// The images field must hold two comma-separated paths, one per picked picture.
		assertEquals(first.getImages(), 2, first.getImages().split(",").length);
		assertTrue(first.getImages(), first.getImages().startsWith("/upload/"));
		// The older post must be the very next item, the same object the row helper finds.
		assertTrue(row(album, older) == list.getAdapter().getItem(list.getHeaderViewsCount() + 1));
	}
}
