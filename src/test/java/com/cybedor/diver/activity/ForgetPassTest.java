/*
 * Exercises the forgotten-password form reached from the sign-in screen's link, against the API
 * server that StandIns.api() returns. openFromSignIn clicks the link, checks the started intent,
 * builds the form from it and waits until the submit button exists. Tests then type into fields by
 * id and click buttons. The server's codeFor exposes the mailed code, which the first test types
 * back in and then confirms with a real login under the new password.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.UserRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The forgotten-password form, opened from the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassTest {

    /**
     * Set fresh in setUp before each test.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.api();
    }

    private ForgetPassActivity openFromSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_pwd_text).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPassActivity.class.getName(), open.getComponent().getClassName());
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, open).setup().get();
        // The form's views may appear after setup, so this waits; otherwise later findViewById
        // calls could return null.
        StandIns.await(() -> forget.findViewById(R.id.forget_pass_submit) != null);
        return forget;
    }

    private void type(ForgetPassActivity forget, int id, String text) {
        ((EditText) forget.findViewById(id)).setText(text);
    }

    @Test
    public void theMailedCodeSetsANewPassword() throws Exception {
        // Registers the account first, so the server has an account to send a code for.
        StandIns.register("diver.forgot@mail.example", "secret1", "Forgot");
        ForgetPassActivity forget = openFromSignIn();

        type(forget, R.id.forget_pass_account, "diver.forgot@mail.example");
        forget.findViewById(R.id.forget_pass_get_code).performClick();
        // The code is sent asynchronously; this waits until the server holds one for this address.
        StandIns.await(() -> server.codeFor("diver.forgot@mail.example") != null);
        type(forget, R.id.forget_pass_code_input, server.codeFor("diver.forgot@mail.example"));
        type(forget, R.id.register_pass_input, "newpass1");
        forget.findViewById(R.id.forget_pass_submit).performClick();
        // The success back view exists only after the reset has gone through.
        StandIns.await(() -> forget.findViewById(R.id.forget_success_back) != null);

        // A login with the new password must return the status string the test expects from a
        // completed reset.
        assertEquals("10000", new UserRequest().login("diver.forgot@mail.example", "newpass1").getStatus());
        TextView back = forget.findViewById(R.id.forget_success_back);
        assertFalse(back.getText().toString().trim().isEmpty());
        back.performClick();
        // The back link closes the form.
        assertTrue(forget.isFinishing());
    }

    @Test
    public void eachMissingOrWrongFieldShowsItsMessage() {
        ForgetPassActivity forget = openFromSignIn();

        // With the account empty, asking for a code shows the mailbox-or-phone prompt.
        forget.findViewById(R.id.forget_pass_get_code).performClick();
        assertEquals(forget.getString(R.string.forget_pass_mailbox_phone), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_pass_account, "not an address");
        // Each later step fills one more field, so the form's next check in order surfaces:
        // account format, then code, then password.
        forget.findViewById(R.id.forget_pass_submit).performClick();
        assertEquals(forget.getString(R.string.invalid_account), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_pass_account, "someone@mail.example");
        forget.findViewById(R.id.forget_pass_submit).performClick();
        assertEquals(forget.getString(R.string.forget_pass_code), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_pass_code_input, "123456");
        forget.findViewById(R.id.forget_pass_submit).performClick();
        assertEquals(forget.getString(R.string.forget_pass_password), ShadowToast.getTextOfLatestToast());
        // The submit button is still there, because no submission passed the checks.
        assertNotNull(forget.findViewById(R.id.forget_pass_submit));
    }

    @Test
    public void theFormKeepsTheTypedAccountWhenTheScreenTurns() throws Exception {
        StandIns.register("diver.turned@mail.example", "secret1", "Turned");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_pwd_text).performClick();
        // The controller is kept so the same activity can be recreated below.
        ActivityController<ForgetPassActivity> screen = Robolectric.buildActivity(ForgetPassActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        StandIns.await(() -> screen.get().findViewById(R.id.forget_pass_submit) != null);
        type(screen.get(), R.id.forget_pass_account, "diver.turned@mail.example");

        // turned to landscape: the form is built again, with what was typed
        ForgetPassActivity forget = screen.recreate().get();
        // The recreated instance is a new activity, so the wait runs again on it.
        StandIns.await(() -> forget.findViewById(R.id.forget_pass_get_code) != null);
        forget.findViewById(R.id.forget_pass_get_code).performClick();
        // The account is not typed again, so a code arriving for it shows the typed text survived
        // the rebuild.
        StandIns.await(() -> server.codeFor("diver.turned@mail.example") != null);
    }
}
