/*
 * Drives the main screen after a real sign-in. Before each test the account is made on the chat
 * and API servers, LoginActivity is filled and submitted, and the wait stops once login has
 * started its next screen; openMain takes that intent, builds MainActivity and waits until a
 * fragment fills R.id.content. The tests cover tab switching and colours, the Messages tab fed by
 * partner chat clients over XMPP, the Bar tab's posts and details, language, sign-out, the Me tab,
 * suggestions, the update check and download, and collections. Helpers count broadcasts, turn
 * System.exit into an exception, drive the update dialog and toggle a collected row.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.ContentApi;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ArticleBean;
import com.cybedor.diver.bean.ContactBean2;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.fragment.BarAppointmentFragment;
import com.cybedor.diver.fragment.HomeFragment;
import com.cybedor.diver.fragment.PersonalFragment;
import com.cybedor.diver.service.UpdateService;
import com.cybedor.diver.task.LoadingDialogHelper;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.launcher.ActivityLauncher;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.view.bar.BarListView;
import com.cybedor.diver.view.contacts.MessageListView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import server.Seeds;

/** The main screen after sign-in: its tabs, the language setting and signing out. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Held so openMain and the message test can take the intents the login screen started.
     */
    private LoginActivity login;

    @Before
    public void signIn() throws Exception {
        StandIns.chat(); // the account is made on the chat server too
        StandIns.register("diver.main@mail.example", "secret1", "Main");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_edit_text)).setText("diver.main@mail.example");
        ((EditText) login.findViewById(R.id.password_edit_text)).setText("secret1");
        login.findViewById(R.id.login_button).performClick();
        // Login answers asynchronously; peek only looks, so openMain can still take the intent.
        StandIns.await(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    private MainActivity openMain() {
        // Taking the intent consumes it, so the login's first started screen must be the main one.
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The first tab's fragment can arrive after setup returns, so shown() is polled until it
        // is non-null.
        StandIns.await(() -> shown(activity) != null);
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        // The tabs swap their fragments in R.id.content; null means none is attached yet.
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
            // A dialog without the custom title view passes; one titled check_update fails.
            assertTrue(title == null || !main.getString(R.string.check_update).equals(title.getText().toString()));
        }

        // the chosen tab stands on its own colour, and it moves with the tap
        int chosen = shade(main, R.id.tab_rb4), other = shade(main, R.id.tab_rb6);
        assertTrue(chosen != other);
        StandIns.tap(main.findViewById(R.id.tab_rb6));
        StandIns.await(() -> shown(main) instanceof PersonalFragment);
        // After the tap the shades swap: the Me tab takes the chosen colour and home the other.
        assertEquals(chosen, shade(main, R.id.tab_rb6));
        assertEquals(other, shade(main, R.id.tab_rb4));
        main.findViewById(R.id.tab_rb4).performClick();
        StandIns.await(() -> shown(main) instanceof HomeFragment);
        // the home tab's notice icon opens the notification centre
        StandIns.tap(main.findViewById(R.id.nav_menu_two));
        assertEquals(NotificationCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The colour a main tab shows behind its word in its current state (0: none). */
    private static int shade(MainActivity main, int tab) {
        Drawable back = main.findViewById(tab).getBackground();
        // getCurrent gives the drawable for the view's present state, so a state list yields the
        // selected or unselected shade; a missing background counts as 0.
        return back == null ? 0 : ((ColorDrawable) back.getCurrent()).getColor();
    }

    @Test
    public void theMessagesTabCountsListsAndDeletesThePartnersConversations() throws Exception {
        // The intent is kept rather than taken through openMain, so the main screen can be built a
        // second time from it further down.
        Intent opened = shadowOf(login).getNextStartedActivity();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, opened).setup();
        MainActivity main = first.get();
        // Login also started the chat service; Robolectric doesn't run started services, so it is
        // started by hand next.
        assertEquals(ChatService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
        ServiceController<ChatService> service = AreaBTestSupport.startChatService();
        // The suffix makes both partner accounts new on every run.
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo bob = AreaBTestSupport.signUp("bob" + run, "secret2");
        UserInfo carol = AreaBTestSupport.signUp("carol" + run, "secret3");
        // Each partner gets its own chat connection, closed in the finally block.
        XMPPConnection bobs = AreaBTestSupport.client(bob);
        XMPPConnection carols = AreaBTestSupport.client(carol);
        try {
            // Home is in front, as Android tells the chat service, which then posts each message's notification
            ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
            top.topActivity = new ComponentName(main, MainActivity.class);
            // The shadow ActivityManager reports MainActivity as the top task.
            shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(top));
            // two messages from Bob while the home tab shows: stored, as the app's icon badge says, and counted on the main badge
            say(bobs, bob, "wreck at ten", "2026-12-16 08:00:00");
            say(bobs, bob, "bring a torch", "2026-12-16 08:01:00");
            // iconBadge reads the last badge broadcast; 2 means both messages were stored.
            StandIns.await("the two messages stored", () -> iconBadge() == 2);
            StandIns.await("the main badge", () -> "2".equals(main.messageBadge.getText().toString()));
            assertEquals(View.VISIBLE, main.messageBadge.getVisibility());
            StandIns.tap(main.findViewById(R.id.tab_rb5));
            MessageListView tab = (MessageListView) shown(main).getView();
            ListView rows = (ListView) tab.findViewById(R.id.listView);
            StandIns.await("Bob's row", () -> rows.getChildCount() == 1);
            // One row for the one partner, with both unread messages counted and the later one
            // shown.
            assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.recent_badge)).getText().toString());
            assertEquals("bring a torch", ((TextView) rows.getChildAt(0).findViewById(R.id.recent_content)).getText().toString());
            // Opening the Messages tab doesn't clear the main badge.
            assertEquals(View.VISIBLE, main.messageBadge.getVisibility());
            assertEquals("2", main.messageBadge.getText().toString());

            // a message from Carol while the tab shows appears as a row of its own
            say(carols, carol, "boat at nine", "2026-12-16 08:02:00");
            StandIns.await("Carol's row", () -> rows.getChildCount() == 2);
            // The row order isn't fixed, so the jid on messages.get(0) tells which row is the
            // first partner's; 1 - bobsRow is the other.
            int bobsRow = AreaBTestSupport.jid(bob).equals(tab.messages.get(0).getDixunNumber()) ? 0 : 1;
            assertEquals("boat at nine", ((TextView) rows.getChildAt(1 - bobsRow).findViewById(R.id.recent_content)).getText().toString());
            // 2 from the first partner plus 1 from the second.
            assertEquals("3", main.messageBadge.getText().toString());

            // Bob's conversation, held down: Cancel keeps it, Delete removes it from the list and the database
            rows.getChildAt(bobsRow).performLongClick();
            Dialog asked = ShadowDialog.getLatestDialog();
            StandIns.tap(asked.findViewById(R.id.custom_dialog_btn_3));
            assertFalse(asked.isShowing());
            // Cancel closes the dialog and leaves both conversations.
            assertEquals(2, tab.allMessages.size());
            rows.getChildAt(bobsRow).performLongClick();
            StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1));
            StandIns.await("the deletion", () -> tab.allMessages.size() == 1 && rows.getChildCount() == 1);
            assertEquals("boat at nine", ((TextView) rows.getChildAt(0).findViewById(R.id.recent_content)).getText().toString());
            // LocalDataDao reads the local database, so the deletion is checked beyond the screen.
            List<ContactBean2> kept = new LocalDataDao().getChatList();
            assertEquals(1, kept.size());
            assertEquals(AreaBTestSupport.jid(carol), kept.get(0).getDixunNumber());
            // With the first partner's 2 unread gone, the badge drops from 3 to 1.
            assertEquals("1", main.messageBadge.getText().toString());

            // the main screen closed and opened again counts Carol's unread message before its Messages tab shows
            first.pause().stop().destroy();
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, opened).setup();
            MainActivity again = home.get();
            StandIns.await("the badge", () -> again.messageBadge.getVisibility() == View.VISIBLE);
            assertEquals("1", again.messageBadge.getText().toString());
            // read in the chat its notification opens in front of Home: back on Home the badge is gone
            Intent tap = shadowOf(shadowOf((NotificationManager) again.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getNotification(19900523).contentIntent).getSavedIntent();
            NotifacationTransitActivity transit = Robolectric.buildActivity(NotifacationTransitActivity.class, tap).setup().get();
            // The transit screen starts the chat asynchronously.
            StandIns.await("the chat", () -> shadowOf(transit).peekNextStartedActivity() != null);
            // Home is paused and stopped, as when the chat comes in front.
            home.pause().stop();
            ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(transit).getNextStartedActivity()).setup();
            StandIns.await("Carol's message", () -> chat.get().messages.size() == 1);
            // A back press is a down then an up event; the chat finishes on it.
            chat.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            chat.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(chat.get().isFinishing());
            chat.pause().stop().destroy();
            // Restart and resume is the return to Home, after which the badge must hide.
            home.restart().resume();
            StandIns.await("the badge hidden", () -> again.messageBadge.getVisibility() == View.INVISIBLE);
            // two more while another screen is in front of Home show on return
            home.pause().stop();
            // The count before sending; the wait needs exactly two more broadcasts while Home is
            // stopped.
            long told = told();
            say(carols, carol, "mask fogged", "2026-12-16 08:03:00");
            say(carols, carol, "see you there", "2026-12-16 08:04:00");
            StandIns.await("the two messages stored, the screens told", () -> told() == told + 2);
            home.restart().resume();
            // Home, resumed, shows the two messages received while it was stopped.
            StandIns.await("the badge of 2", () -> again.messageBadge.getVisibility() == View.VISIBLE
                    && "2".equals(again.messageBadge.getText().toString()));
            // its Messages tab counts those messages once; reading the conversation clears the badge
            StandIns.tap(again.findViewById(R.id.tab_rb5));
            ListView shownRows = (ListView) shown(again).getView().findViewById(R.id.listView);
            StandIns.await("Carol's row", () -> shownRows.getChildCount() == 1);
            // The tab's own list doesn't add to the badge: it stays 2.
            assertEquals("2", again.messageBadge.getText().toString());
            StandIns.tapRow(shownRows, 0);
            StandIns.await("the chat", () -> StandIns.started(again).contains(ChatActivity.class.getName()));
            // Opening the conversation hides the badge.
            assertEquals(View.INVISIBLE, again.messageBadge.getVisibility());
        } finally {
            // Closing the service and both clients in finally ends their sessions even when an
            // assertion fails.
            service.destroy();
            bobs.disconnect();
            carols.disconnect();
        }
    }

    /** A partner's chat client sends the signed-in diver a text, with the properties its app puts on it. */
    private static void say(XMPPConnection client, UserInfo partner, String text, String time) {
        // The recipient is the signed-in diver's jid; the type is chat.
        Message message = new Message(AreaBTestSupport.jid(TApplication.getUserInfo()), Message.Type.chat);
        message.setBody(text);
        message.setSubject("1");
        // The properties carry the sender's username, nickname, portrait and send time alongside
        // the body.
        message.setProperty("username", partner.getUsername());
        message.setProperty("chat_object_nick", partner.getNickName());
        message.setProperty("chat_object_portrait", "");
        message.setProperty("send_time", time);
        client.sendPacket(message);
    }

    /** The count the app last put on its launcher icon's badge (-1 before any). */
    private static int iconBadge() {
        // Stays -1 if no badge broadcast was sent; the loop keeps overwriting, so the last
        // broadcast wins.
        int count = -1;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (ActivityLauncher.ACTION_BADGE_COUNT_UPDATE.equals(sent.getAction())) {
                count = sent.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    /** How often the chat service has told the screens that it stored a message. */
    private static long told() {
        // Loops until one count completes without the broadcast list changing under the stream.
        while (true) {
            try {
                return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                        .filter(sent -> "com.cybedor.diver.service.ChatService.updateui".equals(sent.getAction())).count();
            } catch (java.util.ConcurrentModificationException sentMeanwhile) {
                // the chat thread sent another broadcast while they were counted: count again
            }
        }
    }

    @Test
    public void theBarTabListsTheServersPosts() throws Exception {
        MainActivity main = openMain();
        // two activities the operator published, then two posts
        String run = Long.toString(System.nanoTime());
        for (String id : new String[] {run + "1", run + "2"}) {
            // A stop time far ahead keeps both activities current.
            Seeds.add(StandIns.api(), "question", "n_question_id", id, "id", id, "n_question_type_id", "1", "n_question_theme_id", "2",
                    "c_question_content", "reef.html", "c_question_stop_time", "2099-12-31 00:00:00");
        }
        for (String text : new String[] {"Wreck at dusk", "Reef at dawn"}) {
            // Each post is made through the API as the signed-in diver; the test expects status
            // 10000 for each.
            assertEquals("10000", new QuestionService().addQuestion(TApplication.getUserInfo().getUserNo(), text, null,
                    "1", "1", null, null, null, null, null).getStatus());
        }
        main.findViewById(R.id.tab_rb2).performClick();
        StandIns.await(() -> shown(main) instanceof BarAppointmentFragment);
        ViewPager pager = (ViewPager) shown(main).getView().findViewById(R.id.bar_appointment_viewpager);
        // The pager's children order isn't fixed, so whichever child is a BarListView is taken.
        View page = pager.getChildAt(0) instanceof BarListView ? pager.getChildAt(0) : pager.getChildAt(1);
        BarListView bars = (BarListView) page;
        // Two activities plus two posts make four items; the wait runs until more than three are
        // loaded.
        StandIns.await(() -> bars.items.size() > 3);
        // The later post must head the list, and run + "1" must sit at index 3.
        assertEquals("Reef at dawn", bars.items.get(0).getQuestionContent());
        assertEquals(run + "1", bars.items.get(3).getQuestionId());
        StandIns.awaitQuiet();

        // a post's like, on its row: the other post's tapped twice (liked and taken back), then this one
        ListView rows = (ListView) bars.listView.getRefreshableView();
        // Header views come before the items in the list, so top is the first item's row index.
        int top = rows.getHeaderViewsCount();
        // Row 1 is tapped twice (liked, then taken back) and row 0 once, leaving post_status 1 and
        // 0.
        for (int at : new int[] {1, 1, 0}) {
            StandIns.tap(StandIns.row(rows, top + at).findViewById(R.id.post_content_layout));
            StandIns.awaitQuiet();
        }
        assertEquals("1", ((TextView) StandIns.row(rows, top).findViewById(R.id.post_status)).getText().toString());
        assertEquals("0", ((TextView) StandIns.row(rows, top + 1).findViewById(R.id.post_status)).getText().toString());
        // The server's love table holds the like on the first post only.
        List<Map<String, Object>> loves = Seeds.all(StandIns.api(), "love");
        assertTrue(loves.stream().anyMatch(r -> bars.items.get(0).getQuestionId().equals(r.get("n_love_rel_id"))));
        assertFalse(loves.stream().anyMatch(r -> bars.items.get(1).getQuestionId().equals(r.get("n_love_rel_id"))));

        // the lower activity card opens its activity's details (request 70)
        StandIns.tap(StandIns.row(rows, top + 3).findViewById(R.id.detail_layout));
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // The activity card asks for request code 70.
        assertEquals(70, asked.requestCode);
        ActivityDetailsActivity details = Robolectric.buildActivity(ActivityDetailsActivity.class, asked.intent).setup().get();
        StandIns.await("the activity's details", () -> details.detail != null);
        assertEquals(run + "1", details.detail.getActivityId());
    }

    @Test
    public void aBarPostPraisedOrDeletedInItsDetailsChangesTheBarTabsRow() {
        MainActivity main = openMain();
        assertEquals("10000", new QuestionService().addQuestion(TApplication.getUserInfo().getUserNo(), "Wall at noon", null,
                "1", "1", null, null, null, null, null).getStatus());
        main.findViewById(R.id.tab_rb2).performClick();
        StandIns.await(() -> shown(main) instanceof BarAppointmentFragment);
        ViewPager pager = (ViewPager) shown(main).getView().findViewById(R.id.bar_appointment_viewpager);
        BarListView bars = (BarListView) (pager.getChildAt(0) instanceof BarListView ? pager.getChildAt(0) : pager.getChildAt(1));
        // Waits until the new post heads the list, so row 0 is it.
        StandIns.await(() -> !bars.items.isEmpty() && "Wall at noon".equals(bars.items.get(0).getQuestionContent()));
        StandIns.awaitQuiet();
        // a row opens its post's details (request 37); praised there, the row shows the praise
        ListView rows = (ListView) bars.listView.getRefreshableView();
        // getView builds a fresh row for position 0; clicking it starts the details for result 37.
        bars.adapter.getView(0, null, rows).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(37, asked.requestCode);
        DetailsBarPostActivity details = Robolectric.buildActivity(DetailsBarPostActivity.class, StandIns.parcel(asked.intent)).setup().get();
        StandIns.awaitQuiet(); // the details' own loads end first: one ending closes the praise's dialog, cancelling it
        StandIns.tap(details.findViewById(R.id.like));
        // The praise count must come back as 1.
        StandIns.await("the praise", () -> details.currentPost.getPraiseNum() == 1);
        details.findViewById(R.id.view_left).performClick();
        // Handing the result back updates the row's item in place.
        shadowOf(main).receiveResult(asked.intent, shadowOf(details).getResultCode(), StandIns.parcel(shadowOf(details).getResultIntent()));
        assertEquals(1, bars.items.get(0).getPraiseNum());

        // deleted in its details, the post leaves the tab
        int listed = bars.items.size();
        bars.adapter.getView(0, null, rows).performClick();
        asked = shadowOf(main).getNextStartedActivityForResult();
        // visible() lays the views out, which the delete button needs before its width is above
        // zero.
        DetailsBarPostActivity deleting = Robolectric.buildActivity(DetailsBarPostActivity.class, StandIns.parcel(asked.intent)).setup().visible().get();
        View delete = deleting.findViewById(R.id.blogs_edit);
        StandIns.await("the author's delete button laid out", () -> delete.isShown() && delete.getWidth() > 0);
        delete.performClick();
        // btn_1 confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
        StandIns.await("the deletion", deleting::isFinishing);
        shadowOf(main).receiveResult(asked.intent, shadowOf(deleting).getResultCode(), StandIns.parcel(shadowOf(deleting).getResultIntent()));
        // One item fewer, and the deleted post no longer heads the list.
        assertEquals(listed - 1, bars.items.size());
        assertTrue(bars.items.isEmpty() || !"Wall at noon".equals(bars.items.get(0).getQuestionContent()));
    }

    /** Runs a step after which the app restarts itself (System.exit); the test keeps running. */
    static void restarting(Runnable step) {
        // The previous manager is kept and restored in finally, so later code runs with it.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Throwing from checkExit turns System.exit into an exception; the empty
                // checkPermission below allows everything else the step does.
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // The step's System.exit arrives as the SecurityException caught below, so the test
            // goes on.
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
        // The row reads "Language" under the default locale.
        assertEquals("Language", ((TextView) setting.findViewById(R.id.ll_language_container)).getText().toString());
        setting.findViewById(R.id.ll_language_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = dialog.findViewById(R.id.custom_dialog_view_listview);
        int chinese = 0;
        // Finds the Simplified Chinese entry's index by its label, so the order of choices doesn't
        // matter.
        while (!"Simplified Chinese".equals(choices.getAdapter().getItem(chinese))) {
            chinese++;
        }
        // A final copy so the lambda can use it.
        final int pick = chinese;
        restarting(() -> choices.performItemClick(null, pick, pick));

        // The choice is stored as 1 in the config preferences; 0 is the default read when nothing
        // is stored.
        assertEquals(1, CacheStore.getInt(setting, setting.getString(R.string.spkey_file_config),
                Context.MODE_PRIVATE, setting.getString(R.string.spkey_value_language), 0));
        assertEquals(Locale.SIMPLIFIED_CHINESE, setting.getResources().getConfiguration().locale);
        assertEquals("zh", ApiClient.currentLanguage()); // the language the API sends
        // After the choice the app starts LoadingActivity to restart.
        Intent restart = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void signingOutEndsTheSessionAndAsksForThePasswordAgain() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.button_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();

        // The saved session's token is empty after sign-out.
        assertTrue(LoginManager.load().getToken().isEmpty());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(EverLoginActivity.class.getName(), next.getComponent().getClassName());
        EverLoginActivity ever = Robolectric.buildActivity(EverLoginActivity.class, next).setup().get();
        // The password field starts empty, so the password must be typed again.
        assertEquals("", ((EditText) ever.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void theMeTabsRowsSayWhatTheyOpenAndTheCertificationRowStartsTheForm() {
        MainActivity main = openMain();
        main.findViewById(R.id.tab_rb6).performClick();
        StandIns.await(() -> shown(main) instanceof PersonalFragment);
        View me = shown(main).getView();
        // Each row shows a label.
        for (int row : new int[] { R.id.text_activity, R.id.text_ablum, R.id.text_collection, R.id.text_suggest, R.id.text_seal, R.id.text_setting }) {
            assertFalse(((TextView) me.findViewById(row)).getText().toString().isEmpty());
        }
        // The certification row's label is its first child.
        assertFalse(((TextView) ((ViewGroup) me.findViewById(R.id.row_auth)).getChildAt(0)).getText().toString().isEmpty());
        // a diver who has sent no certification starts its form
        me.findViewById(R.id.row_auth).performClick();
        assertEquals(DiverAuthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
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
        // An empty suggestion only shows a toast and the screen stays.
        assertEquals(suggest.getString(R.string.advice_content_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.edit_suggest)).setText("More dive sites, please");
        suggest.findViewById(R.id.button_submit).performClick();
        // A filled suggestion is sent and the screen finishes.
        StandIns.await(suggest::isFinishing);
    }

    @Test
    public void theUpdateCheckWithNothingNewerSaysTheAppIsUpToDate() {
        MainActivity main = openMain();
        StandIns.tap(main.findViewById(R.id.tab_rb6));
        StandIns.await(() -> shown(main) instanceof PersonalFragment);
        StandIns.tap(shown(main).getView().findViewById(R.id.text_setting));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        // Quiet first, so loads from opening settings leave no toast; reset so the wait below
        // stops on the check's toast.
        StandIns.awaitQuiet();
        ShadowToast.reset();
        // The ll_clear_cache_container row runs the version check here.
        StandIns.tap(setting.findViewById(R.id.ll_clear_cache_container));
        StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(setting.getString(R.string.setting_version_top_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUpdateCheckOffersTheNewVersionAndDownloadsIt() throws Exception {
        // a newer release on the server: its file uploaded, its record stored
        File apk = File.createTempFile("diver", ".apk");
        // 2048 zero bytes; the download must arrive at that exact length.
        Files.write(apk.toPath(), new byte[2048]);
        // The upload answers with the stored file's path on the server.
        String path = (String) new UserApi().uploadFile(apk.getPath()).getObject();
        Map<String, Object> release = Seeds.add(StandIns.api(), "version", "version", "9.9", "is_sure", "0", "note", "Faster",
                "server_url", System.getProperty("diver.file.url"), "url", path, "bytesize", "2048");
        try {
            // startCommand(0, 1): no flags, start id 1.
            UpdateService service = offeredDownload().startCommand(0, 1).get();
            // The service stops itself once the download ends.
            StandIns.await("the download", () -> shadowOf(service).isStoppedBySelf());
            // The file lands in AppConfig.DOWNLOAD_DIR under the path's last segment.
            assertEquals(2048, new File(AppConfig.DOWNLOAD_DIR, path.substring(path.lastIndexOf('/') + 1)).length());
        } finally {
            // Removing the release keeps other tests' checks from finding it.
            Seeds.remove(StandIns.api(), "version", release);
        }
    }

    @Test
    public void aFailedUpdateDownloadIsHandledOnceOnTheMainThread() throws Exception {
        // a newer release whose file is not on the server
        Map<String, Object> release = Seeds.add(StandIns.api(), "version", "version", "9.9", "is_sure", "0", "note", "Faster",
                "server_url", System.getProperty("diver.file.url"), "url", "/gone-" + System.nanoTime() + ".apk", "bytesize", "2048");
        try {
            ServiceController<UpdateService> download = offeredDownload();
            // The threads alive before the start; a new one named "Thread-..." is the download,
            // joined for up to 30 seconds.
            Set<Thread> running = Thread.getAllStackTraces().keySet();
            UpdateService service = download.startCommand(0, 1).get();
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (!running.contains(t) && t.getName().startsWith("Thread-")) {
                    t.join(30000); // the download's own thread
                }
            }
            // the download thread only told the main thread of the failure, which then handles it
            assertFalse(shadowOf(service).isStoppedBySelf());
            // Running the main looper handles the failure message, after which the service stops
            // itself.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(service).isStoppedBySelf());
        } finally {
            Seeds.remove(StandIns.api(), "version", release);
        }
    }

    @Test
    public void aReleaseWhoseNoteHasNoEnglishPartIsStillOffered() throws Exception {
        Map<String, Object> release = Seeds.add(StandIns.api(), "version", "version", "9.9", "is_sure", "0", "note", "更快#",
                "server_url", System.getProperty("diver.file.url"), "url", "/diver.apk", "bytesize", "2048");
        try {
            // The test passes when the update dialog for this release appears and its OK starts
            // the download service.
            offeredDownload();
        } finally {
            Seeds.remove(StandIns.api(), "version", release);
        }
    }

    /** The settings' update check offers the newest release; its OK starts the download service (created here). */
    private ServiceController<UpdateService> offeredDownload() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The dialog showing before the click, so the wait can tell a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        setting.findViewById(R.id.ll_clear_cache_container).performClick();
        // the loading dialog of the check shows first, then the update dialog
        StandIns.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog() != LoadingDialogHelper.dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
        Intent download;
        // The loop skips started services until it reaches UpdateService.
        do { // the chat service started at sign-in comes first
            download = shadowOf(setting.getApplication()).getNextStartedService();
        } while (!UpdateService.class.getName().equals(download.getComponent().getClassName()));
        // Only created; callers start it with startCommand.
        return Robolectric.buildService(UpdateService.class, download).create();
    }

    @Test
    public void theCollectionsCountAndListWhatTheUserCollected() throws Exception {
        // two sites, tours, pieces of equipment and posts; one of each collected as their details do
        String run = "-" + System.nanoTime();
        for (String n : new String[] {"", "2"}) {
            Seeds.add(StandIns.api(), "site", "id", "s" + n + run, "dive_site_id", "s" + n + run, "dive_site_name_zh", "Site" + n);
            Seeds.add(StandIns.api(), "tour", "id", "t" + n + run, "title", "Tour" + n, "collect_num", "0");
            Seeds.add(StandIns.api(), "equip", "id", "e" + n + run, "name", "Fin" + n, "collect_num", "0");
        }
        MainActivity main = openMain();
        QuestionService questions = new QuestionService();
        String post = ((ArticleBean) questions.addQuestion(TApplication.getUserInfo().getUserNo(), "Reef at dawn", null, "1", "1",
                null, null, null, null, null).getObject()).getQuestionId();
        questions.addQuestion(TApplication.getUserInfo().getUserNo(), "Night dive", null, "1", "1", null, null, null, null, null);
        // The codes "3", "4" and "5" go with sites, tours and equipment; the post is collected
        // through QuestionService.
        ContentApi.addCollect("s" + run, "3", "1");
        ContentApi.addCollect("t" + run, "4", "1");
        ContentApi.addCollect("e" + run, "5", "1");
        questions.addCollect("1", TApplication.getUserInfo().getUserId(), post, "1");

        main.findViewById(R.id.tab_rb6).performClick();
        StandIns.await(() -> shown(main) instanceof PersonalFragment);
        shown(main).getView().findViewById(R.id.text_collection).performClick();
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView sitesCount = (TextView) collections.findViewById(R.id.tv_collect_divepoint_count);
        // One site and one post collected; nothing in the category shown by
        // tv_collect_divebd_count.
        StandIns.await(() -> "1".equals(sitesCount.getText().toString()));
        assertEquals("1", ((TextView) collections.findViewById(R.id.tv_collect_divepost_count)).getText().toString());
        assertEquals("0", ((TextView) collections.findViewById(R.id.tv_collect_divebd_count)).getText().toString());
        assertEquals(collections.getString(R.string.collect_divepoint),
                ((TextView) collections.findViewById(R.id.collect_divepoint_count)).getText().toString());
        // a category with nothing collected says so and opens nothing
        collections.findViewById(R.id.collect_divebd_count).performClick();
        assertEquals(collections.getString(R.string.collect_divebd) + collections.getString(R.string.collect_null),
                ShadowToast.getTextOfLatestToast());
        // No screen is started for an empty category.
        assertEquals(null, shadowOf(collections).getNextStartedActivity());

        // each row opens its list with only what was collected
        collections.findViewById(R.id.collect_divepoint_count).performClick();
        CollectDivePointActivity sites = Robolectric.buildActivity(CollectDivePointActivity.class,
                shadowOf(collections).getNextStartedActivity()).setup().get();
        StandIns.await(() -> !sites.points.isEmpty());
        assertEquals("s" + run, sites.points.get(0).getId());
        collections.findViewById(R.id.collect_divetour_count).performClick();
        CollectDiveTourActivity tours = Robolectric.buildActivity(CollectDiveTourActivity.class,
                shadowOf(collections).getNextStartedActivity()).setup().get();
        StandIns.await(() -> !tours.tours.isEmpty());
        assertEquals("t" + run, tours.tours.get(0).getId());
        collections.findViewById(R.id.collect_diveequip_count).performClick();
        CollectDiveEquipActivity equipment = Robolectric.buildActivity(CollectDiveEquipActivity.class,
                shadowOf(collections).getNextStartedActivity()).setup().get();
        StandIns.await(() -> !equipment.items.isEmpty());
        assertEquals("e" + run, equipment.items.get(0).getId());
        collections.findViewById(R.id.collect_divepost_count).performClick();
        CollectDiveBarPostActivity posts = Robolectric.buildActivity(CollectDiveBarPostActivity.class,
                shadowOf(collections).getNextStartedActivity()).setup().get();
        StandIns.await(() -> !posts.posts.isEmpty());
        // One comparison of all four counts, so a failure shows them together.
        assertEquals("one of each", "1 1 1 1", sites.points.size() + " " + tours.tours.size() + " " + equipment.items.size()
                + " " + posts.posts.size());
        assertEquals(post, posts.posts.get(0).getQuestionId());

        // a tapped post opens its details, which hand it back to its row
        ListView rows = (ListView) posts.listView.getRefreshableView();
        rows.getAdapter().getView(0, null, rows).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(posts).getNextStartedActivityForResult();
        assertEquals(DetailsBarPostActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(37, asked.requestCode);
        DetailsBarPostActivity details = Robolectric.buildActivity(DetailsBarPostActivity.class, asked.intent).setup().get();
        // The back key's up event returns the details' result; the row keeps the post.
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(posts).receiveResult(asked.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals("Reef at dawn", posts.posts.get(0).getQuestionContent());

        // deleted in its details, the post leaves its list
        rows.getAdapter().getView(0, null, rows).performClick();
        asked = shadowOf(posts).getNextStartedActivityForResult();
        DetailsBarPostActivity deleting = Robolectric.buildActivity(DetailsBarPostActivity.class, asked.intent).setup().visible().get();
        View delete = deleting.findViewById(R.id.blogs_edit);
        StandIns.await("the author's delete button laid out", () -> delete.isShown() && delete.getWidth() > 0);
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
        StandIns.await("the deletion", deleting::isFinishing);
        shadowOf(posts).receiveResult(asked.intent, shadowOf(deleting).getResultCode(), shadowOf(deleting).getResultIntent());
        // Deleted, the post leaves the list.
        assertEquals(0, posts.posts.size());
    }

    @Test
    public void anItemUncollectedInItsDetailsLeavesItsCollectedListAndTheOtherStays() throws Exception {
        // A fresh diver signs in, so only the collections made below are counted.
        StandIns.signInDiver("Keeper");
        String run = "-" + System.nanoTime();
        for (String n : new String[] {"1", "2"}) {
            // collect_num 1 on each item, matching the one collect made for it.
            Seeds.add(StandIns.api(), "site", "id", "s" + n + run, "dive_site_id", "s" + n + run, "dive_site_name_zh", "Site" + n, "dive_site_collect_num", "1");
            Seeds.add(StandIns.api(), "tour", "id", "t" + n + run, "title", "Tour" + n, "collect_num", "1");
            Seeds.add(StandIns.api(), "equip", "id", "e" + n + run, "name", "Fin" + n, "collect_num", "1");
            ContentApi.addCollect("s" + n + run, "3", "1");
            ContentApi.addCollect("t" + n + run, "4", "1");
            ContentApi.addCollect("e" + n + run, "5", "1");
        }
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // Both sites counted.
        StandIns.await(() -> "2".equals(((TextView) collections.findViewById(R.id.tv_collect_divepoint_count)).getText().toString()));
        StandIns.tap(collections.findViewById(R.id.collect_divepoint_count));
        CollectDivePointActivity sites = Robolectric.buildActivity(CollectDivePointActivity.class,
                shadowOf(collections).getNextStartedActivity()).setup().get();
        StandIns.await(() -> sites.points.size() == 2);
        // a site only looked at, back by the back key, stays
        ListView siteRows = (ListView) sites.listView.getRefreshableView();
        // tapRow needs the rows laid out.
        StandIns.await("the rows laid out", () -> siteRows.getChildCount() == 2);
        StandIns.tapRow(siteRows, 0);
        ShadowActivity.IntentForResult looked = shadowOf(sites).getNextStartedActivityForResult();
        DiverPlaceDetailActivity site = Robolectric.buildActivity(DiverPlaceDetailActivity.class, looked.intent).setup().get();
        StandIns.awaitQuiet();
        site.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(sites).receiveResult(looked.intent, shadowOf(site).getResultCode(), shadowOf(site).getResultIntent());
        // A site only viewed stays listed.
        assertEquals(2, sites.points.size());
        // Sites are un-collected with one tap.
        uncollectRowOne(sites, sites.listView.getRefreshableView(), sites.points, R.id.tab_collect_layout);
        StandIns.tap(collections.findViewById(R.id.collect_divetour_count));
        CollectDiveTourActivity tours = Robolectric.buildActivity(CollectDiveTourActivity.class,
                shadowOf(collections).getNextStartedActivity()).setup().get();
        StandIns.await(() -> tours.tours.size() == 2);
        // Tours and equipment are first un-collected and collected again, then un-collected.
        collectAgainRowOne(tours, tours.listView.getRefreshableView(), tours.tours, R.id.tour_detail_status);
        uncollectRowOne(tours, tours.listView.getRefreshableView(), tours.tours, R.id.tour_detail_status);
        StandIns.tap(collections.findViewById(R.id.collect_diveequip_count));
        CollectDiveEquipActivity equipment = Robolectric.buildActivity(CollectDiveEquipActivity.class,
                shadowOf(collections).getNextStartedActivity()).setup().get();
        StandIns.await(() -> equipment.items.size() == 2);
        collectAgainRowOne(equipment, equipment.listView.getRefreshableView(), equipment.items, R.id.equip_detail_favorite_button);
        uncollectRowOne(equipment, equipment.listView.getRefreshableView(), equipment.items, R.id.equip_detail_favorite_button);

        // with the server out of reach, the equipment list shows the equipment it kept, not the kept sites
        System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest");
        try {
            StandIns.tap(collections.findViewById(R.id.collect_diveequip_count));
            CollectDiveEquipActivity kept = Robolectric.buildActivity(CollectDiveEquipActivity.class,
                    shadowOf(collections).getNextStartedActivity()).setup().get();
            StandIns.awaitQuiet();
            // Kept equipment ids start with "e", site ids with "s".
            assertTrue(kept.items.get(0).getId().startsWith("e"));
        } finally {
            StandIns.api();
        }
    }

    /** Opens row 1 of a collected list, un-collects it in its details and goes back by the title's arrow: row 1 leaves, row 0 stays. */
    private static void uncollectRowOne(Activity list, View rows, List<?> items, int collect) throws Exception {
        // The remaining item must be the same object, not a reloaded copy.
        Object stays = items.get(0);
        toggleRowOne(list, rows, collect, 1);
        assertEquals(1, items.size());
        assertTrue(stays == items.get(0));
    }

    /** Opens row 1 of a collected list, un-collects and collects it again in its details and goes back: both rows stay. */
    private static void collectAgainRowOne(Activity list, View rows, List<?> items, int collect) throws Exception {
        // Two taps: un-collect, then collect.
        toggleRowOne(list, rows, collect, 2);
        assertEquals(2, items.size());
    }

    /** Opens row 1 of a collected list, taps collect in its details the given times and goes back by the title's arrow. */
    private static void toggleRowOne(Activity list, View rows, int collect, int taps) throws Exception {
        StandIns.await("the rows laid out", () -> ((ListView) rows).getChildCount() == 2);
        StandIns.tapRow((ListView) rows, 1);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        // The details class comes from the intent, so one helper serves sites, tours and
        // equipment.
        Activity details = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName())
                .asSubclass(Activity.class), asked.intent).setup().get();
        StandIns.awaitQuiet();
        for (int i = 0; i < taps; i++) {
            StandIns.tap(details.findViewById(collect));
            StandIns.awaitQuiet();
        }
        // The title's left arrow returns the details' result.
        StandIns.tap(details.findViewById(R.id.view_left));
        shadowOf(list).receiveResult(asked.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
    }

    @Test
    public void aCollectedSitePickedForTheChatComesBackWithItsShare() throws Exception {
        // A site id new on every run.
        String id = "s-" + System.nanoTime();
        Seeds.add(StandIns.api(), "site", "id", id, "dive_site_id", id, "dive_site_name_zh", "Manta Point");
        StandIns.signInDiver("Picker");
        ContentApi.addCollect(id, "3", "1");
        // as the chat's more menu opens it for result 50, with no extras
        CheckMyCollectionActivity pick = Robolectric.buildActivity(CheckMyCollectionActivity.class,
                new Intent(login, CheckMyCollectionActivity.class)).setup().get();
        // collectionInfo set means the counts have loaded.
        StandIns.await(() -> pick.collectionInfo != null);
        pick.findViewById(R.id.collect_divepoint_count).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(pick).getNextStartedActivityForResult();
        // The site list is opened for request code 50.
        assertEquals(50, asked.requestCode);
        CollectDivePointActivity sites = Robolectric.buildActivity(CollectDivePointActivity.class, asked.intent).setup().get();
        StandIns.await(() -> !sites.points.isEmpty());
        ListView rows = (ListView) sites.listView.getRefreshableView();
        // Calling the listener directly with a null view picks row 0; the site list finishes at
        // once with the pick.
        rows.getOnItemClickListener().onItemClick(rows, null, 0, 0);
        assertTrue(sites.isFinishing());

        shadowOf(pick).receiveResult(asked.intent, shadowOf(sites).getResultCode(), shadowOf(sites).getResultIntent());
        // The collection picker finishes too, passing the share on.
        assertTrue(pick.isFinishing());
        Intent back = shadowOf(pick).getResultIntent();
        assertTrue(back.hasExtra("isShare"));
        // The share's title is the site's name.
        assertEquals("Manta Point", ((ShareInfo) back.getSerializableExtra(pick.getString(R.string.otherInfo))).getTitle());
    }
}
