package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.ImageBrowseCircleActivity;
import com.cybedor.diver.activity.PersonalAlbumActivity;
import com.cybedor.diver.activity.PostsDetailsActivity;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.widget.PullToRefreshViewTest;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.Seeds;

/** A circle post's details, opened from the album: the poster's avatar shows, a comment and a like from the more button's popup (its words inside it) reach the stand-in under the post; an empty comment gets its message; a reply to a shown comment is its second row, and one's own comment is deleted. A fourth comment, one's reply, shows whole once the details are dragged up; deleting one's post after it opens one's album. A photo post's details, opened from the album viewer's Comment, show its pictures. */
@RunWith(RobolectricTestRunner.class)
public class PostsDetailsTest {

	@Test
	public void commentFromTheAlbumsPostDetailsIsSent() throws Exception {
		UserInfo other = StandIns.signIn("circ2", "Circ2");
		UserInfo me = Members.signIn("Commenter");
		Seeds.user(Members.api(), me.getUserNo()).put("c_user_portrait", Members.upload("face.jpg"));
		new FriendCircleService().addFriendCircle(me.getUserId(), "Text only circle post", "0", null);
		String id = String.valueOf(Members.find("friendCircle", "c_content", "Text only circle post").get("n_article_id"));
		new FriendCircleService().addFriendCircleComment(other.getUserId(), id, "Deep water", "", "");
		new FriendCircleService().praiseFriendCircle(other.getUserId(), id);

		Intent opened = Members.openFromAlbum(id);
		assertEquals(PostsDetailsActivity.class.getName(), opened.getComponent().getClassName());

		PostsDetailsActivity screen = Robolectric.buildActivity(PostsDetailsActivity.class, opened).setup().visible().get();
		// the poster's avatar shows, from the stand-in's file
		Members.await("the avatar", () -> StandIns.bitmapWidth((ImageView) screen.findViewById(R.id.iv_posts_details_avatar)) == 64);
		// the face and more buttons show their pictures: face opens the face panel and closes it, more offers the like, which reaches the stand-in
		for (int button : new int[] {R.id.ib_input_btn_face, R.id.ib_posts_details_more}) {
			assertNotNull(((ImageView) screen.findViewById(button)).getDrawable());
		}
		StandIns.tap(screen.findViewById(R.id.ib_input_btn_face));
		assertTrue(screen.findViewById(R.id.v_posts_details_face).isShown());
		StandIns.tap(screen.findViewById(R.id.ib_input_btn_face));
		StandIns.awaitQuiet();
		StandIns.tap(screen.findViewById(R.id.ib_posts_details_more));
		// the popup shows the like's word and Comment inside its size
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertShownInside(popup, (TextView) popup.findViewById(R.id.tv_pop_posts_report), screen.getString(R.string.post_like));
		assertShownInside(popup, (TextView) popup.findViewById(R.id.rl_pop_delete), screen.getString(R.string.comment));
		StandIns.tap(popup.findViewById(R.id.rl_pop_report));
		ApiServer api = StandIns.api();
		Members.await("the like", () -> Seeds.all(api, "praise").stream().filter(r -> id.equals(String.valueOf(r.get("n_article_id")))).count() == 2);
		// both likers, the other's and one's own, are laid out in the likes' grid
		GridView likers = (GridView) screen.findViewById(R.id.gd_like);
		Members.await("both likers", () -> !likers.isLayoutRequested() && likers.getChildCount() == 2 && likers.getChildAt(1).getHeight() > 0);
		assertTrue("the likes' mark", screen.findViewById(R.id.iv_posts_like).isShown() && ((ImageView) screen.findViewById(R.id.iv_posts_like)).getDrawable() != null);
		// liked, the popup offers Unlike; its Comment puts the cursor in the comment field
		StandIns.tap(screen.findViewById(R.id.ib_posts_details_more));
		assertShownInside(popup, (TextView) popup.findViewById(R.id.tv_pop_posts_report), screen.getString(R.string.post_like_cancel));
		StandIns.tap(popup.findViewById(R.id.rl_pop_delete));
		assertTrue(screen.findViewById(R.id.et_details_comment).isFocused());
		screen.findViewById(R.id.btn_input_btn_send).performClick();
		assertEquals(screen.getString(R.string.input_hint), ShadowToast.getTextOfLatestToast());
		assertEquals(1, Seeds.all(api, "friendComment").stream().filter(r -> id.equals(String.valueOf(r.get("n_article_id")))).count());

		// a reply to the shown comment is the second row, the replier's name, the word and the other's name
		ViewGroup comments = (ViewGroup) screen.findViewById(R.id.clv_posts_details_comment);
		StandIns.tap(((ViewGroup) comments.getChildAt(0)).getChildAt(0));
		((EditText) screen.findViewById(R.id.et_details_comment)).setText("Nice one");
		StandIns.tap(screen.findViewById(R.id.btn_input_btn_send));
		Members.await("the comment", () -> find("Nice one") != null && comments.getChildCount() == 2);
		Map<String, Object> comment = find("Nice one");
		assertEquals(id, comment.get("n_article_id"));
		assertEquals(me.getUserId(), comment.get("n_commentuser_id"));
		View row = comments.getChildAt(1);
		assertEquals("Commenter", ((TextView) row.findViewById(R.id.tv_comment_from_name)).getText().toString());
		assertTrue(row.findViewById(R.id.tv_comment_reply).isShown());
		assertEquals(screen.getString(R.string.comment_reply), ((TextView) row.findViewById(R.id.tv_comment_reply)).getText().toString());
		assertEquals("Circ2", ((TextView) row.findViewById(R.id.tv_comment_to_name)).getText().toString());
		// one's own comment, tapped, is deleted after Confirm, the other's row stays
		StandIns.tap(((ViewGroup) row).getChildAt(0));
		StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1));
		Members.await("the deleted comment", () -> find("Nice one") == null && comments.getChildCount() == 1);
		assertEquals("Deep water", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_comment_content)).getText().toString());
		awaitCleanUp();
	}

	@Test
	public void deletingOnesPostAfterReplyingOpensOnesAlbum() throws Exception {
		UserInfo other = StandIns.signIn("circ2", "Circ2");
		UserInfo me = Members.signIn("Deleter");
		FriendCircleService service = new FriendCircleService();
		service.addFriendCircle(me.getUserId(), "Kept post", "0", null);
		service.addFriendCircle(me.getUserId(), "Post to delete", "0", null);
		String id = String.valueOf(Members.find("friendCircle", "c_content", "Post to delete").get("n_article_id"));
		for (String text : new String[] {"First", "Second", "Third"}) {
			service.addFriendCircleComment(other.getUserId(), id, text, "", "");
		}
		PostsDetailsActivity screen = Robolectric.buildActivity(PostsDetailsActivity.class, Members.openFromAlbum(id)).setup().visible().get();

		// a reply to the third comment, then Delete and its OK
		StandIns.tap(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.clv_posts_details_comment)).getChildAt(2)).getChildAt(0));
		((EditText) screen.findViewById(R.id.et_details_comment)).setText("Agreed");
		StandIns.tap(screen.findViewById(R.id.btn_input_btn_send));
		Members.await("the reply", () -> find("Agreed") != null);
		// the reply, the fourth row, shows whole once the details are dragged up
		ViewGroup comments = (ViewGroup) screen.findViewById(R.id.clv_posts_details_comment);
		Members.await("the fourth row", () -> comments.getChildCount() == 4);
		PullToRefreshViewTest.drag(screen.findViewById(R.id.v_posts_detail), -400);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TextView last = (TextView) comments.getChildAt(3).findViewById(R.id.tv_comment_content);
		Rect shown = new Rect();
		assertEquals("Agreed", last.getText().toString());
		assertTrue("the fourth row is cut: " + shown, last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight() && last.getHeight() >= last.getLineHeight());
		StandIns.tap(screen.findViewById(R.id.tv_posts_details_delete));
		StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1));
		Members.await("the deleted post", () -> screen.isFinishing());
		assertNull(Members.find("friendCircle", "n_article_id", id));
		// the album that opens is one's own: titled with one's name, showing the kept post
		PersonalAlbumActivity album = Robolectric.buildActivity(PersonalAlbumActivity.class, shadowOf(screen).getNextStartedActivity()).setup().visible().get();
		assertEquals("Deleter", ((TextView) album.findViewById(R.id.txt_header_personal_album)).getText().toString());
		String kept = String.valueOf(Members.find("friendCircle", "c_content", "Kept post").get("n_article_id"));
		ListView list = (ListView) album.findViewById(R.id.list_personal_album);
		Members.await("the kept post", () -> Members.position(list, kept) >= 0);
		awaitCleanUp();
	}

	@Test
	public void photoPostsDetailsOpenFromTheViewersComment() throws Exception {
		UserInfo me = Members.signIn("Photographer");
		String pictures = Members.upload("d1.jpg", "d2.jpg");
		new FriendCircleService().addFriendCircle(me.getUserId(), "Two photo details", "1", pictures);
		String id = String.valueOf(Members.find("friendCircle", "c_content", "Two photo details").get("n_article_id"));
		ImageBrowseCircleActivity viewer = Robolectric.buildActivity(ImageBrowseCircleActivity.class, Members.openFromAlbum(id)).setup().visible().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp_circle);
		Members.await("the pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

		// the viewer's Comment opens the post's details, which lay out and show both pictures
		StandIns.tap(viewer.findViewById(R.id.ll_reply));
		ShadowActivity.IntentForResult asked = shadowOf(viewer).getNextStartedActivityForResult();
		assertEquals(27, asked.requestCode);
		PostsDetailsActivity screen = Robolectric.buildActivity(PostsDetailsActivity.class, asked.intent).setup().visible().get();
		GridView grid = (GridView) screen.findViewById(R.id.gv_posts_details_image);
		Members.await("both pictures", () -> !grid.isLayoutRequested() && grid.getChildCount() == 2
				&& StandIns.bitmapWidth((ImageView) grid.getChildAt(0).findViewById(R.id.image)) > 0
				&& StandIns.bitmapWidth((ImageView) grid.getChildAt(1).findViewById(R.id.image)) > 0);
		assertTrue(grid.isShown() && grid.getChildAt(1).findViewById(R.id.image).getWidth() > 0);
	}

	/** The word is the text view's, shown whole, and the view lies inside the popup. */
	private static void assertShownInside(View popup, TextView word, String text) {
		StandIns.await("the popup laid out", () -> !popup.getRootView().isLayoutRequested());
		assertEquals(text, word.getText().toString());
		assertTrue(text + " is not shown", word.isShown());
		int[] at = new int[2];
		int[] root = new int[2];
		word.getLocationInWindow(at);
		popup.getRootView().getLocationInWindow(root);
		View window = popup.getRootView();
		assertTrue(text + " lies outside the popup", at[0] >= root[0] && at[1] >= root[1]
				&& at[0] + word.getWidth() <= root[0] + window.getWidth() && at[1] + word.getHeight() <= root[1] + window.getHeight());
		assertTrue(text + " is cut", word.getPaint().measureText(text) <= word.getWidth() - word.getTotalPaddingLeft() - word.getTotalPaddingRight()
				&& word.getLineHeight() <= word.getHeight() - word.getTotalPaddingTop() - word.getTotalPaddingBottom());
	}

	/** The local clean-up that a delete queues on the serial executor ends before the test does. */
	private static void awaitCleanUp() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		SerialTaskExecutor.execute(done::countDown);
		assertTrue("the local clean-up", done.await(30, TimeUnit.SECONDS));
	}

	private static Map<String, Object> find(String text) {
		try {
			return Members.find("friendComment", "c_comment_cont", text);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
