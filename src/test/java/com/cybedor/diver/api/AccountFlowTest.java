/*
 * Runs the account requests end to end. register builds a RegisterBean and sends it through
 * UserRequest, login returns a UserInfo on success, and UserAccountApi mails a reset code and
 * changes the password. Each test checks the status against ApiClient.RESPONSE_SUCCESS and then
 * compares UserInfo fields across calls. Each test uses its own account names, and each failure
 * case changes one field of a request that otherwise works.
 */
package com.cybedor.diver.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.RegisterBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.TApplication;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-up and sign-in through the app's request classes, answered by the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    @Before
    public void setUp() throws Exception {
        // StandIns.api() is called before anything else, so the requests below have something to
        // answer them.
        StandIns.api();
        // Only missing values are filled in, so a context or config map set earlier in the same
        // run is kept.
        if (TApplication.appContext == null) {
            TApplication.appContext = RuntimeEnvironment.getApplication();
        }
        if (TApplication.configMap == null) {
            TApplication.configMap = new HashMap<String, String>();
        }
    }

    /**
     * Shared by the tests: every registration reports the same device id, and mail may be null
     * when a test needs none.
     */
    static ResponseBean register(String account, String password, String nick, String mail) {
        RegisterBean form = new RegisterBean();
        form.setAccount(account);
        form.setPassword(password);
        form.setNickName(nick);
        form.setEmail(mail);
        return new UserRequest().registerUser(form, "device-1");
    }

    @Test
    public void signUpThenSignInComeBackAsTheSameUser() {
        ResponseBean up = register("diver-a", "secret-a", "Ann", null);
        assertEquals(ApiClient.RESPONSE_SUCCESS, up.getStatus());
        UserInfo registered = (UserInfo) up.getObject();
        // The later sign-ins are matched against this non-empty userNo.
        assertFalse(registered.getUserNo().isEmpty());

        ResponseBean in = new UserRequest().login("diver-a", "secret-a");
        assertEquals(ApiClient.RESPONSE_SUCCESS, in.getStatus());
        UserInfo signedIn = (UserInfo) in.getObject();
        assertEquals(registered.getUserNo(), signedIn.getUserNo());
        assertEquals(registered.getUserId(), signedIn.getUserId());

        // The token that sign-in hands out signs in again with no password, as the start screen does.
        ResponseBean again = new UserRequest().login(signedIn.getToken(), "");
        assertEquals(ApiClient.RESPONSE_SUCCESS, again.getStatus());
        assertEquals(registered.getUserNo(), ((UserInfo) again.getObject()).getUserNo());
    }

    @Test
    public void refusedSignUpsAndSignInsAnswerAFailureStatus() {
        assertEquals(ApiClient.RESPONSE_SUCCESS, register("diver-b", "secret-b", "Ben", null).getStatus());
        // The account name repeats diver-b with another password, so the refusal can only come
        // from the duplicate name.
        ResponseBean twice = register("diver-b", "other", "Ben", null);
        assertNotEquals(ApiClient.RESPONSE_SUCCESS, twice.getStatus());
        // diver-c is a new name and differs from a working sign-up only by its empty nickname.
        assertNotEquals(ApiClient.RESPONSE_SUCCESS, register("diver-c", "secret-c", "", null).getStatus());

        ResponseBean wrong = new UserRequest().login("diver-b", "not-it");
        assertNotEquals(ApiClient.RESPONSE_SUCCESS, wrong.getStatus());
        // instanceof is also false for null, so this passes whether a refused sign-in carries no
        // object or an object of another type.
        assertFalse(wrong.getObject() instanceof UserInfo);
        assertNotEquals(ApiClient.RESPONSE_SUCCESS, new UserRequest().login("nobody", "secret-b").getStatus());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCodeOnly() throws Exception {
        assertEquals(ApiClient.RESPONSE_SUCCESS, register("diver-d", "old-pass", "Dee", "dee@example.org").getStatus());
        UserAccountApi account = new UserAccountApi();
        assertEquals(ApiClient.RESPONSE_SUCCESS, account.sendValidateCode("dee@example.org").getStatus());
        // The code is read back from StandIns.api() by the mail address it was sent to.
        String code = StandIns.api().codeFor("dee@example.org");

        // Prefixing "0" gives a code that differs from the mailed one, for example "1234" becomes
        // "01234", and it must be refused before the real code is tried.
        assertNotEquals(ApiClient.RESPONSE_SUCCESS, account.findPass("dee@example.org", "0" + code, "new-pass").getStatus());
        assertEquals(ApiClient.RESPONSE_SUCCESS, account.findPass("dee@example.org", code, "new-pass").getStatus());

        // After the reset, the old password must fail and the new one must return a UserInfo.
        assertNotEquals(ApiClient.RESPONSE_SUCCESS, new UserRequest().login("diver-d", "old-pass").getStatus());
        assertTrue(new UserRequest().login("diver-d", "new-pass").getObject() instanceof UserInfo);
    }
}
