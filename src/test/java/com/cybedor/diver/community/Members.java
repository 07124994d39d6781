package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.PersonalAlbumActivity;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import server.ApiServer;
import server.Seeds;

/** Area C's tests: a member signed in through the app's own requests, the stand-in's records, a wait for background tasks. */
final class Members {
	private Members() {
	}

	/** Registers a new member through StandIns and signs them in as the app's sign-in does. */
	static UserInfo signIn(String nick) throws Exception {
		String account = StandIns.signIn(nick.toLowerCase(), nick).getUsername();
		ResponseBean login = new UserRequest().login(account, "secret1");
		assertEquals("10000", login.getStatus());
		UserInfo user = (UserInfo) login.getObject();
		TApplication.setUserInfo(user);
		DatabaseManager.createDatabase(user.getUserNo());
		return user;
	}

	static ApiServer api() throws Exception {
		return StandIns.api();
	}

	/** The first record of the stand-in's collection whose field holds the value, or null. */
	static Map<String, Object> find(String collection, String field, String value) throws Exception {
		for (Map<String, Object> r : Seeds.all(api(), collection)) {
			if (value.equals(String.valueOf(r.get(field)))) {
				return r;
			}
		}
		return null;
	}

	/** Runs the main looper until the condition holds (the shared wait). */
	static void await(String what, BooleanSupplier done) {
		StandIns.await(what, done);
	}

	/** Opens the member's album and taps their circle post (its article id); returns the screen the album started. */
	static Intent openFromAlbum(UserInfo me, String id) {
		Intent albumIntent = new Intent();
		albumIntent.putExtra("intent_key_username", me.getUserId());
		PersonalAlbumActivity album = Robolectric.buildActivity(PersonalAlbumActivity.class, albumIntent).setup().get();
		ListView list = (ListView) album.findViewById(R.id.list_personal_album);
		await("the album post", () -> position(list, id) >= 0);
		int at = position(list, id);
		list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
		return shadowOf(album).getNextStartedActivity();
	}

	private static int position(ListView list, String articleId) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof PostBean && articleId.equals(((PostBean) adapter.getItem(i)).getNickName())) {
				return i;
			}
		}
		return -1;
	}
}
