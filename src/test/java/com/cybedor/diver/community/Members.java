package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.activity.ImageBrowsePreviewActivity;
import com.cybedor.diver.activity.PersonalAlbumActivity;
import com.cybedor.diver.activity.SelectPhotoActivity;
import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;
import server.Seeds;

/** Area C's tests: a member signed in through the app's own requests, the stand-in's records, a wait for background tasks, a picture picked from the phone. */
public final class Members {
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
		FileUtils.initStorageDirs();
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

	/** Waits for the post screen to close without running the main looper: it closes before it sends, so its result reaches its opener before the sender's broadcast does. */
	static void closes(SendBarActivity sender) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 30000; !sender.isFinishing(); Thread.sleep(20)) {
			assertTrue("the post screen closing", System.currentTimeMillis() < end);
		}
	}

	/** The phone's image index holding the pictures, as the media provider answers it. */
	public static class Pictures extends StandIns.Rows {
		static String[] paths;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor rows = new MatrixCursor(projection);
			for (int i = 0; i < paths.length; i++) {
				rows.addRow(new Object[] {new File(paths[i]).getName(), 0, 0, i + 1, "10", "Camera", paths[i]});
			}
			return rows;
		}
	}

	/**
	 * In the photo picker that the opener started (request 29): the phone's one picture is checked
	 * and confirmed, kept in the preview, and the picker's result goes back to the opener.
	 */
	static void pickAPicture(Activity opener, ShadowActivity.IntentForResult pick) throws Exception {
		pickAPicture(opener, pick, "reef.jpg");
	}

	/** As above, with the pictures kept on the phone under the given names, all checked. */
	public static void pickAPicture(Activity opener, ShadowActivity.IntentForResult pick, String... names) throws Exception {
		Pictures.paths = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), names[i]);
			try (FileOutputStream out = new FileOutputStream(picture)) {
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			Pictures.paths[i] = picture.getPath();
		}
		Robolectric.setupContentProvider(Pictures.class, "media");
		SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, pick.intent).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.grid);
		await("the pictures", () -> grid.getAdapter() != null);
		for (int i = 1; i <= names.length; i++) {
			grid.getAdapter().getView(i, null, grid).findViewById(R.id.photo_select).performClick();
		}
		picker.findViewById(R.id.titlebar).findViewById(R.id.view_right).performClick();
		ShadowActivity.IntentForResult preview = shadowOf(picker).getNextStartedActivityForResult();
		ImageBrowsePreviewActivity browser = Robolectric.buildActivity(ImageBrowsePreviewActivity.class, preview.intent).setup().get();
		browser.findViewById(R.id.btn_confirm).performClick();
		await("the kept picture", browser::isFinishing);
		shadowOf(picker).receiveResult(preview.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
		shadowOf(opener).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Pictures (64 px wide) uploaded to the stand-in as the post screen does; their paths there, comma-separated. */
	static String upload(String... names) throws Exception {
		String paths = "";
		for (String name : names) {
			File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
			try (FileOutputStream out = new FileOutputStream(picture)) {
				Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			paths += (paths.isEmpty() ? "" : ",") + new FriendCircleService().uploadFile(picture.getPath()).getObject();
		}
		return paths;
	}

	/**
	 * In a picture viewer opened on the two uploaded pictures: both pages show their picture, it
	 * pages to the second, and Save (its menu's first option) puts that one into the gallery folder.
	 */
	static void pagesAndSaves(ViewPager pager, View menu, String pictures) {
		await("both pictures", () -> pager.getChildCount() == 2 && StandIns.bitmapWidth((ImageView) pager.getChildAt(0)) == 64
				&& StandIns.bitmapWidth((ImageView) pager.getChildAt(1)) == 64);
		pager.setCurrentItem(1);
		StandIns.tap(menu);
		StandIns.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview), 0);
		File saved = new File(AppConfig.IMAGE_SAVE_DIR, DateUtils.getFileName(pictures));
		await("the saved picture", saved::isFile);
	}

	/** The signed-in member's album, as the circle's avatar opens it. */
	static PersonalAlbumActivity openAlbum() {
		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().visible().get();
		// the circle's posts are shown (and stored, on the main thread) before its avatar is tapped
		ListView posts = (ListView) circle.findViewById(R.id.listview_base);
		await("the circle's posts", () -> posts.getAdapter() != null && posts.getAdapter().getCount() > posts.getHeaderViewsCount() + posts.getFooterViewsCount());
		StandIns.tap(circle.findViewById(R.id.image_portrait));
		Intent opened = shadowOf(circle).getNextStartedActivity();
		return Robolectric.buildActivity(PersonalAlbumActivity.class, opened).setup().visible().get();
	}

	/** Opens the member's album and taps their circle post (its article id); returns the screen the album started. */
	static Intent openFromAlbum(String id) {
		PersonalAlbumActivity album = openAlbum();
		ListView list = (ListView) album.findViewById(R.id.list_personal_album);
		await("the album post", () -> position(list, id) >= 0);
		int at = position(list, id);
		list.setSelection(at);
		StandIns.tapRow(list, at);
		return shadowOf(album).getNextStartedActivity();
	}

	static int position(ListView list, String articleId) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof PostBean && articleId.equals(((PostBean) adapter.getItem(i)).getNickName())) {
				return i;
			}
		}
		return -1;
	}
}
