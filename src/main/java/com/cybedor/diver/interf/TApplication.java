/*
 * Holds process-wide state in static fields and runs startup in onCreate(). Startup records the
 * application context and installs this instance as the default uncaught-exception handler. It
 * then runs the tb_user creation, loads version and user data, starts the chat service when signed
 * in, and loads contacts. As DbCallback it supplies the tb_user schema and upgrade steps. On a
 * crash, uncaughtException builds a report in crashLog, which CrashReportTask in the same package
 * trims, sends and follows with a restart of MainActivity. Several static names refer to the same
 * object, and the user getters all go through getUserInfo, which loads the stored user on demand.
 */
package com.cybedor.diver.interf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.AlbumDetailsBean;
import com.cybedor.diver.bean.ChatGroup;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.bean.DeviceInfoBean;
import com.cybedor.diver.bean.PhoneContactBean;
import com.cybedor.diver.bean.VersionBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.util.ConfigUtil;
import com.cybedor.diver.util.ConfigStore;
import com.cybedor.diver.util.ContactLoader;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.DatabaseHelper;
import com.cybedor.diver.util.FileUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.util.UserInfoUtil;
import com.cybedor.diver.util.VersionUtil;
import com.cybedor.diver.view.FaceView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class TApplication extends Application implements DbCallback, Thread.UncaughtExceptionHandler {
    /**
     * Handler that was installed before onCreate() replaced it; uncaughtException passes each
     * crash on to it after reporting, when it is not null.
     */
    private static Thread.UncaughtExceptionHandler defaultCrashHandler;
    /**
     * Created with this as callback in onCreate() and then closed; openDatabase closes any
     * existing helper and stores a new one here.
     */
    private static DatabaseHelper dbHelper;
    /**
     * Package-private so CrashReportTask can read and trim it; uncaughtException overwrites it
     * with the stack trace and then prepends device lines.
     */
    String crashLog = "";

    /**
     * Set in onCreate() and setUserInfo, and loaded on demand by getUserInfo while it is still
     * null.
     */
    public static UserInfo currentUser;

    public static String token;

    public static boolean ready = true;

    public static HashMap<String, String> configMap;

    public static boolean enabled = true;

    public static boolean debugMode = false;

    public static Context appContext;

    public static int appVersionCode;

    public static String appVersion;

    public static VersionBean settings;

    public static ChatObjectInfoBean serviceUser;

    public static ArrayList<String> pendingKeys = new ArrayList<String>();
    public static ArrayList<String> pendingValues = new ArrayList<String>();
    public static ArrayList<AlbumDetailsBean> listItems = new ArrayList<AlbumDetailsBean>();
    public static int activeCount = 0;

    public static boolean autoRefresh = true;

    public static ArrayList<PhoneContactBean> chatMessages = new ArrayList<PhoneContactBean>();
    public static HashMap<String, PhoneContactBean> chatCache = new HashMap<String, PhoneContactBean>();


    /**
     * Set to a LinkedList in onCreate(); addActivity appends to it and finishAllActivities walks
     * it.
     */
    public static List<Activity> activities;

    // Names other screens use for the same state: userInfo and the user getters below give
    // currentUser, context and instance the application, albumDetails the listItems list and
    // phoneContacts the contacts list ContactLoader fills.
    public static UserInfo userInfo;
    public static Context context;
    public static TApplication instance;
    /**
     * Both names point to one list object, so items added through either appear under both.
     * Assigning a new list to one name leaves the other on the old list.
     */
    public static ArrayList<AlbumDetailsBean> albumDetails = listItems;
    public static ArrayList<PhoneContactBean> phoneContacts = chatMessages;
    /** True from a sign-in (setUserInfo) until LoginManager.logout. */
    public static boolean isLoggedIn;
    public static ChatObjectInfoBean chatObject;
    public static ChatGroup chatGroup;
    public static ArrayList<String> imageUrls = new ArrayList<String>();
    public static ArrayList<String> imageBrowseList = new ArrayList<String>();
    public static ArrayList<String> browseImageUrls = new ArrayList<String>();
    public static int imagePosition;
    public static int imageIndex;
    public static int imageBrowseIndex;
    public static int browseImageIndex;

    /**
     * This and the next five getters return getUserInfo(), so any of them may read the stored user
     * and also refresh userInfo.
     */
    public static UserInfo getInstance() {
        return getUserInfo();
    }

    public static UserInfo getUserConfig() {
        return getUserInfo();
    }

    public static UserInfo getSession() {
        return getUserInfo();
    }

    public static UserInfo getCurrentUser() {
        return getUserInfo();
    }

    public static UserInfo getLoginUser() {
        return getUserInfo();
    }

    public static UserInfo getConfig() {
        return getUserInfo();
    }

    /**
     * Calls finish on each non-null activity, then exits the process. System.exit sits in finally,
     * so it runs even when the loop throws, for example while activities is still null.
     */
    public static void finishAllActivities() {
        try {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

    /**
     * With a list present, the activity is appended. When activities is null, this call only
     * creates an empty ArrayList and the given activity is not stored. After onCreate() the list
     * already exists, so calls append.
     */
    public static void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<Activity>();
        } else {
            activities.add(activity);
        }
    }

    /**
     * Keeps currentUser and userInfo in step and derives isLoggedIn from the argument: passing
     * null clears both names and sets it false.
     */
    public static void setUserInfo(UserInfo newUserInfo) {
        currentUser = newUserInfo;
        userInfo = newUserInfo;
        isLoggedIn = newUserInfo != null;
    }

    /**
     * Closes the current helper first, so a caller still holding the old one must not use it
     * afterwards. The new helper opens the same database name at version 16 through the
     * four-argument constructor, without the this callback that onCreate() passes.
     */
    public static DatabaseHelper openDatabase() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
        dbHelper = new DatabaseHelper(appContext, "Diver_DataBase",
                null, 16);
        return dbHelper;
    }

    /**
     * Loads the user through UserInfoUtil only while currentUser is null; if that also returns
     * null, the next call tries again. Each call copies the result into userInfo.
     */
    public static UserInfo getUserInfo() {
        if (currentUser == null) {
            currentUser = UserInfoUtil.getUserInfo();
        }
        userInfo = currentUser;
        return currentUser;
    }

    /**
     * Lists every current tb_user column, including each one onUpgrade adds. Because of "if not
     * exists" it changes nothing when the table is already there, which is why it can run on every
     * launch.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists tb_user("
                + "id integer PRIMARY KEY autoincrement, "
                + "user_id varchar, userNo varchar, user_info_id varchar, rel_id varchar, username varchar, "
                + "password varchar, nickname varchar, realname varchar, sex varchar, portrait varchar, "
                + "birthday varchar, signature varchar, province varchar, cn_city varchar, phone_num varchar, "
                + "is_remember varchar, is_auto_login varchar, is_allow_push varchar, is_allow_recommend varchar, is_share_site varchar, "
                + "register_time varchar, email varchar, last_login_time varchar, is_auth varchar, "
                + "institution_no varchar, certPositive varchar, "
                + "certBack varchar, achievement varchar, diveNum varchar, diverlevels varchar, "
                + "countTime varchar, countDepth varchar, friendCount varchar, "
                + "myPostCount varchar, recordCount varchar, currentLevelTitleName varchar, "
                + "nextLevelTitleName varchar, nextleveltitlenumber varchar, userlevel varchar, "
                + "LoveCountDiveSite varchar, LoveCountEquip varchar, LoveCountTour varchar, "
                + "LoveCountQuestion varchar, Institution_name varchar, favoriteCount varchar, "
                + "userType varchar, mySeal varchar, mySealUrl varchar, coverPhoto varchar);");
    }

    /**
     * Returns early on a downgrade. Otherwise the switch has no break, so it enters at the old
     * version and falls through every later case. From version 6 it adds the four LoveCount
     * columns, then coverPhoto, Institution_name, userType, mySeal and mySealUrl. Old versions 14
     * and 15 match no case and change nothing; newVersion is used only for the downgrade check.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion < oldVersion) {
            return;
        }
        switch (oldVersion) {
            case 1:
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "diverlevels" + " varchar");
            // Cases with no statements, such as 2, 8 and 9, run the statements of the next case
            // that has them.
            case 2:
            case 3:
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "countTime" + " varchar");
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "countDepth" + " varchar");
            case 4:
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "currentLevelTitleName" + " varchar");
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "nextLevelTitleName" + " varchar");
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "nextleveltitlenumber" + " varchar");
            case 5:
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "userlevel" + " varchar");
            case 6:
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "LoveCountDiveSite" + " varchar");
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "LoveCountEquip" + " varchar");
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "LoveCountTour" + " varchar");
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "LoveCountQuestion" + " varchar");
            case 7:
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "coverPhoto" + " varchar");
            case 8:
            case 9:
            case 10:
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "Institution_name" + " varchar");
            case 11:
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "userType" + " varchar");
            case 12:
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "mySeal" + " varchar");
            case 13:
                DatabaseManager.execMigration(db, "ALTER TABLE " + "tb_user" + " ADD " + "mySealUrl" + " varchar");
        }
    }

    @Override
    public void onCreate() {
        // Set before anything else, since the code below passes it on and other classes such as
        // ImageLoader read TApplication.appContext.
        appContext = this.getApplicationContext();
        context = appContext;
        instance = this;
        // A fresh list; addActivity appends to it from here on.
        activities = new LinkedList<Activity>();

        configMap = ConfigUtil.loadConfig(appContext);

        // The previous handler is saved before this instance is installed, so crashes in the rest
        // of startup are already reported here and still reach that handler.
        defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

        // Opens the database with this as DbCallback and calls the helper's onCreate directly on a
        // writable database, outside the usual create path. The helper is then closed.
        dbHelper = new DatabaseHelper(appContext, "Diver_DataBase", null, 16, this);
        dbHelper.onCreate(dbHelper.getWritableDatabase());
        dbHelper.close();
        DatabaseManager.createCityDatabase();

        appVersionCode = VersionUtil.getVersionCode();
        appVersion = VersionUtil.getVersionName();
        currentUser = UserInfoUtil.getUserInfo();
        userInfo = currentUser;
        // isLoggedIn comes from UserInfoUtil here rather than from whether currentUser is null, as
        // setUserInfo does it.
        isLoggedIn = UserInfoUtil.isLoggedIn();

        // The chat service and serviceUser are set up only for a signed-in user; contacts below
        // load either way.
        if (UserInfoUtil.isLoggedIn()) {
            startService(new Intent().setClass(this, ChatService.class));
            serviceUser = ConfigStore.loadConfig();
        }

        ContactLoader loader = new ContactLoader();
        loader.loadContactsAsync();

        FileUtil.initStorageDirs();
        FaceView.init();

        // super.onCreate() runs last, after all of the setup above.
        super.onCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    /**
     * Order: toast, CrashReporter log, stack trace into crashLog, device lines prepended, then
     * CrashReportTask on its own thread, waited for with join, and finally the saved default
     * handler.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ToastUtil.show(appContext, appContext.getString(R.string.general_error));

        CrashReporter.writeCrashLog(ex);

        ByteArrayOutputStream bout = null;
        PrintStream pout = null;
        try {
            // The stack trace is printed into an in-memory stream and turned into a String with
            // the platform default charset.
            bout = new ByteArrayOutputStream();
            pout = new PrintStream(bout);

            ex.printStackTrace(pout);

            byte[] buffer = bout.toByteArray();

            crashLog = new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (pout != null) {
                    pout.close();
                }
                if (bout != null) {
                    bout.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each step below puts its line in front of crashLog, so the final text runs opposite to
        // the code: app version, platform, OS version, device id, model, then the stack trace.
        DeviceInfoBean device = new DeviceInfoBean();
        crashLog = new StringBuilder(String.valueOf(String.format(
                appContext.getString(R.string.device_information_model), device.getModel()))).append(crashLog).toString();
        crashLog = new StringBuilder(String.valueOf(String.format(
                appContext.getString(R.string.device_information_device_id), device.getDeviceId()))).append(crashLog).toString();
        crashLog = new StringBuilder(String.valueOf(String.format(
                appContext.getString(R.string.device_information_os_version), device.getOsVersion()))).append(crashLog).toString();
        crashLog = new StringBuilder(String.valueOf(String.format(
                appContext.getString(R.string.device_information_platform), device.getPlatform()))).append(crashLog).toString();

        // The fixed string tested here ends in "1", not "0", so the local app version label is the
        // one used.
        if ("http://api.example/Api/version/diving/1".endsWith("0")) {
            crashLog = new StringBuilder(String.valueOf(String.format(
                    appContext.getString(R.string.device_information_company_app_version), device.getAppVersion()))).append(crashLog).toString();
        } else {
            crashLog = new StringBuilder(String.valueOf(String.format(
                    appContext.getString(R.string.device_information_local_app_version), device.getAppVersion()))).append(crashLog).toString();
        }

        // join holds this thread until the task ends. The task kills the process at its end, so
        // the call below runs only when the task stops early, for instance by throwing.
        Thread reportThread = new Thread(new CrashReportTask(this));
        reportThread.start();
        try {
            reportThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (defaultCrashHandler != null) defaultCrashHandler.uncaughtException(thread, ex);
    }
}
