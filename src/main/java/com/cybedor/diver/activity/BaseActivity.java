/*
 * Base screen that applies the chosen app language, builds the layout and registers one broadcast
 * receiver for chat-service and screen actions. onCreate runs a fixed sequence: applyLanguage,
 * setContentView with getLayoutId, initViews, initExtras, initOthers, initData, initListeners,
 * then registerActionReceiver. Subclasses fill in the empty hooks and must implement initData.
 * Broadcasts arrive through ActionReceiver and pass down onBroadcastReceived, onReceive and
 * onActionReceived, so a subclass can step in at any level. The lifecycle methods keep the static
 * flags TApplication.ready and TApplication.enabled in step with whether a screen is resumed and
 * whether the app is in the foreground.
 */
package com.cybedor.diver.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.FileUtil;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.OperaSubmitter;

import java.util.Locale;

public abstract class BaseActivity extends FragmentActivity {
    public BroadcastReceiver receiver;
    public IntentFilter actionFilter;
    public boolean enabled;
    
    
    /*
     * ========================================================================================
     * 应用语言初始化
     * ========================================================================================
     */
    private void initLayout() {
        // Re-runs the onCreate setup steps in the same order but does not register the receiver
        // again, so a language change rebuilds the screen in the new locale without a second
        // registration. It is reached from the ChangeLanguage broadcast.
        applyLanguage();
        setContentView(getLayoutId());
        initViews();
        initExtras();
        initOthers();
        initData();
        initListeners();
    }
    
