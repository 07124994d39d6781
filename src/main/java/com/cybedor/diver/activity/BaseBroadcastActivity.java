/*
 * Base screen that applies the saved language and builds its view through subclass template steps.
 * It keeps one broadcast receiver registered from onCreate to onDestroy. onCreate runs
 * applyLanguage, setContentView, initViews, initExtras, initData and initListeners in that order,
 * then registers the receiver. A change-language broadcast reruns the same sequence without
 * registering again. The lifecycle hooks also set the shared TApplication.ready and
 * TApplication.enabled flags.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.FileUtil;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.OperaSubmitter;

import java.util.Locale;

public abstract class BaseBroadcastActivity extends Activity {

    /**
     * The instance flag enabled starts true; it is separate from the shared TApplication.enabled
     * set in the lifecycle hooks.
     */
    public BaseBroadcastActivity() {
        enabled = true;
    }

    private void applyLanguage() {
        // The stored choice selects the locale: 0 picks Simplified Chinese when
        // LocaleUtil.isChinese() is true and English otherwise. 1 forces Simplified Chinese, 2
        // forces English, and any other value uses Locale.getDefault().
        int i = CacheStore.getInt(this, getString(R.string.spkey_file_config), 0, getString(R.string.spkey_value_language), 0);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        switch (i) {
        case 0:
            if (LocaleUtil.isChinese())
                configuration.locale = Locale.SIMPLIFIED_CHINESE;
            else
                configuration.locale = Locale.ENGLISH;
            break;
        case 1:
            configuration.locale = Locale.SIMPLIFIED_CHINESE;
            break;
        case 2:
            configuration.locale = Locale.ENGLISH;
            break;
        default:
            configuration.locale = Locale.getDefault();
            break;
        }
        // This updates the shared Resources in place. It must run before setContentView so that
        // the inflated layout and strings use the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Rebuilds the screen in the current language by repeating the onCreate steps. It leaves the
     * existing receiver registered rather than adding a second one.
     */
    private void recreateView() {
        applyLanguage();
        setContentView(getLayoutResId());
        initViews();
        initExtras();
        initData();
        initListeners();
    }

    protected abstract int getLayoutResId();

    protected abstract void initData();

    /**
     * Optional hook run between initViews and initData; the base version does nothing.
     */
    protected void initExtras() {
    }

    protected abstract void initListeners();

    protected abstract void initViews();

    /**
     * BroadcastForwardReceiver calls this for every action in filter. Forced logout shows the exit
     * confirmation, and change-language rebuilds the screen. All other actions are ignored here,
     * so subclasses that override this must call super to keep those two.
     */
    protected void onBroadcastReceived(Context context, Intent intent) {
        if (intent.getAction().equals("com.cybedor.diver.service.ChatService.warning_out_login"))
            Dialogs.showExitConfirm(this, true);
        else if (intent.getAction().equals("com.cybedor.diver.activity.Setting.ChangeLanguage"))
            recreateView();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyLanguage();
        setContentView(getLayoutResId());
        initViews();
        initExtras();
        initData();
        initListeners();
        registerBroadcastReceiver();
    }

    protected void onDestroy() {
        // Relies on registerBroadcastReceiver having run in onCreate; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        // TApplication.ready is true while this screen is paused and is set back to false in
        // onResume.
        TApplication.ready = true;
    }

    protected void onRestart() {
        super.onRestart();
        // If onStop marked the app as out of the foreground, returning reports event code "07_01"
        // once and sets the flag back to true.
        if (!TApplication.enabled) {
            OperaSubmitter.submit("07_01");
            TApplication.enabled = true;
        }
    }

    protected void onResume() {
        super.onResume();
        TApplication.ready = false;
    }

    protected void onStop() {
        super.onStop();
        // The shared flag is cleared only when FileUtil.isForeground returns false for this
        // context.
        if (!FileUtil.isForeground(this))
            TApplication.enabled = false;
    }

    /**
     * Builds a new filter each call, replacing any earlier one; subclasses can override this to
     * change the actions before registration.
     */
    protected void registerActions() {
        filter = new IntentFilter();
        filter.addAction("com.cybedor.diver.service.ChatService.getmessage");
        filter.addAction("com.cybedor.diver.service.ChatService.changenotice");
        filter.addAction("com.cybedor.diver.service.ChatService.deletenotice");
        filter.addAction("com.cybedor.diver.service.ChatService.getgroupmessage");
        filter.addAction("com.cybedor.diver.service.ChatService.send_message_response");
        filter.addAction("com.cybedor.diver.service.ChatService.disconnect");
        filter.addAction("com.cybedor.diver.service.ChatService.destroygroupnotice");
        filter.addAction("com.cybedor.diver.service.ChatService.removednotice");
        filter.addAction("com.cybedor.diver.service.ChatService.downloadfinish");
        filter.addAction("com.cybedor.diver.service.ChatService.groupnamechange");
        filter.addAction("com.cybedor.diver.service.ChatService.groupmemberadd");
        filter.addAction("com.cybedor.diver.service.ChatService.updategroupresponse");
        filter.addAction("com.cybedor.diver.service.ChatService.destroyresult");
        filter.addAction("com.cybedor.diver.service.ChatService.sendrequestsuccess");
        filter.addAction("com.cybedor.diver.service.ChatService.creategroupsuccess");
        filter.addAction("com.cybedor.diver.service.ChatService.creategroupfail");
        filter.addAction("com.cybedor.diver.service.ChatService.sendresult");
        filter.addAction("com.cybedor.diver.service.ChatService.sendverifysuccess");
        filter.addAction("com.cybedor.diver.service.ChatService.verifyfriend");
        filter.addAction("com.cybedor.diver.service.ChatService.agreeaddgroup");
        filter.addAction("com.cybedor.diver.service.ChatService.receiveinvite");
        filter.addAction("com.cybedor.diver.service.ChatService.agreesuccess");
        filter.addAction("com.cybedor.diver.service.ChatService.receiveresponse");
        filter.addAction("com.cybedor.diver.messagetab.newmessagetips");
        filter.addAction("com.cybedor.diver.service.ChatService.updateui");
        filter.addAction("com.cybedor.diver.service.ChatService.refreshhomefriends");
        filter.addAction("com.cybedor.diver.service.ChatService.warning_out_login");
        filter.addAction("com.cybedor.diver.contanttab.getnewfriend");
        filter.addAction("com.cybedor.diver.service.ChatService.deletefriendresult");
        filter.addAction("com.cybedor.diver.activity.dynamic");
        // SCREEN_OFF, SCREEN_ON and USER_PRESENT are system broadcasts; the rest are this app's
        // own actions.
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("com.cybedor.diver.activity.Setting.ChangeLanguage");
        filter.addAction("com.cybedor.diver.upDateHeadPortrait");
        filter.addAction("com.cybedor.diver.activity.barpost");
        filter.addAction("com.cybedor.diver.activity.buddy");
        filter.addAction("com.cybedor.diver.activity.circle");
        filter.addAction("com.cybedor.diver.service.ChatService.updateuiselectrecordtabactivity");
        filter.addAction("com.cybedor.diver.service.ChatService.updateuiHomeFragment");
        filter.addAction("com.cybedor.diver.service.ChatService.removednotice.updata.appointment.ui");
        filter.addAction("com.cybedor.diver.service.ChatService.removemember.update.ui");
        filter.addAction("com.cybedor.diver.activity.enterrecord");
        filter.addAction("android.intent.action.USER_PRESENT");
        filter.addAction("com.cybedor.diver.service.ChatService.updatenickname.update.ui");
    }

    /**
     * Must run once per screen, since receiver holds only the latest registration and onDestroy
     * unregisters just that one.
     */
    protected void registerBroadcastReceiver() {
        registerActions();
        receiver = new BroadcastForwardReceiver(this);
        // From SDK 33 the flagged form is used; RECEIVER_NOT_EXPORTED accepts broadcasts only from
        // this app and the system.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(receiver, filter);
    }

    /**
     * filter is set by registerActions; receiver is set at registration and read in onDestroy.
     */
    public IntentFilter filter;
    public boolean enabled;
    public BroadcastReceiver receiver;
}
