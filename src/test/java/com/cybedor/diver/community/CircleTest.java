package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.activity.ImageBrowseActivity;
import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The friend circle: a member's circle posts come back from the stand-in and are listed and drawn with their time (rows are told apart by the article id), and shown as stored when the server is out of reach; a post sent from its camera button is put on top and marked sent, or, when it fails to send, turned into a send-again row (photos kept) and kept on top, and sent again from its row; the member deletes an own post, sent or unsent, from its row. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

	private static boolean lists(CircleActivity screen, String articleId) {
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.listview_base)).getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof PostBean && articleId.equals(((PostBean) item).getNickName())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void circlePostsAreListedAndDrawn() throws Exception {
		String userId = Members.signIn("Circler").getUserId();
		FriendCircleService circle = new FriendCircleService();
		assertEquals("10000", circle.addFriendCircle(userId, "Night dive with friends", "0", null).getStatus());
		circle.addFriendCircle(userId, "One photo", "1", "/upload/c1.jpg");
		circle.addFriendCircle(userId, "Two photos", "1", "/upload/c1.jpg,/upload/c2.jpg");
		String pictures = Members.upload("c3.jpg", "c4.jpg");
		circle.addFriendCircle(userId, "Two pictures", "1", pictures);
		Object id = Members.find("friendCircle", "c_content", "Night dive with friends").get("n_article_id");
		assertTrue(id != null);

		// as the home tab's Circle entry opens it
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandIns.tap(main.findViewById(R.id.entry_layout_three));
		CircleActivity screen = Robolectric.buildActivity(CircleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Members.await("the circle post", () -> lists(screen, String.valueOf(id)));
		showsThePosts(screen);
		// each row shows its post's time
		ListView rows = (ListView) screen.findViewById(R.id.listview_base);
		for (String text : new String[] {"Night dive with friends", "One photo"}) {
			Map<String, Object> post = Members.find("friendCircle", "c_content", text);
			View rowView = rows.getAdapter().getView(row(screen, String.valueOf(post.get("n_article_id"))), null, rows);
			assertEquals(DateUtils.formatTime((String) post.get("t_crt_tm")), ((TextView) rowView.findViewById(R.id.item_home_time_text)).getText().toString());
		}

		// with the server out of reach, the circle opened again shows the rows it stored as they were
		System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
		try {
			StandIns.tap(main.findViewById(R.id.entry_layout_three));
			CircleActivity stored = Robolectric.buildActivity(CircleActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
			Members.await("the stored rows", () -> lists(stored, String.valueOf(id))
					&& stored.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
			showsThePosts(stored);
			// a tap on the one-photo row opens the viewer on its picture
			ListView list = (ListView) stored.findViewById(R.id.listview_base);
			int at = row(stored, String.valueOf(Members.find("friendCircle", "c_content", "One photo").get("n_article_id")));
			list.setSelection(at);
			StandIns.tapRow(list, at);
			assertEquals(ImageBrowseActivity.class.getName(), shadowOf(stored).getNextStartedActivity().getComponent().getClassName());
			assertEquals(System.getProperty("diver.file.url") + "/upload/c1.jpg", TApplication.pendingKeys.get(0));
			// a tap on the first picture of a two-picture row opens the viewer on both
			int two = row(stored, String.valueOf(Members.find("friendCircle", "c_content", "Two pictures").get("n_article_id")));
			StandIns.tap(StandIns.row(list, two).findViewById(0));
			ImageBrowseActivity viewer = Robolectric.buildActivity(ImageBrowseActivity.class, shadowOf(stored).getNextStartedActivity()).setup().visible().get();
			Members.pagesAndSaves((ViewPager) viewer.findViewById(R.id.vp_show), viewer.findViewById(R.id.iv_save), pictures);
		} finally {
			StandIns.api();
		}
	}

	/** A post without, with one and with two photos: each row shows its text, and the photo posts their pictures. */
	private static void showsThePosts(CircleActivity screen) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.listview_base);
		String[][] posts = {{"Night dive with friends", ""}, {"One photo", "/upload/c1.jpg"}, {"Two photos", "/upload/c1.jpg,/upload/c2.jpg"}};
		for (String[] post : posts) {
			int at = row(screen, String.valueOf(Members.find("friendCircle", "c_content", post[0]).get("n_article_id")));
			View rowView = list.getAdapter().getView(at, null, list);
			assertEquals(post[0], ((TextView) rowView.findViewById(R.id.item_home_content_text)).getText().toString());
			assertEquals(post[1], String.valueOf(((PostBean) list.getAdapter().getItem(at)).getImages()).replace("null", ""));
		}
	}

	@Test
	public void postFromTheCameraButtonIsPutOnTop() throws Exception {
		Members.signIn("Snapper");
		CircleActivity screen = Robolectric.buildActivity(CircleActivity.class).setup().get();
		StandIns.awaitQuiet();
		screen.findViewById(R.id.view_right).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		SendBarActivity sender = Robolectric.buildActivity(SendBarActivity.class, asked.intent).setup().get();
		((EditText) sender.findViewById(R.id.holdsay_input)).setText("Seahorse in the seagrass");
		sender.findViewById(R.id.view_right).performClick();
		Members.closes(sender);

		shadowOf(screen).receiveResult(asked.intent, shadowOf(sender).getResultCode(), shadowOf(sender).getResultIntent());
		ListView list = (ListView) screen.findViewById(R.id.listview_base);
		View top = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("Seahorse in the seagrass", ((TextView) top.findViewById(R.id.item_home_content_text)).getText().toString());
		// once sent, the row is marked sent
		PostBean sent = (PostBean) list.getAdapter().getItem(list.getHeaderViewsCount());
		StandIns.awaitQuiet();
		assertEquals("2", sent.getStatus());
		// the row shows the poster's nick name
		top = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("Snapper", ((TextView) top.findViewById(R.id.item_home_name_text)).getText().toString());
		// the stand-in keeps it in the circle under the id the row got: the circle opened again lists it
		CircleActivity again = Robolectric.buildActivity(CircleActivity.class).setup().get();
		Members.await("the post listed again", () -> row(again, sent.getNickName()) >= 0);
	}

	/** Sends a post (with pictures picked from the phone) from the circle's camera button, and hands the post screen's result back. */
	private static void post(CircleActivity screen, String text, String... pictures) throws Exception {
		screen.findViewById(R.id.view_right).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		SendBarActivity sender = Robolectric.buildActivity(SendBarActivity.class, asked.intent).setup().get();
		((EditText) sender.findViewById(R.id.holdsay_input)).setText(text);
		for (String picture : pictures) {
			sender.findViewById(R.id.attach_photo).performClick();
			Members.pickAPicture(sender, shadowOf(sender).getNextStartedActivityForResult(), picture);
		}
		sender.findViewById(R.id.view_right).performClick();
		Members.closes(sender);
		shadowOf(screen).receiveResult(asked.intent, shadowOf(sender).getResultCode(), shadowOf(sender).getResultIntent());
	}

	/** The circle's send-again rows (status "0"), top first. */
	private static List<PostBean> unsent(CircleActivity screen) {
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.listview_base)).getAdapter();
		List<PostBean> rows = new ArrayList<PostBean>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof PostBean && "0".equals(((PostBean) adapter.getItem(i)).getStatus())) {
				rows.add((PostBean) adapter.getItem(i));
			}
		}
		return rows;
	}

	@Test
	public void postThatFailsToSendIsKeptOnTop() throws Exception {
		Members.signIn("Drifter");
		CircleActivity screen = Robolectric.buildActivity(CircleActivity.class).setup().get();
		StandIns.awaitQuiet();
		System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
		try {
			post(screen, "Out of signal at the reef");
			post(screen, "Out of signal at the wreck", "wreck.jpg", "deck.jpg");
			// the failures turn the posts' rows into ones that send them again
			StandIns.await("the send-again rows", () -> unsent(screen).size() == 2);
			StandIns.awaitQuiet();
		} finally {
			StandIns.api();
		}
		// the photo post's row keeps its two pictures' paths, to upload them when sent again
		String[] pictures = unsent(screen).get(0).getImages().split(",");
		assertEquals(2, pictures.length);
		for (String picture : pictures) {
			assertTrue(picture, new File(picture).isFile());
		}

		// the circle opened again lists the unsent posts first, newest first, to be sent again
		CircleActivity again = Robolectric.buildActivity(CircleActivity.class).setup().get();
		ListView list = (ListView) again.findViewById(R.id.listview_base);
		// the stored list and the server's answer each put the kept posts first: wait for the answer
		StandIns.await("the kept posts", () -> unsent(again).size() == 2
				&& again.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
		StandIns.awaitQuiet();
		View top = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("Out of signal at the wreck", ((TextView) top.findViewById(R.id.item_home_content_text)).getText().toString());
		assertEquals("Drifter", ((TextView) top.findViewById(R.id.item_home_name_text)).getText().toString());

		// with a new post sent on top, the photo post (second row) is sent again: its pictures are
		// uploaded, it leaves the send-again rows and the reef post stays one
		post(again, "Back in signal");
		StandIns.await("the new post sent", () -> "Back in signal".equals(((PostBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getUserInfoIdAlias())
				&& "2".equals(((PostBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getStatus()));
		list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.item_home_action_text).performClick();
		PostBean photos = (PostBean) list.getAdapter().getItem(list.getHeaderViewsCount() + 1);
		StandIns.await("the photo post sent again", () -> "2".equals(photos.getStatus()));
		assertEquals(1, unsent(again).size());
		assertEquals("Out of signal at the reef", unsent(again).get(0).getUserInfoIdAlias());
		String sent = (String) Members.find("question", "c_question_content", "Out of signal at the wreck").get("c_question_img");
		assertEquals(String.valueOf(sent), 2, sent.split(",").length);
		assertTrue(sent, sent.startsWith("/upload/"));

		// the member deletes the unsent post from its row
		PostBean kept = unsent(again).get(0);
		top = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("Out of signal at the reef", ((TextView) top.findViewById(R.id.item_home_content_text)).getText().toString());
		top.findViewById(R.id.item_home_edit_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			assertTrue(list.getAdapter().getItem(i) != kept);
		}
	}

	@Test
	public void ownPostIsDeletedFromItsRow() throws Exception {
		String userId = Members.signIn("Tidier").getUserId();
		new FriendCircleService().addFriendCircle(userId, "Blurred shot of sand", "0", null);
		String id = String.valueOf(Members.find("friendCircle", "c_content", "Blurred shot of sand").get("n_article_id"));
		CircleActivity screen = Robolectric.buildActivity(CircleActivity.class).setup().visible().get();
		Members.await("the circle post", () -> row(screen, id) >= 0);

		// the Delete of the member's own row, then the dialog's confirm
		ListView list = (ListView) screen.findViewById(R.id.listview_base);
		list.getAdapter().getView(row(screen, id), null, list).findViewById(R.id.item_home_edit_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
		Members.await("the post deleted", () -> row(screen, id) < 0);
		assertTrue(Members.find("friendCircle", "n_article_id", id) == null);
	}

	private static int row(CircleActivity screen, String articleId) {
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.listview_base)).getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof PostBean && articleId.equals(((PostBean) adapter.getItem(i)).getNickName())) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void replyFromARowsMenuIsSentUnderThePost() throws Exception {
		String userId = Members.signIn("Replier").getUserId();
		new FriendCircleService().addFriendCircle(userId, "Shore dive at dawn", "0", null);
		String id = String.valueOf(Members.find("friendCircle", "c_content", "Shore dive at dawn").get("n_article_id"));
		new FriendCircleService().addFriendCircle(userId, "Drift at noon", "0", null);
		CircleActivity screen = Robolectric.buildActivity(CircleActivity.class).setup().visible().get();
		Members.await("the circle post", () -> row(screen, id) >= 0);
		// no comment box until a row's comment is chosen
		assertFalse(screen.findViewById(R.id.btn_send).isShown());

		// the row's menu button, then the menu's comment item
		ListView list = (ListView) screen.findViewById(R.id.listview_base);
		ImageView more = (ImageView) list.getChildAt(row(screen, id) - list.getFirstVisiblePosition()).findViewById(R.id.item_mene_more_btn);
		assertTrue("the menu button shows its picture", more.getDrawable() != null);
		StandIns.tap(more);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// the menu's items say what they do: praise the post, comment on it
		assertEquals(screen.getString(R.string.praise), ((TextView) menu.getContentView().findViewById(R.id.praise_text)).getText().toString());
		assertSame(menu.getContentView().findViewById(R.id.item_mine_op_fav), menu.getContentView().findViewById(R.id.praise_text).getParent());
		assertEquals(screen.getString(R.string.comment), ((TextView) menu.getContentView().findViewById(R.id.item_mine_op_delete)).getText().toString());
		menu.getContentView().findViewById(R.id.item_mine_op_delete).performClick();
		Members.await("the input", () -> screen.findViewById(R.id.ll_input_panel).getVisibility() == View.VISIBLE);

		ShadowToast.reset();
		StandIns.tap(screen.findViewById(R.id.btn_send));
		assertEquals(screen.getString(2131100099), ShadowToast.getTextOfLatestToast());
		assertTrue(Members.find("friendComment", "n_article_id", id) == null);
		((EditText) screen.findViewById(R.id.et_content)).setText("Lovely light");
		StandIns.tap(screen.findViewById(R.id.btn_send));
		assertFalse(screen.findViewById(R.id.btn_send).isShown());
		Members.await("the reply", () -> {
			try {
				return Members.find("friendComment", "c_comment_cont", "Lovely light") != null;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		Map<String, Object> reply = Members.find("friendComment", "c_comment_cont", "Lovely light");
		assertEquals(id, reply.get("n_article_id"));
		assertEquals(userId, reply.get("n_commentuser_id"));
	}
}