    @SuppressWarnings("deprecation")
    private void applyLanguage() {
        // Reads the stored language choice from the config preferences, with 0 as the default when
        // nothing is stored.
        int choice = CacheStore.showLanguageChoice(this, getString(R.string.spkey_file_config), 0,
                getString(R.string.spkey_value_language), 0);
        
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        
        switch (choice) {
        // Choice 0 follows the system: a Chinese system gets simplified Chinese and any other
        // system gets English. Choice 1 forces simplified Chinese, choice 2 forces English, and
        // any other stored value uses the JVM default locale.
        case 0:
            if (LocaleUtil.isChinese()) {
                configuration.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            }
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
        // The resources configuration is updated before setContentView, which lets the inflated
        // layout and later getString calls use the chosen locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
    
    /**
     * Gives the layout for setContentView. Subclasses override either this method or
     * getLayoutResId, which returns 0 unless overridden.
     */
    protected int getLayoutId() {
        return getLayoutResId();
    }
    
    protected int getLayoutResId() {
        return 0;
    }
    
    /**
     * First link of the broadcast chain from ActionReceiver. Each level only delegates to the next
     * one, so an override that does not call super stops the default handling below it.
     */
    protected void onBroadcastReceived(Context context, Intent intent) {
        onReceive(context, intent);
    }
    
    protected void onReceive(Context context, Intent intent) {
        onActionReceived(context, intent);
    }
    
    /**
     * Default handling: the forced-logout warning shows the exit confirmation, the language-change
     * action rebuilds the screen, and screen-on reports an event only while the app is marked
     * active. Every other registered action, screen-off included, is ignored here.
     */
    protected void onActionReceived(Context context, Intent intent) {
        if (intent.getAction().equals("com.cybedor.diver.service.ChatService.warning_out_login")) {
            Dialogs.showExitConfirm(this, true);
        } else if (intent.getAction().equals("com.cybedor.diver.activity.Setting.ChangeLanguage")) {
            initLayout();
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            // TApplication.enabled is cleared in onStop when the app leaves the foreground and set
            // again in onRestart, so screen-on reports only while the app is active.
            if (TApplication.enabled) {
                OperaSubmitter.submit("07_01");
            }
            return;
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            return;
        }
    }
    
    /** Finds the views; screens written with findViews(), bindViews() or initView() override those instead. */
    protected void initViews() {
        findViews();
        bindViews();
        initView();
    }
    
    protected void initView() {
    }
    
    protected void findViews() {
    }
    
    protected void bindViews() {
    }
    
    /** Binds the listeners; screens written with bindListeners() or initListener() override those instead. */
    protected void initListeners() {
        bindListeners();
        initListener();
    }
    
    protected void initListener() {
    }
    
    protected void bindListeners() {
    }
    
    protected void initOthers() {
    };
    
    /** Reads the intent's extras (after the views, before the data); also through readArguments(), parseIntent(), getIntentData() or readIntentExtras(). */
    protected void initExtras() {
        readArguments();
        parseIntent();
        getIntentData();
        readIntentExtras();
    }
    
    protected void getIntentData() {
    }
    
    protected void readIntentExtras() {
    }
    
    protected void readArguments() {
    }
    
    protected void parseIntent() {
    }
    
    /**
     * The only required hook. It runs after the views and intent extras are set up and before the
     * listeners are bound.
     */
    protected abstract void initData();
    
    /**
     * Builds a new filter on each call with every action this family of screens listens for.
     * onActionReceived handles only a few of them by default, and the rest are for subclass
     * overrides.
     */
    protected void buildActionFilter() {
        actionFilter = new IntentFilter();
        actionFilter.addAction("com.cybedor.diver.service.ChatService.getmessage");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.changenotice");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.deletenotice");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.getgroupmessage");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.send_message_response");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.disconnect");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.destroygroupnotice");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.removednotice");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.downloadfinish");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.groupnamechange");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.groupmemberadd");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.creategroupsuccess");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.creategroupfail");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.sendresult");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.sendverifysuccess");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.verifyfriend");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.agreeaddgroup");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.receiveinvite");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.agreesuccess");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.receiveresponse");
        actionFilter.addAction(Intent.ACTION_SCREEN_OFF);
        actionFilter.addAction(Intent.ACTION_SCREEN_ON);
        actionFilter.addAction("com.cybedor.diver.messagetab.newmessagetips");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.updateui");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.refreshhomefriends");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.warning_out_login");
        actionFilter.addAction("com.cybedor.diver.contanttab.getnewfriend");
        actionFilter.addAction("com.cybedor.konka.service.ChatService.deletegroupsuccess");
        actionFilter.addAction("com.cybedor.find.num");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.deletefriendresulted");
        actionFilter.addAction("com.cybedor.diver.activity.Setting.ChangeLanguage");
        actionFilter.addAction("com.cybedor.diver.activity.passauthen");
        actionFilter.addAction("com.cybedor.diver.activity.redeemsuccess");
        actionFilter.addAction("com.cybedor.diver.activity.buddy");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.removednotice.updata.appointment.ui");
        actionFilter.addAction("com.cybedor.diver.service.ChatService.removemember.update.ui");
    }
    
    /**
     * Called once from onCreate. onDestroy unregisters the receiver stored here, so the two calls
     * form a pair.
     */
    protected void registerActionReceiver() {
        buildActionFilter();
        
        receiver = new ActionReceiver(this);
        // As in BaseBroadcastActivity: from API 33 the receiver is registered not exported.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(receiver, actionFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(receiver, actionFilter);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyLanguage();
        setContentView(getLayoutId());
        initViews();
        initExtras();
        initOthers();
        initData();
        initListeners();
        // The receiver is registered last, so broadcasts reach the screen only after initData and
        // the listeners have run.
        registerActionReceiver();
    }
    
    @Override
    protected void onDestroy() {
        // Unregisters the receiver that registerActionReceiver stored during onCreate, before the
        // activity is torn down.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // ready is set here and cleared in onResume, so it stays true only between one screen
        // pausing and the next one resuming.
        TApplication.ready = true;
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user comes back after the app went to the background (enabled was cleared in
        // onStop), the event is reported once and the app is marked active again.
        if (!TApplication.enabled) {
            OperaSubmitter.submit("07_01");
            TApplication.enabled = true;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        TApplication.ready = false;
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        
        // The app is marked inactive only when FileUtil.isAppForeground reports it is not in the
        // foreground. If a screen stops because another screen of the app opened, enabled stays as
        // it was.
        boolean isForeground = FileUtil.isAppForeground(this);
        if (!isForeground) {
            TApplication.enabled = false;
        }
    }
    
}
