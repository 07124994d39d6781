/*
 * Base for fragments that build their view once, in onCreate rather than in onCreateView. onCreate
 * applies the saved language, then runs createView, onPostInit, bindViews, bindListeners and
 * initData, and registers a FragmentReceiver on the activity. onCreateView only detaches the
 * existing rootView from any earlier parent and returns it. Subclasses override handleBroadcast
 * and pass each intent on to this version. A language-change broadcast reruns the whole setup
 * through initAll and replaces the receiver.
 */
package com.cybedor.diver.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ToastUtil;

import java.util.Locale;

/**
 * Fragment基类.
 *
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * Replaced on each registerReceiver2 call; the previous instance has to be unregistered first,
	 * as initAll and onDestroy do.
	 */
	protected BroadcastReceiver receiver;

	/**
	 * Rebuilt by createFilter each time the receiver is registered.
	 */
	public IntentFilter filter;

	/**
	 * Looked up in the hosting activity rather than in rootView, so it is null when the activity
	 * layout has no radio_group_tab.
	 */
	protected RadioGroup tabRadioGroup;

	/**
	 * Assigned by the subclass's createView; every later setup step reads it, and onCreateView
	 * assumes it is non-null.
	 */
	protected View rootView;

	protected abstract View createView();

	/**
	 * The intent must carry an action, because getAction() is dereferenced directly. A logout
	 * warning shows the exit confirmation, a disconnect closes any dialog and shows a
	 * network-error toast, and a language change rebuilds the fragment.
	 */
	protected void handleBroadcast(Context context, Intent intent) {
		if (intent.getAction().equals(
				"com.cybedor.diver.service.ChatService.warning_out_login")) {
			Dialogs.showExitConfirm(getActivity(), true);
		} else if ("com.cybedor.diver.service.ChatService.disconnect"
				.equals(intent.getAction())) {
			DialogUtil.dismissDialog();
			ToastUtil.showToast(getActivity(),
					TApplication.appContext.getString(R.string.network_error));
		} else if(intent.getAction().equals("com.cybedor.diver.activity.Setting.ChangeLanguage")){
			initAll();
		}

	}

	/**
	 * Reads the language choice from preferences (0 when unset) and writes the matching locale
	 * into the Resources configuration; a stored value other than 0, 1 or 2 falls back to the
	 * default locale.
	 */
	private void applyLanguage() {
		// 0：跟随系统，1：简体中文，2：英文
		int languageIndex = CacheStore.getInt(getActivity(), TApplication.appContext.getString(R.string.spkey_file_config),
				0, TApplication.appContext.getString(R.string.spkey_value_language),
				0);
		Resources resources = getResources();// 获得res资源对象
		Configuration config = resources.getConfiguration();// 获得设置对象
		switch (languageIndex) {
		case 0:
			if (LocaleUtil.isSystemChinese()) {
				config.locale = Locale.SIMPLIFIED_CHINESE;
			} else {
				config.locale = Locale.ENGLISH;
			}

			break;
		case 1:
			config.locale = Locale.SIMPLIFIED_CHINESE;
			break;
		case 2:
			config.locale = Locale.ENGLISH;
			break;
		default:
			config.locale = Locale.getDefault();
			break;
		}

		resources.updateConfiguration(config, resources.getDisplayMetrics());// 更新配置
	}
	/**
	 * Reruns the onCreate setup so that views are reinflated with the new locale's strings. The
	 * current receiver is unregistered before a fresh one is registered, so only one stays
	 * registered.
	 */
	private void initAll(){
		applyLanguage();
		createView();
		bindViews();
		onPostInit();
		bindListeners();
		initData();
		getActivity().unregisterReceiver(receiver);
		registerReceiver2();
	}

	/**
	 * True once createView has assigned rootView.
	 */
	public boolean hasView() {
		return rootView != null;
	}

	protected abstract void bindViews();

	protected abstract void bindListeners();

	/**
	 * Empty hook; onCreate calls it before bindViews, while initAll calls it after.
	 */
	public void onPostInit() {

	}

	protected abstract void initData();

	/**
	 * Builds a new filter on each call. Only actions listed here reach handleBroadcast, including
	 * those that only subclasses handle. The logout warning is left out: the hosting activity
	 * already shows the exit dialog for it.
	 */
	protected void createFilter() {
		filter = new IntentFilter();
		filter.addAction("com.cybedor.diver.service.ChatService.disconnect");
		filter.addAction("com.cybedor.diver.contanttab.getnewfriend");
		filter.addAction("com.cybedor.diver.service.ChatService.deletefriendresult");
		filter.addAction("com.cybedor.diver.service.ChatService.sendverifysuccess");
		filter.addAction("com.cybedor.diver.activity.dynamic");
		filter.addAction("com.cybedor.diver.activity.record");
		filter.addAction("com.cybedor.diver.messagetab.newfriendtips");
		filter.addAction("com.cybedor.diver.activity.enterrecord");
		filter.addAction("com.cybedor.konka.service.ChatService.updatagroupportrait.notice");
		filter.addAction("com.cybedor.diver.activity.passauthen");
		filter.addAction("com.cybedor.diver.service.ChatService.updateui");
		filter.addAction("com.cybedor.diver.activity.Setting.ChangeLanguage");
		filter.addAction("com.cybedor.diver.upDateHeadPortrait");
		filter.addAction("com.cybedor.diver.activity.barpost");
		filter.addAction("com.cybedor.diver.activity.buddy");
		filter.addAction("com.cybedor.diver.service.ChatService.deletefriendresulted");
		filter.addAction("com.cybedor.diver.service.ChatService.updateuiHomeFragment");
		filter.addAction("com.cybedor.diver.service.ChatService.updateuiselectrecordtabactivity");
		filter.addAction("com.cybedor.diver.messagetab.newmessagetips");
		filter.addAction("com.cybedor.diver.service.ChatService.removednotice.updata.appointment.ui");

	}

	/**
	 * Every registration needs exactly one matching unregisterReceiver later, which onDestroy or
	 * initAll supplies.
	 */
	protected void registerReceiver2() {
		this.createFilter();
		receiver = new FragmentReceiver(this);
		// As in BaseBroadcastActivity: from API 33 the receiver is registered not exported.
		if (Build.VERSION.SDK_INT >= 33)
			getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The locale is set before createView so the inflated layout picks up the chosen
		// language's resources.
		applyLanguage();
		this.createView();
		this.onPostInit();
		bindViews();
		bindListeners();
		initData();
		registerReceiver2();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The same rootView is returned each time the view is recreated, and a view can have only
		// one parent, so it is removed from its old one first.
		if ((ViewGroup) rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		tabRadioGroup = (RadioGroup) getActivity().findViewById(
				R.id.radio_group_tab);

		return rootView;
	}

	@Override
	public void onDestroy() {
		// Releases whichever receiver was registered last, by onCreate or by initAll.
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

}
