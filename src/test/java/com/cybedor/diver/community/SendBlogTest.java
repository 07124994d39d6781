/*
 * Drives the blog editor through Robolectric, first with nothing filled, then with a cover picked
 * through the photo dialog and answered by hand. In one test the cover comes from a file URI, and
 * in another from a Downloads document URI that the package manager is taught to resolve. Each
 * sent blog is found by a title made unique with the nanosecond clock. The last test leaves the
 * editor with the back key, finds the draft in the draft box's fragment, reopens it, and saves it
 * again.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DraftBoxActivity;
import com.cybedor.diver.activity.SendDiverBlogActivity;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.fragment.draft.DraftFragment;
import com.cybedor.diver.widget.ConfirmDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The blog editor: an empty blog gets its message, a full one is sent with its cover uploaded (one picked from the Downloads too), a kept one shows in the draft box. */
@RunWith(RobolectricTestRunner.class)
public class SendBlogTest {

	@Test
	public void emptyBlogIsToldAndFullBlogIsSent() throws Exception {
		Members.signIn("Writer");
		SendDiverBlogActivity screen = Robolectric.buildActivity(SendDiverBlogActivity.class).setup().get();
		// Sending with nothing filled must report the missing cover first, with the
		// string_blog_cover_no toast.
		screen.findViewById(R.id.diver_blog_send).performClick();
		assertEquals(screen.getString(R.string.string_blog_cover_no), ShadowToast.getTextOfLatestToast());

		// the cover, picked from the album through the photo chooser
		StandIns.tap(screen.findViewById(R.id.diver_blog_cover_iv));
		// The photo option of the chooser dialog must start an ACTION_PICK request for a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.userinfo_photo_dialog_photo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// A three-byte file is written so that the returned URI names a file that really exists in
		// the cache directory.
		File cover = new File(screen.getCacheDir(), "cover.jpg");
		try (FileOutputStream out = new FileOutputStream(cover)) {
			out.write(new byte[] {1, 2, 3});
		}
		// the gallery answers with the picked file
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));

		String title = "Night dive " + System.nanoTime();
		((EditText) screen.findViewById(R.id.diver_blog_content_iv)).setText(title);
		((EditText) screen.findViewById(R.id.diver_blog_item_content)).setText("Octopus on the reef");
		screen.findViewById(R.id.diver_blog_send).performClick();
		Members.await("the blog", () -> screen.isFinishing());
		// The blog is found by its unique title. Its content_json must hold the block text, and
		// its cover_url must point at an uploaded file.
		Map<String, Object> blog = Members.find("blog", "title", title);
		assertTrue(String.valueOf(blog.get("content_json")).contains("Octopus on the reef"));
		assertTrue(String.valueOf(blog.get("cover_url")).contains("upload"));
	}

	@Test
	public void coverPickedFromTheDownloadsIsSent() throws Exception {
		Members.signIn("Downloader");
		// the Downloads document provider, which names a file by its raw path
		ResolveInfo downloads = new ResolveInfo();
		downloads.providerInfo = new ProviderInfo();
		downloads.providerInfo.authority = "com.android.providers.downloads.documents";
		downloads.providerInfo.packageName = "com.android.providers.downloads";
		downloads.providerInfo.name = "DownloadStorageProvider";
		downloads.providerInfo.applicationInfo = new ApplicationInfo();
		downloads.providerInfo.applicationInfo.packageName = "com.android.providers.downloads";
		// Registering this provider for DocumentsContract.PROVIDER_INTERFACE lets the framework's
		// document-URI check recognise the authority of the URI built below.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
		SendDiverBlogActivity screen = Robolectric.buildActivity(SendDiverBlogActivity.class).setup().get();

		StandIns.tap(screen.findViewById(R.id.diver_blog_cover_iv));
		ShadowDialog.getLatestDialog().findViewById(R.id.userinfo_photo_dialog_photo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		File cover = new File(screen.getCacheDir(), "downloaded.jpg");
		try (FileOutputStream out = new FileOutputStream(cover)) {
			out.write(new byte[] {1, 2, 3});
		}
		// The document id is "raw:" followed by the file's path, as in "raw:<cache
		// dir>/downloaded.jpg". The editor has to turn that id back into the file for the upload.
		Uri picked = DocumentsContract.buildDocumentUri(downloads.providerInfo.authority, "raw:" + cover.getPath());
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

		String title = "Drift dive " + System.nanoTime();
		((EditText) screen.findViewById(R.id.diver_blog_content_iv)).setText(title);
		((EditText) screen.findViewById(R.id.diver_blog_item_content)).setText("Current along the wall");
		screen.findViewById(R.id.diver_blog_send).performClick();
		Members.await("the blog", () -> screen.isFinishing());
		assertTrue(String.valueOf(Members.find("blog", "title", title).get("cover_url")).contains("upload"));
	}

	@Test
	public void keptBlogShowsInDraftBox() throws Exception {
		Members.signIn("Keeper");
		SendDiverBlogActivity screen = Robolectric.buildActivity(SendDiverBlogActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.diver_blog_content_iv)).setText("Wreck notes");
		((EditText) screen.findViewById(R.id.diver_blog_item_content)).setText("Hull at 30 m");
		// The back key pressed with unsent text raises a ConfirmDialog, and its first button keeps
		// the draft and closes the editor.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.custom_dialog_btn_1).performClick();
		Members.await("the draft kept", () -> screen.isFinishing());

		DraftBoxActivity box = Robolectric.buildActivity(DraftBoxActivity.class).setup().get();
		// A one-element array lets the lambda below hand the found list out of the polling loop.
		ListView[] list = new ListView[1];
		Members.await("the draft page", () -> {
			// The fragments are scanned again on every poll until a DraftFragment with a ListView
			// root appears.
			for (Fragment f : box.getSupportFragmentManager().getFragments()) {
				if (f instanceof DraftFragment && f.getView() instanceof ListView) {
					list[0] = (ListView) f.getView();
				}
			}
			return list[0] != null;
		});
		// The first draft row's item is the draft's title string.
		assertEquals("Wreck notes", list[0].getAdapter().getItem(0));

		// the tapped draft opens in the editor, whose title icon opens the publish menu with no field touched,
		// and whose title save keeps the draft, without the block text cleared, and leaves
		list[0].performItemClick(null, 0, 0);
		// The editor is built from the intent the draft box started, so it opens with the draft's
		// data.
		SendDiverBlogActivity editor = Robolectric.buildActivity(SendDiverBlogActivity.class, shadowOf(box).getNextStartedActivity()).setup().get();
		StandIns.tap(editor.findViewById(R.id.img_right_second));
		// The title-bar icon must leave a popup window showing, and the popup is dismissed before
		// the next step.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		((EditText) editor.findViewById(R.id.diver_blog_item_content)).setText("");
		StandIns.tap(editor.findViewById(R.id.view_right));
		Members.await("the draft saved", () -> editor.isFinishing());
		// The saved draft's content JSON must be an empty array once the only block's text has
		// been cleared.
		assertEquals("[]", new BlogApi().getDraft().getContentJson());
	}
}
