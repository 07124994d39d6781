/*
 * Covers the sign-in screens: account and password sign-in, the remembered and automatic starts
 * through LoadingActivity, the local validation messages, a rejected password, and third-party
 * sign-in through ShareSDK. The third-party flows start ThirdPartyAuthActivity, and optionally
 * BindAccountActivity, for results. Each test builds the next activity from the started intent and
 * feeds results back with receiveResult. Tests that sign in a platform user remove the platform
 * account in finally, so the next test starts without a platform session.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.LoginBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

/** Sign-in with account and password, and the remembered and automatic sign-in at the next start. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        // Called before each test, so every login screen built below talks to the API StandIns
        // sets up; the returned handle is not kept, because these tests read state only through
        // the screens and LoginManager.
        StandIns.api();
    }

    /**
     * A fully set-up login screen; each test builds its own, so started intents from one screen
     * never show up on another.
     */
    private LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and taps login in one step; the text is typed exactly as given, so padding
     * and case reach the screen's own checks.
     */
    private void signIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.account_edit_text)).setText(account);
        ((EditText) login.findViewById(R.id.password_edit_text)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void signInOpensTheMainScreenAndIsRememberedForTheNextStart() throws Exception {
        // The account is registered on the server first, so this test exercises only the sign-in
        // path.
        StandIns.register("diver.sign@mail.example", "secret1", "Sign");
        LoginActivity login = openLogin();

        // The account is typed with padding and different capitals from the registered one, so
        // success shows the sign-in path trims it and matches it regardless of case.
        signIn(login, "  Diver.Sign@mail.example ", "secret1");
        // peek leaves the start in the queue, so getNextStartedActivity below can still take it.
        StandIns.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The saved login must hold a token, the password and the auto-login flag; the automatic
        // start checked next depends on them.
        LoginBean saved = LoginManager.load();
        assertFalse(saved.getToken().isEmpty());
        assertEquals("secret1", saved.getPassword());
        assertTrue(saved.isAutoLogin());

        // The next start signs in by itself and opens the main screen.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // LoadingActivity signs in from the saved login after setup returns, so the test waits for
        // it to start the next screen.
        StandIns.await(() -> shadowOf(loading).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rememberedAccountOpensTheOnceSignedInScreenWithItsLinks() throws Exception {
        // Only an account and a password are set on this saved login, and with it the start leads
        // to the once-signed-in screen instead of the main screen.
        LoginBean remembered = new LoginBean();
        remembered.setAccount("100001");
        remembered.setPassword("secret1");
        LoginManager.save(remembered);

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent open = null;
        // The loop drains every recorded start from the loading screen, so no start is left queued
        // for later checks.
        for (Intent next; (next = shadowOf(loading).getNextStartedActivity()) != null; ) {
            open = next; // the first screen the start opened
        }
        assertEquals(EverLoginActivity.class.getName(), open.getComponent().getClassName());

        // Built from the intent the start produced, so the account and password checked below come
        // from what that start carried or stored.
        EverLoginActivity ever = Robolectric.buildActivity(EverLoginActivity.class, open).setup().get();
        assertEquals("100001", ((TextView) ever.findViewById(R.id.tv_user_account)).getText().toString());
        assertEquals("secret1", ((EditText) ever.findViewById(R.id.et_password)).getText().toString());
        // Each link click is followed at once by taking its started intent, so the second
        // assertion sees only the register start.
        ever.findViewById(R.id.forget_pwd_text).performClick();
        assertEquals(ForgetPassActivity.class.getName(), shadowOf(ever).getNextStartedActivity().getComponent().getClassName());
        ever.findViewById(R.id.register_text).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(ever).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachRuleShowsItsMessageAndSendsNothing() {
        LoginActivity login = openLogin();

        // Each call breaks one rule: a blank account, then an empty password, then a
        // five-character password, with each toast checked right after its click.
        signIn(login, " ", "secret1");
        assertEquals(login.getString(R.string.tips_please_input_your_account), ShadowToast.getTextOfLatestToast());
        signIn(login, "someone", "");
        assertEquals(login.getString(R.string.tips_please_input_your_pwd), ShadowToast.getTextOfLatestToast());
        signIn(login, "someone", "short");
        assertEquals(login.getString(R.string.tips_please_input_valid_pwd_login), ShadowToast.getTextOfLatestToast());
        // No start after all three attempts shows that none of them got past the screen's own
        // checks.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordStaysOnTheScreenWithTheServersAnswer() throws Exception {
        StandIns.register("diver.wrong@mail.example", "secret1", "Wrong");
        LoginActivity login = openLogin();
        // Reset clears any toast already recorded, so the wait below ends only on a toast shown
        // after this sign-in.
        ShadowToast.reset();

        signIn(login, "diver.wrong@mail.example", "secret2");
        // The server's answer arrives after the click returns and is shown as a toast; only its
        // presence is checked, not its text.
        StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertNull(shadowOf(login).getNextStartedActivity());
        // An empty saved token shows the failed attempt stored no signed-in login.
        assertTrue(LoginManager.load().getToken().isEmpty());
    }

    @Test
    public void aThirdPartySignInIsBoundToAnAccountFromTheAuthorizationScreen() throws Exception {
        StandIns.register("diver.bind@mail.example", "secret1", "Bind");
        // The open id is unique per run, so no binding left on the server by an earlier run
        // applies to this platform user.
        String openId = "fb-" + System.nanoTime();
        // Records a signed-in platform user with this open id and nickname before the button is
        // tapped; without it the button ends in the auth error the last test checks.
        PlatformDb.signIn(Facebook.NAME, openId, "Reef Diver");
        try {
            LoginActivity login = openLogin();
            login.findViewById(R.id.facebook_login).performClick();
            // The platform path starts the authorization screen for a result, so the wait peeks at
            // the for-result queue.
            StandIns.await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult toAuth = shadowOf(login).getNextStartedActivityForResult();
            // A start for a result is also recorded among all starts; taking it here keeps it from
            // being seen by a later getNextStartedActivity on this screen.
            shadowOf(login).getNextStartedActivity(); // the same start, in the list of all starts
            assertEquals(ThirdPartyAuthActivity.class.getName(), toAuth.intent.getComponent().getClassName());
            ThirdPartyAuthActivity auth = Robolectric.buildActivity(ThirdPartyAuthActivity.class, toAuth.intent).setup().get();
            // The profile label must be filled from the platform user, so a blank label means the
            // screen did not get the user.
            assertFalse(((TextView) auth.findViewById(R.id.txt_user_profile)).getText().toString().trim().isEmpty());

            auth.findViewById(R.id.button_bind_account).performClick();
            ShadowActivity.IntentForResult toBind = shadowOf(auth).getNextStartedActivityForResult();
            shadowOf(auth).getNextStartedActivity();
            BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class, toBind.intent).setup().get();
            // The exact English text is compared, so this check depends on the default English
            // resources.
            assertEquals("Forgot password?", ((TextView) bind.findViewById(R.id.forgot)).getText().toString());
            bind.findViewById(R.id.btn_bindaccount).performClick();
            // Binding with both fields empty is refused with the hint toast and starts nothing.
            assertEquals(bind.getString(R.string.str_toast_hint_tt), ShadowToast.getTextOfLatestToast());
            ((EditText) bind.findViewById(R.id.input_account)).setText("diver.bind@mail.example");
            ((EditText) bind.findViewById(R.id.input_password)).setText("secret1");
            bind.findViewById(R.id.btn_bindaccount).performClick();
            StandIns.await(() -> shadowOf(bind).peekNextStartedActivity() != null);

            assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
            // The bind screen's result code is passed up unchanged, which must finish the
            // authorization screen, and that screen's code must in turn finish the login screen.
            shadowOf(auth).receiveResult(toBind.intent, shadowOf(bind).getResultCode(), null);
            assertTrue(auth.isFinishing());
            shadowOf(login).receiveResult(toAuth.intent, shadowOf(auth).getResultCode(), null);
            assertTrue(login.isFinishing());
            // The next sign-in with the platform signs in the bound account.
            String bound = TApplication.currentUser.getUserNo();
            LoginActivity again = openLogin();
            again.findViewById(R.id.facebook_login).performClick();
            StandIns.await(() -> shadowOf(again).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
            assertEquals(bound, TApplication.currentUser.getUserNo());
        } finally {
            // Runs even when an assertion fails, so a later test never starts with the platform
            // already signed in.
            ShareSDK.getPlatform(Facebook.NAME).removeAccount(true);
        }
    }

    @Test
    public void theAuthorizationScreensConfirmButtonRegistersThePlatformsUser() throws Exception {
        // A new open id that no account is bound to, so confirming must register a new user from
        // the platform profile.
        PlatformDb.signIn(Facebook.NAME, "fb-" + System.nanoTime(), "Coral Diver");
        try {
            LoginActivity login = openLogin();
            login.findViewById(R.id.facebook_login).performClick();
            // Here the plain start queue is used; the authorization start for a result is recorded
            // there as well.
            StandIns.await(() -> shadowOf(login).peekNextStartedActivity() != null);
            ThirdPartyAuthActivity auth = Robolectric.buildActivity(ThirdPartyAuthActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
            auth.findViewById(R.id.button_auth_confirm).performClick();
            StandIns.await(() -> shadowOf(auth).peekNextStartedActivity() != null);

            assertEquals(MainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
            // The nickname given to PlatformDb.signIn becomes the new account's nickname.
            assertEquals("Coral Diver", TApplication.currentUser.getNickname());
        } finally {
            ShareSDK.getPlatform(Facebook.NAME).removeAccount(true);
        }
    }

    @Test
    public void thirdPartySignInThatTheServiceDeclinesStaysOnTheForm() {
        // No platform user is signed in for this test, so the sign-in the button starts is
        // declined.
        LoginActivity login = openLogin();
        ShadowToast.reset();

        login.findViewById(R.id.facebook_login).performClick();
        StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null);

        // The declined sign-in shows the auth_error string and starts no screen.
        assertEquals(login.getString(R.string.auth_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
