package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.PostBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The friend circle: a member's circle posts come back from the stand-in and are listed and drawn (rows are told apart by the article id); a post sent from its camera button is put on top and marked sent, or, when it fails to send, turned into a send-again row and kept on top; the member deletes an own post, sent or unsent, from its row. */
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
		Object id = Members.find("friendCircle", "c_content", "Night dive with friends").get("n_article_id");
		assertTrue(id != null);

		// as the main menu opens it
		CircleActivity screen = Robolectric.buildActivity(CircleActivity.class).setup().get();
		Members.await("the circle post", () -> lists(screen, String.valueOf(id)));
		// a post without, with one and with two photos: each row shows its text
		ListView list = (ListView) screen.findViewById(R.id.listview_base);
		for (String text : new String[] {"Night dive with friends", "One photo", "Two photos"}) {
			String article = String.valueOf(Members.find("friendCircle", "c_content", text).get("n_article_id"));
			View rowView = list.getAdapter().getView(row(screen, article), null, list);
			assertEquals(text, ((TextView) rowView.findViewById(R.id.item_home_content_text)).getText().toString());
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
		closes(sender);

		shadowOf(screen).receiveResult(asked.intent, shadowOf(sender).getResultCode(), shadowOf(sender).getResultIntent());
		ListView list = (ListView) screen.findViewById(R.id.listview_base);
		View top = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("Seahorse in the seagrass", ((TextView) top.findViewById(R.id.item_home_content_text)).getText().toString());
		// once sent, the row is marked sent
		PostBean sent = (PostBean) list.getAdapter().getItem(list.getHeaderViewsCount());
		StandIns.awaitQuiet();
		assertEquals("2", sent.getStatus());
		// the stand-in keeps it in the circle under the id the row got: the circle opened again lists it
		CircleActivity again = Robolectric.buildActivity(CircleActivity.class).setup().get();
		Members.await("the post listed again", () -> row(again, sent.getNickName()) >= 0);
	}

	/** Waits for the post screen to close without running the main looper: it closes before it sends, so its result reaches the circle before the sender's broadcast does. */
	private static void closes(SendBarActivity sender) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 30000; !sender.isFinishing(); Thread.sleep(20)) {
			assertTrue("the post screen closing", System.currentTimeMillis() < end);
		}
	}

	@Test
	public void postThatFailsToSendIsKeptOnTop() throws Exception {
		Members.signIn("Drifter");
		CircleActivity screen = Robolectric.buildActivity(CircleActivity.class).setup().get();
		StandIns.awaitQuiet();
		screen.findViewById(R.id.view_right).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		SendBarActivity sender = Robolectric.buildActivity(SendBarActivity.class, asked.intent).setup().get();
		((EditText) sender.findViewById(R.id.holdsay_input)).setText("Out of signal at the reef");
		ListView first = (ListView) screen.findViewById(R.id.listview_base);
		PostBean unsent;
		System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
		try {
			sender.findViewById(R.id.view_right).performClick();
			closes(sender);
			shadowOf(screen).receiveResult(asked.intent, shadowOf(sender).getResultCode(), shadowOf(sender).getResultIntent());
			unsent = (PostBean) first.getAdapter().getItem(first.getHeaderViewsCount());
			StandIns.awaitQuiet();
		} finally {
			StandIns.api();
		}
		// the failure turns the post's row into one that sends it again
		assertEquals("0", unsent.getStatus());

		// the circle opened again lists the unsent post first, to be sent again
		CircleActivity again = Robolectric.buildActivity(CircleActivity.class).setup().get();
		ListView list = (ListView) again.findViewById(R.id.listview_base);
		// the stored list and the server's answer each put the kept post first, in no fixed order
		StandIns.await("the kept post", () -> list.getAdapter().getCount() > list.getHeaderViewsCount()
				&& list.getAdapter().getItem(list.getHeaderViewsCount()) instanceof PostBean);
		StandIns.awaitQuiet();
		PostBean kept = (PostBean) list.getAdapter().getItem(list.getHeaderViewsCount());
		assertEquals("0", kept.getStatus());
		View top = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("Out of signal at the reef", ((TextView) top.findViewById(R.id.item_home_content_text)).getText().toString());


		// the member deletes the unsent post from its row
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
		CircleActivity screen = Robolectric.buildActivity(CircleActivity.class).setup().visible().get();
		Members.await("the circle post", () -> row(screen, id) >= 0);

		// the row's menu button, then the menu's comment item
		ListView list = (ListView) screen.findViewById(R.id.listview_base);
		int at = row(screen, id);
		View rowView = list.getAdapter().getView(at, null, list);
		rowView.findViewById(R.id.item_mene_more_btn).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// the menu's items say what they do: praise the post, comment on it
		assertEquals(screen.getString(R.string.praise), ((TextView) menu.getContentView().findViewById(R.id.praise_text)).getText().toString());
		assertSame(menu.getContentView().findViewById(R.id.item_mine_op_fav), menu.getContentView().findViewById(R.id.praise_text).getParent());
		assertEquals(screen.getString(R.string.comment), ((TextView) menu.getContentView().findViewById(R.id.item_mine_op_delete)).getText().toString());
		menu.getContentView().findViewById(R.id.item_mine_op_delete).performClick();
		Members.await("the input", () -> screen.findViewById(R.id.ll_input_panel).getVisibility() == View.VISIBLE);

		ShadowToast.reset();
		screen.findViewById(R.id.btn_send).performClick();
		assertEquals(screen.getString(2131100099), ShadowToast.getTextOfLatestToast());
		assertTrue(Members.find("friendComment", "n_article_id", id) == null);
		((EditText) screen.findViewById(R.id.et_content)).setText("Lovely light");
		screen.findViewById(R.id.btn_send).performClick();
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
