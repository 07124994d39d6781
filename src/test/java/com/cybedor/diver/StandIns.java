package com.cybedor.diver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.RegisterBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.db.RawDatabaseLoader;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.FixedTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * Starts the stand-in servers once per test JVM on free localhost ports and points the app's
 * settings at them: the API stand-in in-process, prosody as a child process. Also the tests'
 * shared steps: signing in, waiting for the app's background tasks, a phone's content provider.
 */
public final class StandIns {
    private static ApiServer api;
    private static String base;
    private static int xmppPort;
    private static int users;

    private StandIns() {
    }

    public static synchronized ApiServer api() throws IOException {
        if (api == null) {
            api = new ApiServer();
            base = "http://127.0.0.1:" + api.listen(0);
        }
        // set on every call: another test may have pointed the settings elsewhere meanwhile
        System.setProperty("diver.api.url", base + "/router/rest");
        System.setProperty("diver.muc.url", base + "/mucRoom");
        System.setProperty("diver.file.url", base);
        System.setProperty("diver.ip.url", base + "/service/getIpInfo2.php");
        return api;
    }

    /** Starts prosody with stubs/prosody's config and a new data directory; returns its port. */
    public static synchronized int chat() throws Exception {
        if (xmppPort == 0) {
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            File data = Files.createTempDirectory("diver-prosody").toFile();
            String config = new File("stubs/prosody/prosody.cfg.lua").getAbsolutePath();
            ProcessBuilder b = new ProcessBuilder("prosody", "--config", config, "-F")
                    .redirectErrorStream(true).redirectOutput(new File(data, "prosody.out"));
            b.environment().put("DIVER_PROSODY_DATA", data.getPath());
            b.environment().put("DIVER_XMPP_PORT", String.valueOf(port));
            final Process prosody = b.start();
            Runtime.getRuntime().addShutdownHook(new Thread(prosody::destroy));
            for (int i = 0; ; i++) {
                try (Socket s = new Socket("127.0.0.1", port)) {
                    break;
                } catch (IOException e) {
                    if (i > 100 || !prosody.isAlive()) {
                        throw new IllegalStateException("prosody did not start, see " + data, e);
                    }
                    Thread.sleep(100);
                }
            }
            System.setProperty("diver.prosody.config", config);
            System.setProperty("diver.prosody.data", data.getPath());
            System.setProperty("diver.xmpp.host", "127.0.0.1");
            System.setProperty("diver.xmpp.port", String.valueOf(port));
            xmppPort = port;
        }
        return xmppPort;
    }

    /**
     * Registers a new account (its name starts with prefix) through the app's own request and
     * makes it the signed-in user.
     */
    public static UserInfo signIn(String prefix, String nickName) throws Exception {
        api();
        TApplication.appContext = RuntimeEnvironment.getApplication();
        if (TApplication.configMap == null) {
            TApplication.configMap = new HashMap<String, String>();
        }
        RegisterBean form = new RegisterBean();
        form.setAccount(prefix + "-" + System.nanoTime() + "-" + (++users));
        form.setPassword("secret1");
        form.setNickName(nickName);
        ResponseBean answer = new UserRequest().registerUser(form, "test-device");
        assertTrue(answer.getInfo(), "10000".equals(answer.getStatus()));
        TApplication.currentUser = (UserInfo) answer.getObject();
        return TApplication.currentUser;
    }
    /**
     * As signIn, and the app then holds the account as a certified diver (user type and status
     * "3", record counters at zero) with its own local database, as its sign-in leaves it.
     */
    public static UserInfo signInDiver(String nickName) throws Exception {
        return signInDiver(nickName, "3", "");
    }

    /** As signInDiver, with the given user type and chosen seal. */
    public static UserInfo signInDiver(String nickName, String userType, String seal) throws Exception {
        UserInfo signed = signIn(nickName.toLowerCase(), nickName);
        JSONObject json = new JSONObject();
        json.put("id", signed.getUserId());
        json.put("user_id", signed.getUserId());
        json.put("userNo", signed.getUserNo());
        json.put("username", signed.getUsername());
        json.put("nickname", nickName);
        json.put("userType", userType);
        json.put("mySeal", seal);
        json.put("status", "3");
        json.put("role", "3");
        json.put("recordCount", "0");
        json.put("countTime", "0");
        json.put("countDepth", "0");
        UserInfo user = (UserInfo) BaseBean.parseBean(UserInfo.class, json);
        TApplication.setUserInfo(user);
        DatabaseManager.createDatabase(user.getUserNo());
        return user;
    }

    /** Registers an account through the app's own request, as the registration screen does (once a run). */
    public static void register(String account, String password, String nick) throws IOException {
        api();
        if ("10000".equals(new UserRequest().login(account, password).getStatus())) {
            return; // registered by an earlier test of this run
        }
        RegisterBean form = new RegisterBean();
        form.setAccount(account);
        form.setPassword(password);
        form.setNickName(nick);
        ResponseBean answer = new UserRequest().registerUser(form, "test-device");
        assertTrue(answer.getInfo(), "10000".equals(answer.getStatus()));
    }

