/*
 * Settings screen with two groups of three rows. The first group saves a choice of 0..2 under the
 * language key in the config store as soon as a row is tapped, and moves the check mark. The
 * second group asks for confirmation in a dialog, then runs ChangeLanguageTask with the chosen
 * language's resource string. On load, the stored value checks one box in the first group. The
 * language it implies checks one box in the second group.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.view.TitleView;

public class SettingLanguageActivity extends BaseActivity {
    private TitleView titleView;
    private RelativeLayout row0;
    CheckBox checkBox0;
    private RelativeLayout row1;
    CheckBox checkBox1;
    private RelativeLayout row2;
    CheckBox checkBox2;
    private RelativeLayout langRow0;
    CheckBox langCheckBox0;
    private RelativeLayout langRow1;
    CheckBox langCheckBox1;
    private RelativeLayout langRow2;
    CheckBox langCheckBox2;

    /**
     * Any button other than the negative one applies the choice; which is captured for the
     * listener.
     */
    final void showLanguageConfirm(final int which) {
        String message = getString(R.string.warn_confirm_to_change_language);
        com.cybedor.diver.util.DialogUtil.showConfirmDialog(context, message, getString(R.string.title_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int button) {
                if (button == DialogInterface.BUTTON_NEGATIVE) {
                    return;
                }
                applyLanguage(which);
            }
        });
    }

    /**
     * Maps 0, 1 and 2 to the simplified, English and traditional resource strings. Any other value
     * leaves the bean's language unset. The task then runs on TaskExecutor.
     */
    final void applyLanguage(int which) {
        com.cybedor.diver.bean.LanguageBean languageBean = new com.cybedor.diver.bean.LanguageBean();
        switch (which) {
            case 0:
                languageBean.setLanguage(getString(R.string.language_simplified));
                break;
            case 1:
                languageBean.setLanguage(getString(R.string.language_english));
                break;
            case 2:
                languageBean.setLanguage(getString(R.string.language_traditional));
                break;
            default:
                break;
        }
        com.cybedor.diver.task.TaskExecutor.execute(new ChangeLanguageTask(this, this, "", false, languageBean));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_language;
    }

    /**
     * Set in initViews; the row listeners and the confirm dialog use it, so initViews must run
     * before either.
     */
    Context context;

    @Override
    protected void initViews() {
        context = this;
        titleView = (TitleView) findViewById(R.id.titleView);
        row0 = (RelativeLayout) findViewById(R.id.row0);
        checkBox0 = (CheckBox) findViewById(R.id.checkBox0);
        row1 = (RelativeLayout) findViewById(R.id.row1);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        row2 = (RelativeLayout) findViewById(R.id.row2);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        langRow0 = (RelativeLayout) findViewById(R.id.langRow0);
        langCheckBox0 = (CheckBox) findViewById(R.id.langCheckBox0);
        langRow1 = (RelativeLayout) findViewById(R.id.langRow1);
        langCheckBox1 = (CheckBox) findViewById(R.id.langCheckBox1);
        langRow2 = (RelativeLayout) findViewById(R.id.langRow2);
        langCheckBox2 = (CheckBox) findViewById(R.id.langCheckBox2);

    }

    /**
     * The stored value defaults to 0. A value outside 0..2 leaves all three boxes in the first
     * group as they are.
     */
    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_menu_language);
        int i = com.cybedor.diver.util.CacheStore.getInt(this, getString(R.string.spkey_file_config), 0, getString(R.string.spkey_value_language), 0);
        switch (i) {
            case 0:
                checkBox0.setChecked(true);
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
                break;
            case 1:
                checkBox0.setChecked(false);
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
                break;
            case 2:
                checkBox0.setChecked(false);
                checkBox1.setChecked(false);
                checkBox2.setChecked(true);
                break;
            default:
                break;
        }

        // 当前使用的语言, as the stored setting applies it: 0 follows the system, 1 simplified
        // Chinese, 2 English. The language boxes follow their rows' order (0 simplified, 1 English).
        String language = getString(i == 1 || i == 0 && LocaleUtil.isSystemChinese()
                ? R.string.language_simplified : R.string.language_english);
        // Example: a stored 0 on a system that LocaleUtil reports as Chinese gives simplified and
        // checks langCheckBox0. A stored 2 gives English and checks langCheckBox1.
        if(language.equals(getString(R.string.language_traditional))) {
            langCheckBox0.setChecked(false);
            langCheckBox1.setChecked(false);
            langCheckBox2.setChecked(true);
        } else if(language.equals(getString(R.string.language_simplified))){
            langCheckBox0.setChecked(true);
            langCheckBox1.setChecked(false);
            langCheckBox2.setChecked(false);
        } else if(language.equals(getString(R.string.language_english))){
            langCheckBox0.setChecked(false);
            langCheckBox1.setChecked(true);
            langCheckBox2.setChecked(false);
        }


    }

    /**
     * Rows in the first group write the setting at once with no confirmation; rows in the second
     * group go through showLanguageConfirm with their index.
     */
    @Override
    protected void initListeners() {
        titleView.setBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        row0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored integers 0, 1 and 2 here are the same values initData reads back to
                // set the first group's boxes.
                com.cybedor.diver.util.CacheStore.putInt(context, getString(R.string.spkey_file_config), 0, getString(R.string.spkey_value_language), 0);
                checkBox0.setChecked(true);
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
            }
        });
        row1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.cybedor.diver.util.CacheStore.putInt(context, getString(R.string.spkey_file_config), 0, getString(R.string.spkey_value_language), 1);
                checkBox0.setChecked(false);
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
            }
        });
        row2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.cybedor.diver.util.CacheStore.putInt(context, getString(R.string.spkey_file_config), 0, getString(R.string.spkey_value_language), 2);
                checkBox0.setChecked(false);
                checkBox1.setChecked(false);
                checkBox2.setChecked(true);
            }
        });
        langRow0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageConfirm(0);
            }
        });
        langRow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageConfirm(1);
            }
        });
        langRow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageConfirm(2);
            }
        });
    }


}
