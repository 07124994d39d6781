/*
 * Covers registration as a user reaches it: the loading screen's button opens the register form, a
 * filled form leads to the success screen, and from there the user goes to the diver certification
 * and back to the main screen. A login with the new account proves that the server stored it. A
 * second test sends forms with one empty field at a time and checks that each shows its own
 * message and opens nothing.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.util.CacheStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registration from the loading screen's register button, on to the diver certification. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        StandIns.api();
    }

    private RegisterActivity openFromLoadingScreen() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Clears any screen the loading screen started during its setup; otherwise the next
        // assertion could read that start instead of the one the button makes.
        shadowOf(loading).clearNextStartedActivities();
        StandIns.tap(loading.findViewById(R.id.bt_going));
        Intent open = shadowOf(loading).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
    }

    /**
     * Every call overwrites all three inputs before tapping register, so each empty-field case
     * stands on its own and does not depend on what the last call left.
     */
    private void fill(RegisterActivity register, String account, String password, String nick) {
        ((EditText) register.findViewById(R.id.user_account_input)).setText(account);
        ((EditText) register.findViewById(R.id.user_nickname_input)).setText(password);
        ((EditText) register.findViewById(R.id.user_pwd_input)).setText(nick);
        StandIns.tap(register.findViewById(R.id.register_btn));
    }

    @Test
    public void registeringCreatesTheAccountAndShowsTheSuccessScreen() throws Exception {
        RegisterActivity register = openFromLoadingScreen();

        fill(register, "diver.new@mail.example", "secret1", "Newbie");
        // Registering is asynchronous; the next screen starts only after the server answers.
        StandIns.await(() -> shadowOf(register).peekNextStartedActivity() != null);

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10000", new UserRequest().login("diver.new@mail.example", "secret1").getStatus());

        // on to the diver certification, whose back goes on to the main screen
        RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class, next).setup().get();
        // the success screen keeps the account and password it was handed
        CacheStore kept = CacheStore.getInstance(success.getString(R.string.diver_wallet), Context.MODE_PRIVATE);
        assertEquals("diver.new@mail.example", kept.getString(success.getString(R.string.user_register_success), null));
        assertEquals("secret1", kept.getString(success.getString(R.string.register_account), null));
        // The back button on the success screen goes forward to certification.
        success.findViewById(R.id.back_register_btn).performClick();
        Intent auth = shadowOf(success).getNextStartedActivity();
        assertEquals(DiverAuthActivity.class.getName(), auth.getComponent().getClassName());
        DiverAuthActivity form = Robolectric.buildActivity(DiverAuthActivity.class, auth).setup().get();
        form.findViewById(R.id.view_left).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyFieldShowsItsMessageAndRegistersNothing() {
        RegisterActivity register = openFromLoadingScreen();

        fill(register, "", "secret1", "Nick");
        assertEquals(register.getString(R.string.account_must_be_filled), ShadowToast.getTextOfLatestToast());
        fill(register, "diver.none@mail.example", "", "Nick");
        assertEquals(register.getString(R.string.password_must_be_filled), ShadowToast.getTextOfLatestToast());
        fill(register, "diver.none@mail.example", "secret1", "");
        assertEquals(register.getString(R.string.nick_name_can_not_be_empty), ShadowToast.getTextOfLatestToast());
        // None of the three empty-field taps started a screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