    /**
     * Copies the bundled region database where this test's app reads it, as the main screen's first
     * start does (the loader's own path is fixed by the first test that loaded its class).
     */
    public static void regions() {
        new RawDatabaseLoader().copyAndOpen(TApplication.appContext.getDatabasePath("City.db").getPath()).close();
    }

    /** Runs the main looper (background tasks post their results to it) until done holds, up to 30 s. */
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier done) {
        await("the background tasks", done);
    }

    /** For a wait on a picture: the width of the bitmap the view shows, 0 while it has none yet (a drawable with no bitmap too). */
    public static int bitmapWidth(ImageView image) {
        Bitmap shown = image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
        return shown == null ? 0 : shown.getWidth();
    }

    /** The contrast of two colours, as text reads on its background (1:1 to 21:1; 3:1 reads). */
    public static double contrast(int a, int b) {
        float x = Color.luminance(a), y = Color.luminance(b);
        return (Math.max(x, y) + 0.05) / (Math.min(x, y) + 0.05);
    }

    /** The colour a solid placeholder picture shows: its bitmap's middle pixel. */
    public static int colour(Drawable picture) {
        Bitmap bitmap = ((BitmapDrawable) picture).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Waits until the app's task pools are idle: any task that ends (an analytics send too)
     * closes the shared loading dialog, and so would cancel a task started before it ends. A worker
     * that has just taken a task from the queue counts as active only a moment later, so the pools
     * must look idle on two polls in a row with no task ended in between, each a while after the
     * main looper ran (a result it runs may start a task).
     */
    public static void awaitQuiet() {
        ThreadPoolExecutor tasks = pool(TaskExecutor.class);
        ThreadPoolExecutor fixed = pool(FixedTaskExecutor.class);
        long[] before = {-1};
        await("the task pools", () -> {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            boolean idle = tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()
                    && fixed.getActiveCount() == 0 && fixed.getQueue().isEmpty();
            long ended = idle ? tasks.getCompletedTaskCount() + fixed.getCompletedTaskCount() : -1;
            boolean settled = idle && ended == before[0];
            before[0] = ended;
            return settled;
        });
    }

    private static ThreadPoolExecutor pool(Class<?> executor) {
        try {
            Field f = executor.getDeclaredField("executor");
            f.setAccessible(true);
            return (ThreadPoolExecutor) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps a view as a user can: once the pending layout is done it must be shown, be enabled, have a
     * width and a height, and lie inside the window (or inside a view that scrolls); then it is clicked.
     */
    public static void tap(View view) {
        for (int i = 0; i < 10 && view.getRootView().isLayoutRequested(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // with no id, or one the code numbers itself (below the resources' 0x01000000), by its class
        String name = view.getId() < 0x01000000 ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is disabled", view.isEnabled());
        assertTrue(name + " has no size: " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        boolean inside = at[0] < window.getWidth() && at[1] < window.getHeight()
                && at[0] + view.getWidth() > 0 && at[1] + view.getHeight() > 0;
        assertTrue(name + " lies outside the window at " + at[0] + "," + at[1], inside || scrolls(view));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a view that takes touches rather than clicks (a floating ImageMoveView's button): down, then up. */
    public static void press(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Taps a list's row as tap does; a row has no click of its own, so the list then takes it. */
    public static void tapRow(AdapterView<?> list, int position) {
        for (int i = 0; i < 10 && list.getRootView().isLayoutRequested(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("row " + position + " is not shown: the list shows " + list.getChildCount(), row != null);
        tap(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** A list's row at this position (headers counted), scrolled to and laid out. */
    public static View row(AdapterView<?> list, int position) {
        list.setSelection(position);
        await("row " + position + " laid out", () -> !list.isLayoutRequested() && list.getChildAt(position - list.getFirstVisiblePosition()) != null);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static boolean scrolls(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AdapterView
                    || p instanceof ViewPager || p.getClass().getSimpleName().endsWith("RecyclerView")) {
                return true;
            }
        }
        return false;
    }

    /** The screens the activity started, in the order it started them (drains the record). */
    public static List<String> started(Activity activity) {
        LinkedList<String> names = new LinkedList<String>();
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            names.addFirst(intent.getComponent().getClassName());
        }
        return names;
    }

    /** The intent as another process gets it: written to a parcel and read back (extras are copies). */
    public static Intent parcel(Intent intent) {
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** A phone's content provider (contacts, media) that only answers queries: subclasses give query. */
    public abstract static class Rows extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** An explore test's start: each test begins with a new account signed in on the API stand-in. */
    public abstract static class Explorer {
        protected UserInfo user;
        protected ApiServer api;

        @Before
        public void signIn() throws Exception {
            user = StandIns.signIn("explore", "Explorer");
            api = api();
        }

        /** Opens the main screen's Explore tab and taps one of its entries; returns the Intent it started. */
        protected static Intent explore(int entry) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main.findViewById(R.id.tab_rb3));
            tap(main.findViewById(entry));
            return shadowOf(main).getNextStartedActivity();
        }
    }
}
