/*
 * Builds a chat row for a shared item through ChatListAdapter and taps it, to check which details
 * screen the started intent targets and which extras it carries. tapNotice makes a message of type
 * "23" whose JSON body names a content type and id, renders it, and clicks the nearest view
 * holding a listener. The tests check the appointment id extra, load a seeded news article into
 * the BuddyNewsDetailsActivity web view, and open ActivityDetailsActivity both from a notice and
 * from a Bundle under the news id key.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.ActivityDetailsActivity;
import com.cybedor.diver.activity.AppointmentDiverDetailsActivity;
import com.cybedor.diver.activity.BuddyNewsDetailsActivity;
import com.cybedor.diver.adapter.ChatListAdapter;
import com.cybedor.diver.bean.ChatShowBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.ApiServer;
import server.Seeds;

/** A shared item in a chat opens its details with its id where they read it (an appointment, a news article); the activity details take the id under each opener's key. */
@RunWith(RobolectricTestRunner.class)
public class SharedNoticeTest {

	/** Taps the notice row the chat shows for a shared item of this type and id; returns what it started. */
	private static Intent tapNotice(String type, String id) throws Exception {
		// A bare Activity hosts the adapter, so getNextStartedActivity on its shadow captures
		// whatever the tap starts.
		Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
		ChatShowBean message = new ChatShowBean();
		message.setMessageType("23");
		message.setIsMine("0");
		// The body is JSON text; the tests show that content_type picks the screen and content_id
		// is passed on to it.
		message.setMessage(new JSONObject().put("content_type", type).put("content_id", id).put("text_content", "shared").toString());
		ArrayList<ChatShowBean> items = new ArrayList<ChatShowBean>();
		items.add(message);
		View row = new ChatListAdapter(chat, items, false, null).getView(0, null, new FrameLayout(chat));
		View notice = row.findViewById(R.id.share_title_tv);
		// The listener may sit on an ancestor of share_title_tv, so the loop climbs parents until
		// it finds a view that has one.
		while (!notice.hasOnClickListeners()) {
			notice = (View) notice.getParent();
		}
		notice.performClick();
		return shadowOf(chat).getNextStartedActivity();
	}

	@Test
	public void aSharedAppointmentOpensWithItsId() throws Exception {
		Divers.signIn("Buddy");
		Intent opened = tapNotice("4", "77");
		assertEquals(AppointmentDiverDetailsActivity.class.getName(), opened.getComponent().getClassName());
		// The id is read back as a String under the key held in R.string.extra_appointment_id.
		assertEquals("77", opened.getStringExtra(RuntimeEnvironment.getApplication().getString(R.string.extra_appointment_id)));
	}

	@Test
	public void aSharedNewsItemOpensItsArticle() throws Exception {
		Divers.signIn("Newsreader");
		Seeds.add(StandIns.api(), "information", "n_information_id", "733", "type", "1",
				"c_information_title_en", "Wreck week", "c_information_content", "<p>Wrecks all week</p>");
		BuddyNewsDetailsActivity page = Robolectric.buildActivity(BuddyNewsDetailsActivity.class, tapNotice("6", "733")).setup().get();
		WebView web = (WebView) page.findViewById(R.id.share_buddy_web_view);
		// The article reaches the web view through loadDataWithBaseURL; the wait ends once the
		// shadow records a call, and the data must be the seeded HTML unchanged.
		Divers.await("the article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertEquals("<p>Wrecks all week</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void activityDetailsLoadTheActivityWhateverKeyItsOpenerUses() throws Exception {
		Divers.signIn("Reader");
		ApiServer api = StandIns.api();
		// The question is seeded with both n_question_id and id set to 611, so it matches
		// whichever field the details screen looks up.
		Seeds.add(api, "question", "n_question_id", "611", "id", "611", "n_question_type_id", "1", "n_question_theme_id", "2",
				"c_question_content", "wreck.html");
		Intent fromNotice = tapNotice("7", "611");
		assertEquals(ActivityDetailsActivity.class.getName(), fromNotice.getComponent().getClassName());
		ActivityDetailsActivity details = Robolectric.buildActivity(ActivityDetailsActivity.class, fromNotice).setup().get();
		Divers.await("the shared activity", () -> details.detail != null);
		assertEquals("611", details.detail.getActivityId());

		Bundle news = new Bundle();
		// The second opener puts the id as a Serializable under key_news_id instead; both paths
		// must end with detail loaded for the same id.
		news.putSerializable(RuntimeEnvironment.getApplication().getString(R.string.key_news_id), "611");
		ActivityDetailsActivity fromNews = Robolectric.buildActivity(ActivityDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityDetailsActivity.class).putExtras(news)).setup().get();
		Divers.await("the news item's activity", () -> fromNews.detail != null);
		assertEquals("611", fromNews.detail.getActivityId());
	}
}
