package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.fragment.BarAppointmentFragment;
import com.cybedor.diver.fragment.HomeFragment;
import com.cybedor.diver.fragment.PersonalFragment;
import com.cybedor.diver.service.UpdateService;
import com.cybedor.diver.task.LoadingDialogHelper;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.view.bar.BarListView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Seeds;

/** The main screen after sign-in: its tabs, the language setting and signing out. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private LoginActivity login;

    @Before
    public void signIn() throws Exception {
        StandIns.register("diver.main@mail.example", "secret1", "Main");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_edit_text)).setText("diver.main@mail.example");
        ((EditText) login.findViewById(R.id.password_edit_text)).setText("secret1");
        login.findViewById(R.id.login_button).performClick();
        StandIns.await(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    private MainActivity openMain() {
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        StandIns.await(() -> shown(activity) != null);
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void theHomeTabOpensFirstAndTheTabsSwitchFragments() {
        MainActivity main = openMain();
        assertTrue(shown(main) instanceof HomeFragment);
        // the start's version check finds nothing newer on the server: no update is offered
        StandIns.awaitQuiet();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = (TextView) d.findViewById(R.id.custom_dialog_txt_title);
            assertTrue(title == null || !main.getString(R.string.check_update).equals(title.getText().toString()));
        }

        main.findViewById(R.id.tab_rb6).performClick();
        StandIns.await(() -> shown(main) instanceof PersonalFragment);
        main.findViewById(R.id.tab_rb4).performClick();
        StandIns.await(() -> shown(main) instanceof HomeFragment);
    }

    @Test
    public void theBarTabListsTheServersPosts() {
        MainActivity main = openMain();
        assertEquals("10000", new QuestionService().addQuestion(TApplication.getUserInfo().getUserNo(), "Reef at dawn", null,
                "1", "1", null, null, null, null, null).getStatus());
        main.findViewById(R.id.tab_rb2).performClick();
        StandIns.await(() -> shown(main) instanceof BarAppointmentFragment);
        ViewPager pager = (ViewPager) shown(main).getView().findViewById(R.id.bar_appointment_viewpager);
        View page = pager.getChildAt(0) instanceof BarListView ? pager.getChildAt(0) : pager.getChildAt(1);
        BarListView bars = (BarListView) page;
        StandIns.await(() -> !bars.items.isEmpty());
        assertEquals("Reef at dawn", bars.items.get(0).getQuestionContent());
    }

    @Test
    public void theLanguageChoiceIsStoredWhereTheScreensReadIt() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_language_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The app restarts itself after a language change (System.exit); the test keeps running.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            ((ListView) dialog.findViewById(R.id.custom_dialog_view_listview)).performItemClick(null, 2, 2);
        } catch (SecurityException exited) {
            // the restart
        } finally {
            System.setSecurityManager(before);
        }

        assertEquals(2, CacheStore.getInt(setting, setting.getString(R.string.spkey_file_config),
                Context.MODE_PRIVATE, setting.getString(R.string.spkey_value_language), 0));
        Intent restart = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void signingOutEndsTheSessionAndAsksForThePasswordAgain() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.button_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();

        assertTrue(LoginManager.load().getToken().isEmpty());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(EverLoginActivity.class.getName(), next.getComponent().getClassName());
        EverLoginActivity ever = Robolectric.buildActivity(EverLoginActivity.class, next).setup().get();
        assertEquals("", ((EditText) ever.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void aSuggestionFromTheMeTabIsSentAndAnEmptyOneIsRefused() {
        MainActivity main = openMain();
        main.findViewById(R.id.tab_rb6).performClick();
        StandIns.await(() -> shown(main) instanceof PersonalFragment);
        shown(main).getView().findViewById(R.id.text_suggest).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SuggestActivity.class.getName(), open.getComponent().getClassName());
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class, open).setup().get();

        suggest.findViewById(R.id.button_submit).performClick();
        assertEquals(suggest.getString(R.string.advice_content_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.edit_suggest)).setText("More dive sites, please");
        suggest.findViewById(R.id.button_submit).performClick();
        StandIns.await(suggest::isFinishing);
    }

    @Test
    public void theUpdateCheckOffersTheNewVersionAndDownloadsIt() throws Exception {
        // a newer release on the server: its file uploaded, its record stored
        File apk = File.createTempFile("diver", ".apk");
        Files.write(apk.toPath(), new byte[2048]);
        String path = (String) new UserApi().uploadFile(apk.getPath()).getObject();
        Map<String, Object> release = Seeds.add(StandIns.api(), "version", "version", "9.9", "is_sure", "0", "note", "Faster",
                "server_url", System.getProperty("diver.file.url"), "url", path, "bytesize", "2048");
        try {
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            Dialog before = ShadowDialog.getLatestDialog();
            setting.findViewById(R.id.ll_clear_cache_container).performClick();
            // the loading dialog of the check shows first, then the update dialog
            StandIns.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog() != LoadingDialogHelper.dialog);

            ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
            Intent download;
            do { // the chat service started at sign-in comes first
                download = shadowOf(setting.getApplication()).getNextStartedService();
            } while (!UpdateService.class.getName().equals(download.getComponent().getClassName()));
            UpdateService service = Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1).get();
            StandIns.await("the download", () -> shadowOf(service).isStoppedBySelf());
            assertEquals(2048, new File(AppConfig.DOWNLOAD_DIR, path.substring(path.lastIndexOf('/') + 1)).length());
        } finally {
            Seeds.remove(StandIns.api(), "version", release);
        }
    }

    @Test
    public void theCollectionsOpenFromTheMeTabWithTheirLists() {
        MainActivity main = openMain();
        main.findViewById(R.id.tab_rb6).performClick();
        StandIns.await(() -> shown(main) instanceof PersonalFragment);
        shown(main).getView().findViewById(R.id.text_collection).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCollectionActivity.class.getName(), open.getComponent().getClassName());
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class, open).setup().resume().get();
        StandIns.await(() -> collections.collectionInfo != null);

        collections.findViewById(R.id.collect_divepoint_count).performClick();
        Intent list = shadowOf(collections).getNextStartedActivity();
        assertEquals(CollectDivePointActivity.class.getName(), list.getComponent().getClassName());
        Robolectric.buildActivity(CollectDivePointActivity.class, list).setup();
    }
}
