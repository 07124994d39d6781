package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.BarPostSearchActivity;
import com.cybedor.diver.activity.DetailsBarPostActivity;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.AnswerBean;
import com.cybedor.diver.bean.ArticleBean;
import com.cybedor.diver.view.GetPhotosView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A bar post's details, opened from the dive bar's search: its two pictures show; a comment, typed in the box that Reply opens with one of two picked pictures, a praise and a favorite reach the stand-in under the post, and the screen counts the comment; the member's own comments, sent and loaded, are deleted from their rows, another's offers no delete, and a reply to it names whom it answers, sent and when the post is opened again. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsTest {

	@Test
	public void commentPraiseAndFavoriteAreSentForThePost() throws Exception {
		String asker = Members.signIn("Asker").getUserNo();
		QuestionService posts = new QuestionService();
		String text = "Turtle at ten metres " + System.nanoTime();
		// with two pictures taken on the phone and uploaded, as the post screen does
		String pictures = "";
		for (String name : new String[] {"reef.jpg", "wreck.jpg"}) {
			File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
			ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", picture);
			pictures += (pictures.isEmpty() ? "" : ",") + new FriendCircleService().uploadFile(picture.getPath()).getObject();
		}
		String id = ((ArticleBean) posts.addQuestion(asker, text, pictures, "1", "1", null, null, null, null, null).getObject()).getQuestionId();
		posts.addAnswer("Where exactly?", id, asker, null, null, null);
		String userNo = Members.signIn("Reader").getUserNo();
		posts.addAnswer("Been there too", id, userNo, null, null, null);

		// opened from the dive bar's search, as a found post opens it; its favorite, reply and like rows are shown with a size
		BarPostSearchActivity search = BarPostSearchTest.open();
		((EditText) search.findViewById(R.id.search_input)).setText(text);
		search.findViewById(R.id.view_right).performClick();
		Members.await("the search results", () -> BarPostSearchTest.matches(search, text) > 0);
		ListView found = (ListView) ((PullToRefreshListView) search.findViewById(R.id.search_listview)).getRefreshableView();
		StandIns.tapRow(found, found.getHeaderViewsCount());
		DetailsBarPostActivity screen = Robolectric.buildActivity(DetailsBarPostActivity.class, shadowOf(search).getNextStartedActivityForResult().intent).setup().visible().get();
		for (int row : new int[] {R.id.favorite, R.id.share, R.id.like}) {
			Members.await("the row laid out", () -> screen.findViewById(row).isShown() && screen.findViewById(row).getWidth() > 0 && screen.findViewById(row).getHeight() > 0);
		}
		// both pictures show, loaded at the size the grid asks for, not left grey
		Members.await("both pictures", () -> loaded(screen, 0) && loaded(screen, 1));

		// the comment box shows only once Reply is tapped, in place of the bar, and the bar comes back once sent
		assertFalse(screen.findViewById(R.id.send_submit).isShown());
		StandIns.tap(screen.findViewById(R.id.share));
		assertFalse(screen.findViewById(R.id.share).isShown());
		// two pictures picked for it, one taken off with its mark
		StandIns.tap(screen.findViewById(R.id.emoji));
		Members.pickAPicture(screen, shadowOf(screen).getNextStartedActivityForResult(), "reef.jpg", "wreck.jpg");
		StandIns.tap(StandIns.row(((GetPhotosView) screen.findViewById(R.id.photosPanel)).gridView, 0).findViewById(R.id.activity_unbind));
		((EditText) screen.findViewById(R.id.send_text)).setText("Lucky you");
		StandIns.tap(screen.findViewById(R.id.send_submit));
		Members.await("the comment", () -> find("answer", "c_answer_content", "Lucky you") != null);
		Map<String, Object> comment = find("answer", "c_answer_content", "Lucky you");
		assertEquals(id, comment.get("n_question_id"));
		assertEquals(userNo, comment.get("c_answer_c_user_no"));
		assertTrue(String.valueOf(comment.get("c_answer_img")), String.valueOf(comment.get("c_answer_img")).matches("/upload/[^,]+"));
		Members.await("the comment count", () -> ((RadioButton) screen.findViewById(R.id.comment_tab)).getText().toString().endsWith("(3)"));
		assertFalse(screen.findViewById(R.id.send_submit).isShown());
		assertTrue(screen.findViewById(R.id.share).isShown());

		// the new and the loaded own comment are deleted from their rows (the first Delete cancelled), the asker's offers none
		ListView rows = (ListView) screen.findViewById(R.id.bar_post_rows);
		int[] left = {3};
		for (String own : new String[] {"Lucky you", "Been there too"}) {
			left[0]--;
			StandIns.awaitQuiet();
			StandIns.tap(StandIns.row(rows, 0).findViewById(R.id.answer_delete));
			if (own.equals("Lucky you")) {
				StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_3));
				StandIns.tap(StandIns.row(rows, 0).findViewById(R.id.answer_delete));
			}
			StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1));
			Members.await("the deletion", () -> find("answer", "c_answer_content", own) == null && rows.getAdapter().getCount() == left[0]);
		}
		assertEquals("Where exactly?", ((AnswerBean) rows.getAdapter().getItem(0)).getAnswerContent());
		assertFalse(StandIns.row(rows, 0).findViewById(R.id.answer_delete).isShown());
		// the asker's comment answered from its row: the post opened again, the reply still names whom it answers
		StandIns.tap(StandIns.row(rows, 0));
		((EditText) screen.findViewById(R.id.send_text)).setText("About 18 metres");
		StandIns.tap(screen.findViewById(R.id.send_submit));
		Members.await("the reply", () -> find("answer", "c_answer_content", "About 18 metres") != null && rows.getAdapter().getCount() == 2);
		String reply = screen.getString(R.string.reply_contimpost_text_left) + "@Asker:About 18 metres";
		assertEquals(reply, ((TextView) StandIns.row(rows, 0).findViewById(R.id.post_feed_content)).getText().toString());
		StandIns.tapRow(found, found.getHeaderViewsCount());
		DetailsBarPostActivity again = Robolectric.buildActivity(DetailsBarPostActivity.class, shadowOf(search).getNextStartedActivityForResult().intent).setup().visible().get();
		ListView reloaded = (ListView) again.findViewById(R.id.bar_post_rows);
		Members.await("the comments", () -> reloaded.getAdapter() != null && reloaded.getAdapter().getCount() == 2);
		assertEquals(reply, ((TextView) StandIns.row(reloaded, 0).findViewById(R.id.post_feed_content)).getText().toString());

		screen.findViewById(R.id.like).performClick();
		Members.await("the praise", () -> find("love", "n_love_rel_id", id) != null);
		Map<String, Object> praise = find("love", "n_love_rel_id", id);
		assertEquals("1", praise.get("c_love_state"));
		assertTrue(String.valueOf(praise.get("c_love_c_user_no")).length() > 0);

		StandIns.awaitQuiet();
		screen.findViewById(R.id.favorite).performClick();
		Members.await("the favorite", () -> find("collect", "n_collect_rel_id", id) != null);
	}

	/** Whether cell i of the post's picture grid (its first row) shows a picture, 300 px as asked for, not a grey cell. */
	private static boolean loaded(DetailsBarPostActivity screen, int i) {
		ViewGroup grid = (ViewGroup) screen.findViewById(R.id.content_images);
		ViewGroup row = grid.getChildCount() == 0 ? null : (ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
		return row != null && StandIns.bitmapWidth((ImageView) row.getChildAt(i)) == 300;
	}

	private static Map<String, Object> find(String collection, String field, String value) {
		try {
			return Members.find(collection, field, value);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
