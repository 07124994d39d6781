/*
 * Runs the app's screenless jobs against the server: a boot broadcast, the two position services
 * and the handler for uncaught errors. Each test registers its own account first. The boot test
 * saves credentials with automatic sign-in on, hands a boot intent to StartReceiver and waits for
 * MainActivity to be started from the application context. The location tests start a service and
 * poll the shared TApplication user until a latitude is written. The crash test lets a thread die
 * and then searches the server's advice rows for the exception message.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.LoginBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.receiver.StartReceiver;
import com.cybedor.diver.service.LocationGpsService;
import com.cybedor.diver.service.LocationService;
import com.cybedor.diver.util.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.Seeds;

/** Sign-in at boot for a user who chose automatic sign-in, the position service, and the crash report. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the crash test later uses the same call's return value as the
        // server that Seeds.all reads.
        StandIns.api();
    }

    @Test
    public void bootSignsTheSavedUserInAndOpensTheMainScreen() throws Exception {
        StandIns.register("diver.boot@mail.example", "secret1", "Boot");
        LoginManager.logout(); // no session is open at boot
        LoginBean saved = new LoginBean();
        saved.setAccount("diver.boot@mail.example");
        saved.setPassword("secret1");
        saved.setAutoLogin(true);
        // The receiver signs in from this saved entry, so its account and password must match the
        // ones registered above.
        LoginManager.save(saved);
        Application app = RuntimeEnvironment.getApplication();

        new StartReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Sign-in answers on a background task, so the main looper runs until the application
        // records a started activity; peek leaves that intent queued for the get below.
        StandIns.await(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Boot", TApplication.getUserInfo().getNick());
    }

    @Test
    public void theLocationServiceGivesTheUserThePositionFromTheLocationStandIn() throws Exception {
        StandIns.register("diver.where@mail.example", "secret1", "Where");
        TApplication.setUserInfo((com.cybedor.diver.bean.UserInfo) new com.cybedor.diver.api.UserRequest()
                .login("diver.where@mail.example", "secret1").getObject());

        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        // The wait treats a latitude of 0 as no position yet, so any other value shows the service
        // has written one.
        StandIns.await(() -> TApplication.getUserInfo().getLatitude() != 0);

        // The expected value is the diver.latitude system property when it is set and 18.2528
        // otherwise, compared within 1e-6.
        assertEquals(Double.parseDouble(System.getProperty("diver.latitude", "18.2528")),
                TApplication.getUserInfo().getLatitude(), 1e-6);
        assertNotNull(TApplication.getUserInfo().getCity());
    }

    @Test
    public void theGpsServiceStartedWithLocationOffSendsToTheSettingsAndTakesThePositionOnceItIsOn() throws Exception {
        StandIns.register("diver.gps@mail.example", "secret1", "Gps");
        TApplication.setUserInfo((com.cybedor.diver.bean.UserInfo) new com.cybedor.diver.api.UserRequest()
                .login("diver.gps@mail.example", "secret1").getObject());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location is off before the service starts, so the service's first visible act has to be
        // sending the user to the location settings.
        shadowOf(manager).setLocationEnabled(false);
        // Only created, not started or resumed; the settings intent is read from this screen's
        // shadow.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();

        Robolectric.buildService(LocationGpsService.class).create().startCommand(0, 1);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(manager).setLocationEnabled(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.25);
        fix.setLongitude(109.5);
        // The simulated fix reaches the service's listener; the wait below compares with ==
        // because the same double 18.25 is expected back unchanged.
        shadowOf(manager).simulateLocation(fix);
        StandIns.await(() -> TApplication.getUserInfo().getLatitude() == 18.25);
        assertEquals(109.5, TApplication.getUserInfo().getLongitude(), 1e-6);
    }

    @Test
    public void anUncaughtErrorIsReportedBeforeItsThreadEnds() throws Exception {
        StandIns.register("diver.crash@mail.example", "secret1", "Crash");
        TApplication.setUserInfo((com.cybedor.diver.bean.UserInfo) new com.cybedor.diver.api.UserRequest()
                .login("diver.crash@mail.example", "secret1").getObject());

        Thread failing = new Thread(() -> {
            throw new IllegalStateException("the dive log broke");
        });
        failing.start();
        // Waits up to 30 seconds for the thread to end; nothing waits after the join, so the
        // report has to be on the server by then.
        failing.join(30000);

        boolean reported = false;
        // Any advice row whose c_advice_content holds the exception text counts, and |= keeps a
        // match once found; rows left by other runs cannot match because no other code here uses
        // that text.
        for (Map<String, Object> advice : Seeds.all(StandIns.api(), "advice")) {
            reported |= String.valueOf(advice.get("c_advice_content")).contains("the dive log broke");
        }
        assertTrue(reported);
    }
}
