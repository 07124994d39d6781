package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.fragment.HomeFragment;
import com.cybedor.diver.fragment.PersonalFragment;
import com.cybedor.diver.service.UpdateService;
import com.cybedor.diver.task.LoadingDialogHelper;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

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

        main.findViewById(R.id.tab_rb6).performClick();
        StandIns.await(() -> shown(main) instanceof PersonalFragment);
        main.findViewById(R.id.tab_rb4).performClick();
        StandIns.await(() -> shown(main) instanceof HomeFragment);
    }

    /** Runs a step after which the app restarts itself (System.exit); the test keeps running. */
    static void restarting(Runnable step) {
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
            step.run();
        } catch (SecurityException exited) {
            // the restart
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void theLanguageChoiceIsStoredWhereTheScreensReadIt() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Language", ((TextView) setting.findViewById(R.id.ll_language_container)).getText().toString());
        setting.findViewById(R.id.ll_language_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = dialog.findViewById(R.id.custom_dialog_view_listview);
        int chinese = 0;
        while (!"Simplified Chinese".equals(choices.getAdapter().getItem(chinese))) {
            chinese++;
        }
        final int pick = chinese;
        restarting(() -> choices.performItemClick(null, pick, pick));

        assertEquals(1, CacheStore.getInt(setting, setting.getString(R.string.spkey_file_config),
                Context.MODE_PRIVATE, setting.getString(R.string.spkey_value_language), 0));
        assertEquals(Locale.SIMPLIFIED_CHINESE, setting.getResources().getConfiguration().locale);
        assertEquals("zh", ApiClient.currentLanguage()); // the language the API sends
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
    public void theUpdateCheckOffersTheNewVersionAndStartsTheDownload() {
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
        assertTrue(download.hasExtra(setting.getString(R.string.intent_name_download_url)));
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
