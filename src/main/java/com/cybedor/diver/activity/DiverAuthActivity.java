/*
 * Form for submitting a diving certification: the user picks an institution, a level and a
 * certification time in dialogs, then submits with the title bar's right button.
 * InstitutionListTask fills orgList and levelList at start and is run again whenever a picker
 * finds its list empty. Selection results come back through listener objects that are given this
 * activity and write its package-private fields. When opened from the main screen, back navigation
 * replaces this screen with MainActivity. The chosen ids and displayed texts survive
 * instance-state saving.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DiverAuthBean;
import com.cybedor.diver.bean.InstitutionBean;
import com.cybedor.diver.bean.LevelBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class DiverAuthActivity extends BaseBroadcastActivity {

	private TitleView titleView;
	private View orgRow;
	private View levelRow;
	private View timeRow;
	TextView authOrgView;
	TextView levelView;
	TextView timeView;

	//机构ID
	String orgNo = "";
	String authValue = "";
	//等级id
	String levelNo = "";
	//潜水认证对象
	DiverAuthBean authInfo = new DiverAuthBean();

	//是否来自主頁的标识
	boolean fromMain = false;


	// 选择认证时间
	final void pickAuthTime() {
		// The picker is opened at the date currently shown in timeView.
		Dialogs.showDatePickerAt(this, timeView.getText().toString(), new AuthTimePickListener(this));
	}

	// 调用机构列表
	final void pickInstitution() {
		// With a null or empty list no dialog opens on this call; the data is requested again
		// instead.
		if ((orgList != null && orgList.size() > 0)) {
			final String[] items = new String[orgList.size()];

			for (int i = 0; i < items.length; i++) {
				// Array index i holds the name of orgList entry i, so a choice index maps straight
				// to the list.
				items[i] = orgList.get(i).getName();
			}

			// The institution text currently shown is passed as the preselected choice.
			Dialogs.showChoiceWithDefault(this, authOrgView.getText().toString(), items,
					new InstitutionSelectListener(this));

		} else {
			loadAuthData();
		}

	}

	// 调用级别列表
	final void pickLevel() {
		// A level can only be picked once an institution text is set; a blank or spaces-only text
		// gives a toast instead.
		if (TextUtils.isEmpty(this.authOrgView.getText().toString().trim())) {
			ToastUtil.show(this, this.getString(R.string.auth_org_empty));
		} else {

			if (levelList != null && levelList.size() > 0) {
				final String[] items = new String[levelList.size()];

				// Chinese locales show level names, all others the English names, in the same
				// order as levelList.
				if (LocaleUtil.isChinese()) {
					for (int i = 0; i < items.length; i++) {
						items[i] = levelList.get(i).getName();
					}
				} else {
					for (int i = 0; i < items.length; i++) {
						items[i] = levelList.get(i).getNameEn();
					}
				}
				Dialogs.showChoiceWithDefault(this, levelView.getText().toString(), items,
						new LevelSelectListener(this));
			} else {
				// An empty level list is refilled by the same task that loads the institutions.
				loadAuthData();
			}
		}

	}

	// 提交
	final void loadAuthInfo() {
		TaskExecutor.execute(new SubmitAuthTask(this, this, getString(R.string.data_submitting), true));
	}

	// 潜水认证列表
	private void loadAuthData() {
		TaskExecutor.execute(new InstitutionListTask(this, this, getString(R.string.data_handling),
				true));
	}

	/****************************变量区字段*********************************/
	// 机构列表
	ArrayList<InstitutionBean> orgList;
	// 等级列表
	ArrayList<LevelBean> levelList;

	/****************************UI层********************************/
	/*============================ Layout ==========================*/
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_diver_auth;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview);

        orgRow = findViewById(R.id.row_select_org);
        levelRow = findViewById(R.id.row_select_level);
        timeRow = findViewById(R.id.row_select_time);

        authOrgView = (TextView) findViewById(R.id.tv_auth_org);
        levelView = (TextView) findViewById(R.id.tv_level);
        timeView = (TextView) findViewById(R.id.tv_auth_time);
    }

    @Override
    protected void initListeners() {
        // Data is requested at start so the pickers usually have lists before the first tap.
        titleView.setTitle(R.string.cert_submit);
        //载入机构及等级
        loadAuthData();
    }

    @Override
    protected void initData() {
        // Relies on fromMain having been read in initExtras before this runs.
        if (this.fromMain) {
            titleView.setBackBtn(new GoMainClickListener(this));
        } else {
            titleView.showBackBtn();
        }
        titleView.setRightTextBtn(getString(R.string.submit), new SubmitAuthClickListener(this));
        // One listener instance is shared by all three selection rows.
        AuthTabClickListener listener = new AuthTabClickListener(this);
        orgRow.setOnClickListener(listener);
        levelRow.setOnClickListener(listener);
        timeRow.setOnClickListener(listener);

    }

    @Override
    protected void initExtras() {
        //获取extras数据
        if (getIntent().getExtras() != null) {
            // getBoolean returns false when the key is absent.
            this.fromMain = getIntent().getExtras().getBoolean(getString(R.string.extra_data_is_main));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from a main-screen launch replaces this screen with MainActivity, and the default
        // back handling still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.fromMain) {
            ActivityNavigator.replaceActivity(this, MainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        //读取保存的数据
        this.orgNo = savedInstanceState.getString("orgNo");
        // The keys must match those written in onSaveInstanceState; the views are assumed to exist
        // already when this runs.
        this.levelNo = savedInstanceState.getString("levelNo");
        this.timeView.setText(savedInstanceState.getString("time"));
        this.authOrgView.setText(savedInstanceState.getString("authOrg"));
        this.levelView.setText(savedInstanceState.getString("level"));

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //保存当前数据
        outState.putString("orgNo", this.orgNo);
        outState.putString("levelNo", this.levelNo);
        // Texts are trimmed before saving; orgList and levelList are not saved.
        outState.putString("authOrg", this.authOrgView.getText().toString().trim());
        outState.putString("level", this.levelView.getText().toString().trim());
        outState.putString("time", this.timeView.getText().toString().trim());
        super.onSaveInstanceState(outState);
    }

}
