/*
 * Lets the user fill in one dive record: a dive profile graph, start and end cylinder pressures, a
 * dive time picked on a wheel, a site and country chosen in other activities, and four summary
 * values edited in a bottom panel. The summary values live in valueItems and are shown by
 * valueAdapter in diveTypeGrid. Each panel writes the user's pick back into its item and refreshes
 * the adapter. prepareRecord checks the form and copies the graph data, summary items and defaults
 * into diveRecord, and saveRecord runs a SaveRecordCallback on TaskExecutor. Site fields are
 * prefilled from a cached LanguageBean, and a guide overlay appears the first time each app
 * version opens this screen.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CheckableListAdapter;
import com.cybedor.diver.adapter.CheckableStringAdapter;
import com.cybedor.diver.adapter.SelectableAdapter;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.bean.LanguageBean;
import com.cybedor.diver.bean.RecordInfoBean;
import com.cybedor.diver.bean.RegionBean;
import com.cybedor.diver.bean.WeatherBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.service.LocationResultHandler;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.AddAndSubView;
import com.cybedor.diver.view.InterceptScrollView;
import com.cybedor.diver.view.OnItemValueChangedListener;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.divegraph.DiveGraphView;
import com.cybedor.diver.widget.wheel.CustomAccurateWheel;

import java.util.ArrayList;

/**
 * 编辑
 *
 */
public class RecordGraphDetailsActivity extends BaseActivity {

    /** 图表 */
    DiveGraphView diveGraph;
    /** 日期 */
    TextView dateText;
    /** 潜水类型 */
    private GridView diveTypeGrid;
    /**
     * Summary labels from profile_summary, matched by index to iconResIds and unitLabels in
     * initValueItems.
     */
    private String[] labels;
    private String[] unitLabels;
    private int[] iconResIds;
    private LinearLayout timeOptionLayout;
    /** 日期选择器 */
    RelativeLayout wheelLayout;
    private RelativeLayout wheelContainer;
    private LinearLayout diveTypeLayout;
    EditText noteEdit;
    private ImageView helpIcon;
    /** 地址 */
    private RelativeLayout siteLayout;
    private TextView regionText;

    /** ScrollView */
    private InterceptScrollView scrollView;
    /** options */
    RelativeLayout pickerLayout;
    private RelativeLayout contentContainer;
    CheckBox optionCheck;
    private TextView hintText;
    private Button confirmButton;
    /** 是否中文 */
    private boolean isChinese;
    /**
     * Grid adapter over valueItems; every panel calls notifyDataSetChanged on it after writing a
     * value, and hidePanel resets its selectedIndex.
     */
    CheckableListAdapter valueAdapter;
    /**
     * Four summary items in fixed order: 0 objective, 1 weather, 2 water temperature, 3
     * visibility. The panels and prepareRecord rely on this order. In each item, value holds the
     * bare text or number and description holds the text with its unit.
     */
    ArrayList<RecordInfoBean> valueItems;
    AddAndSubView firstValueView;
    AddAndSubView secondValueView;
    /**
     * Record being edited. initListeners creates it when null, and it is then filled by the value
     * listeners, the time wheel, activity results and prepareRecord.
     */
    DiveRecordBean3 diveRecord;
    /** 引导图 */
    ImageView guideStepOne;
    ImageView guideStepTwo;
    ImageView guideStepThree;
    /** spf */
    private SharedPreferences guidePrefs;
    private String savedVersion;
    /**
     * Preferences under diver_record_info that hold the cached site information read in
     * initListeners.
     */
    SharedPreferences userPrefs;
    /** 输入框本地持久化 */
    LanguageBean cachedDiveInfo;

    TitleView titleView;
    int selectedIndex = 0;

    /**
     * Starts the save as a SaveRecordCallback on TaskExecutor, with this activity passed twice and
     * the saving string as its message.
     */
    final void saveRecord() {
        TaskExecutor.execute(new SaveRecordCallback(this, this,
                getString(R.string.saving), true));
    }

    /**
     * Returns false after showing a tip when the country is missing, the picked time is later than
     * now, or the site text is blank; otherwise it fills diveRecord and returns true. The steps
     * run in order, so the oxygen flag and gas defaults set before a failed check stay on the
     * record.
     */
    final boolean prepareRecord() {
        DiveRecordBean3 detailsBean = diveGraph.getData();
        // The high-oxygen flag is stored as the string "1" or "0" from the checkbox.
        if (optionCheck.isChecked()) {
            diveRecord.setHighOxygen("1");
        } else {
            diveRecord.setHighOxygen("0");
        }
        // Gas values stay empty if the cylinder listeners never fired, so they fall back to 200
        // and 50, the same numbers initListeners shows.
        if (TextUtils.isEmpty(diveRecord.getStartGas())) {
            diveRecord.setStartGas("200");
        }
        if (TextUtils.isEmpty(diveRecord.getEndGas())) {
            diveRecord.setEndGas("50");
        }
        if (TextUtils.isEmpty(diveRecord.getCountryId())) {
            ToastUtil.showTip(RecordGraphDetailsActivity.this,
                    getString(R.string.str_site_empty));
            return false;
        }
        // dateText holds "yyyy-MM-dd HH:mm", so ":00" is appended to match the full current
        // date-time; a compare result of 1 rejects the record.
        if (DateUtils.compare(
                dateText.getText().toString() + ":00", DateUtil.currentDateTime()) == 1) {
            ToastUtil.showTip(RecordGraphDetailsActivity.this, getString(R.string.after_the_diving_start_time));
            return false;
        }
        if (TextUtils.isEmpty(diveRecord.getDiveDate())) {
            diveRecord.setDiveDate(DateUtil.currentDateTime());
        }
        // The objective comes from item 0.
        diveRecord.setObjective(valueItems.get(0).getValue());
        // The site text is required, and its trimmed form becomes the location.
        if (TextUtils.isEmpty(noteEdit.getText().toString().trim())) {
            ToastUtil.showTip(RecordGraphDetailsActivity.this,
                    getString(R.string.note_select_empty));
            return false;
        }
        diveRecord.setLocation(noteEdit.getText().toString().trim());
        // onActivityResult stores the picked site id here, so "-1" marks a record with no picked
        // site.
        if (TextUtils.isEmpty(diveRecord.getDiverName())) {
            diveRecord.setDiverName("-1");
        }

        // 计算出水时间
        if (TextUtils.isEmpty(diveRecord.getOutTime())) {
            // The out time is derived only when it is unset: the dive date plus dive time plus
            // safety-stop time, in minutes. For example, 40 and 3 give 43 * 60 * 1000 = 2,580,000
            // ms, so a 10:00:00 start ends at 10:43:00. Both graph values must be integer text, or
            // parseInt throws.
            long start = DateUtils.parseMillis(diveRecord.getDiveDate(),
                    "yyyy-MM-dd HH:mm:ss");
            StringBuilder sb = new StringBuilder();
            long lastTime = (Integer.parseInt(detailsBean.getDiveTime1()) + Integer
                    .parseInt(detailsBean.getSafeStopTime())) * 60 * 1000;
            long end = start + lastTime;
            sb.append(DateUtils.formatMillis(end,
                    "yyyy-MM-dd HH:mm:ss"));
            diveRecord.setOutTime(sb.toString());
        }
        // Weather comes from item 1, visibility from item 3 and water temperature from item 2, the
        // same order the panels use.
        diveRecord.setWeather(valueItems.get(1).getValue());
        diveRecord.setVisibility(valueItems.get(3).getValue());
        diveRecord.setWaterTemperature(valueItems.get(2).getValue());
        // Fields this screen does not edit are set to empty strings. Only the first depth and time
        // pair and the safety stop come from the graph.
        diveRecord.setEquipment("");
        diveRecord.setSi("");
        diveRecord.setPgStart("");
        diveRecord.setPgEnd("");

        diveRecord.setSafeStopTime(detailsBean.getSafeStopTime());
        diveRecord.setSafeStopDepth(detailsBean.getSafeStopDepth());
        diveRecord.setDiveDepth1(detailsBean.getDiveDepth1());
        diveRecord.setDiveDepth2("");
        diveRecord.setDiveDepth3("");
        diveRecord.setDiveTime1(detailsBean.getDiveTime1());
        diveRecord.setDiveTime2("");
        diveRecord.setDiveTime3("");
        diveRecord.setRnt("");
        diveRecord.setAbt("");
        diveRecord.setTbt("");
        // The record always gets one diver, status "1" and an empty partner list. The initiator
        // nickname and user number come from TApplication.getUserInfo().
        diveRecord.setDiverNumber("1");
        diveRecord.setInitiateNick(TApplication.getUserInfo().getNickName());
        diveRecord.setStatus("1");
        diveRecord.setUserNo(TApplication.getUserInfo().getUserNo());
        diveRecord.setPartners(new ArrayList<DivePartnerBean>());
        return true;
    }

    /**
     * Grid positions that choose which panel the diveTypeGrid click listener opens; they match the
     * item order in valueItems.
     */
    private final int modeZero = 0;
    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;

    /**
     * 展示选择列表面板
     */
    private void showPanel(View contentView) {
        // Every panel passes through here: the overlay is made visible and its old content is
        // replaced, so only one panel's view is shown at a time.
        pickerLayout.setVisibility(View.VISIBLE);
        contentContainer.removeAllViews();
        contentContainer.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    final void showOptionList() {
        // Shows the dive_types_space strings with item 0's current description checked. A tap
        // copies the chosen string into item 0's value, description and name and refreshes the
        // grid, and the panel stays open.
        contentContainer.removeAllViews();
        View contentView = View.inflate(RecordGraphDetailsActivity.this, R.layout.layout_equipment_mask, null);
        ListView listView = (ListView) contentView.findViewById(R.id.equipment_list);
        hintText.setText(getString(R.string.dive_objective));
        final String[] diveTypes = getResources().getStringArray(R.array.dive_types_space);
        CheckableStringAdapter adapter = new CheckableStringAdapter(RecordGraphDetailsActivity.this, diveTypes,
                valueItems.get(0).getDescription());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                valueItems.get(0).setValue(diveTypes[position]);
                valueItems.get(0).setDescription(diveTypes[position]);
                valueItems.get(0).setName(diveTypes[position]);
                valueAdapter.notifyDataSetChanged();
            }
        });
        showPanel(contentView);
    }

    /**
     * 仅隐藏面板
     */
    final void hidePanel() {
        // Closes the panel and drops its content, then sets selectedIndex to -1 and redraws the
        // grid. Confirm buttons, the back key, scroll-view touches and the time wheel all call
        // this.
        pickerLayout.setVisibility(View.GONE);
        contentContainer.removeAllViews();
        valueAdapter.selectedIndex = -1;
        valueAdapter.notifyDataSetChanged();
    }

    /**
     * 绘制图标列表
     */
    final void showIconGrid() {
        // Pairs nine icons with weather_types labels by index, so that array needs at least nine
        // entries. A tap writes the label into item 1's value, description and name.
        String[] weatherLabels = getResources().getStringArray(R.array.weather_types);
        int[] weatherIcons = new int[]{R.drawable.img_cloudy, R.drawable.img_light_rain, R.drawable.img_medium_rain,
                R.drawable.img_heavy_rain, R.drawable.img_sunny, R.drawable.img_big_wind, R.drawable.img_storm,
                R.drawable.img_hail, R.drawable.img_snow};
        final ArrayList<WeatherBean> weatherData = new ArrayList<WeatherBean>();
        for (int i = 0; i < weatherIcons.length; i++) {
            WeatherBean weather = new WeatherBean();
            weather.setResId(weatherIcons[i]);
            weather.setStatus(weatherLabels[i]);
            weatherData.add(weather);
        }
        // The adapter receives item 1's current description to mark the current weather.
        SelectableAdapter adapter = new SelectableAdapter(this, valueItems.get(1).getDescription(), weatherData);
        View contentView = View.inflate(this, R.layout.layout_icon_grid, null);
        GridView gridView = (GridView) contentView.findViewById(R.id.event_grid);
        hintText.setText(getString(R.string.dive_weather));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                valueItems.get(1).setValue(weatherData.get(position).getStatus());
                valueItems.get(1).setDescription(weatherData.get(position).getStatus());
                valueItems.get(1).setName(weatherData.get(position).getStatus());
                valueAdapter.notifyDataSetChanged();
            }
        });
        showPanel(contentView);
    }

    /**
     * 展示水温滑竿
     */
    final void showTemperatureSlider() {
        // The slider's progress is the temperature plus 20, so progress 0 means -20℃ and a stored
        // "25" starts at progress 45.
        contentContainer.removeAllViews();
        View contentView = View.inflate(this, R.layout.layout_graph_slider, null);
        final TextView valueText = (TextView) contentView.findViewById(R.id.value_text);
        SeekBar slider = (SeekBar) contentView.findViewById(R.id.depth_slider);
        Button confirmButton = (Button) contentView.findViewById(R.id.confirm_btn);
        RelativeLayout.LayoutParams lp = (LayoutParams) valueText.getLayoutParams();
        // 绘制滑块数值
        valueText.setText(valueItems.get(2).getDescription());
        // Item 2's value must be integer text. initValueItems sets it from the unit label, and
        // onProgressChanged sets it to plain numbers.
        int sliderValue = Integer.parseInt(valueItems.get(2).getValue()) + 20;
        // Width used to place the value label over the thumb: screen width minus 160dp. It is
        // final so the listener can read it.
        final int xLoc = getWindowManager().getDefaultDisplay().getWidth()
                - ScreenUtils.dpToPx(this, 160.0F);
        slider.setProgress(sliderValue);
        // leftMargin = progress * (xLoc - 25dp) / max. For example, on a 1080px screen at density
        // 3, xLoc is 600 and the span is 525; with progress 45 and max 100 the label sits at
        // 236px.
        lp.leftMargin = (int) ((float) sliderValue * (xLoc - ScreenUtils.dpToPx(this, 25.0F)) / slider
                .getMax());
        valueText.setLayoutParams(lp);
        hintText.setText(getString(R.string.dive_water_temperature));
        slider.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Each move updates the label text and position and writes the temperature into item
            // 2. The value and name get the bare number and the description gets the ℃ suffix, so
            // the grid updates live.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                RelativeLayout.LayoutParams lp = (LayoutParams) valueText.getLayoutParams();
                String temperature = String.valueOf(progress - 20);
                valueText.setText(temperature + "℃");
                lp.leftMargin = (progress * (xLoc - ScreenUtils.dpToPx(RecordGraphDetailsActivity.this, 25.0F)) / seekBar
                        .getMax());
                valueText.setLayoutParams(lp);
                valueItems.get(2).setValue(temperature);
                valueItems.get(2).setDescription(temperature + "℃");
                valueItems.get(2).setName(temperature);
                valueAdapter.notifyDataSetChanged();
            }
        });
        // This local button lives in the inflated slider layout and closes the panel.
        confirmButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                hidePanel();
            }
        });
        showPanel(contentView);
    }

    /**
     * 展示能见度滑竿
     */
    final void showVisibilitySlider() {
        // Works like the temperature slider, with three differences: progress equals visibility in
        // metres with no offset, the label span subtracts 20dp instead of 25dp, and results go to
        // item 3 with an "m" suffix.
        contentContainer.removeAllViews();
        View contentView = View.inflate(this, R.layout.layout_graph_slider_two, null);
        final TextView valueText = (TextView) contentView.findViewById(R.id.value_text);
        SeekBar slider = (SeekBar) contentView.findViewById(R.id.depth_slider);
        Button confirmButton = (Button) contentView.findViewById(R.id.confirm_btn);
        RelativeLayout.LayoutParams lp = (LayoutParams) valueText.getLayoutParams();
        // 绘制滑块数值
        valueText.setText(valueItems.get(3).getDescription());
        final int xLoc = getWindowManager().getDefaultDisplay().getWidth()
                - ScreenUtils.dpToPx(this, 160.0F);
        // Item 3's value must be integer text for parseInt.
        int sliderValue = Integer.parseInt(valueItems.get(3).getValue());
        slider.setProgress(sliderValue);
        lp.leftMargin = (int) ((float) sliderValue * (xLoc - ScreenUtils.dpToPx(this, 20.0F)) / slider.getMax());
        valueText.setLayoutParams(lp);
        hintText.setText(getString(R.string.dive_visibility));
        slider.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                RelativeLayout.LayoutParams lp = (LayoutParams) valueText.getLayoutParams();
                // Same placement rule as the initial margin. Integer division truncates just like
                // the float cast above.
                lp.leftMargin = progress * (xLoc - ScreenUtils.dpToPx(RecordGraphDetailsActivity.this, 20.0F)) / seekBar.getMax();
                valueText.setLayoutParams(lp);
                valueText.setText(progress + "m");
                valueItems.get(3).setValue(String.valueOf(progress));
                valueItems.get(3).setDescription(String.valueOf(progress) + "m");
                valueItems.get(3).setName(String.valueOf(progress));
                valueAdapter.notifyDataSetChanged();
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                hidePanel();
            }
        });
        showPanel(contentView);
    }

    /**
     * 调整时间
     */
    final void validateTime() {
        // Shows a tip if the picked time is later than now, but closes the wheel either way. The
        // record keeps the picked time, and prepareRecord checks it again when saving.
        if (DateUtils
                .compare(dateText.getText().toString() + ":00", DateUtil
                        .currentDateTime()) == 1) {
            ToastUtil.showTip(this, getString(R.string.after_the_diving_start_time));

        }
        // 结束调整
        wheelLayout.setVisibility(View.GONE);
        wheelContainer.removeAllViews();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_record_graph_details;
    }

    /**
     * Binds every view field. The other setup methods use these fields, so this binding must
     * happen before them.
     */
    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.dive_detail_title);
        titleView.setTxtColor(getResources().getColor(R.color.color_white));
        titleView.setBgColor(getResources().getColor(R.color.shadow_blue));
        diveGraph = (DiveGraphView) findViewById(R.id.data_graph);
        diveTypeGrid = (GridView) findViewById(R.id.equipment_grid);
        scrollView = (InterceptScrollView) findViewById(R.id.scrollview);
        pickerLayout = (RelativeLayout) findViewById(R.id.option_layout);
        contentContainer = (RelativeLayout) findViewById(R.id.content_container);
        wheelLayout = (RelativeLayout) findViewById(R.id.picker_layout);
        wheelContainer = (RelativeLayout) findViewById(R.id.pickerview_container);
        hintText = (TextView) findViewById(R.id.tip_text);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        timeOptionLayout = (LinearLayout) findViewById(R.id.time_layout);
        dateText = (TextView) findViewById(R.id.current_time);
        noteEdit = (EditText) findViewById(R.id.note_edit);
        helpIcon = (ImageView) findViewById(R.id.help_icon);
        diveTypeLayout = (LinearLayout) findViewById(R.id.equipment_layout);
        regionText = (TextView) findViewById(R.id.region_text);
        optionCheck = (CheckBox) findViewById(R.id.going_back_option);
        siteLayout = (RelativeLayout) findViewById(R.id.dive_site_layout);
        firstValueView = (AddAndSubView) findViewById(R.id.first_value_input);
        secondValueView = (AddAndSubView) findViewById(R.id.second_value_input);
        guideStepOne = (ImageView) findViewById(R.id.first_guide_one);
        guideStepTwo = (ImageView) findViewById(R.id.first_guide_two);
        guideStepThree = (ImageView) findViewById(R.id.first_guide_three);
    }

    /**
     * Sets the starting screen state: the title, an unchecked oxygen box, the current time in
     * dateText and on the graph, the user portrait, and both cylinder inputs with a 250 bar cap.
     * initValueItems must run here before any panel can open.
     */
    @Override
    protected void initListeners() {
        titleView.setTitle(getString(R.string.dive_summary));
        optionCheck.setChecked(false);
        dateText.setText(DateUtils.formatDate(DateUtil.currentDateTime(), "yyyy-MM-dd HH:mm"));
        diveGraph.setStartDivingTime(DateUtil.currentDateTime());
        diveGraph.getPortraitView().setTag(0);
        ImageDisplay.displayThumbnail(diveGraph.getPortraitView(), 0, TApplication.getUserInfo().getPortrait(), "2");
        firstValueView.setTipVisibility(View.VISIBLE, R.string.diving_cylinder1);
        firstValueView.setImageViewDrawable(R.drawable.cylinder);
        firstValueView.setUNIT("bar");
        firstValueView.setEDIT_MAX_NUM(250);
        secondValueView.setTipVisibility(View.VISIBLE, R.string.diving_cylinder2);
        secondValueView.setImageViewDrawable(R.drawable.cylinder_end);
        secondValueView.setUNIT("bar");
        secondValueView.setEDIT_MAX_NUM(250);
        initValueItems();
        // A fresh record gets the current date, and the inputs show 200 and 50. This happens only
        // when no record exists yet.
        if (diveRecord == null) {
            diveRecord = new DiveRecordBean3();
            diveRecord.setDiveDate(DateUtil.currentDateTime());
            firstValueView.setNum(200);
            secondValueView.setNum(50);
        }
        // 地点缓存读取
        cachedDiveInfo = new LanguageBean();
        // The LanguageBean created just above is replaced by the cached object read from userPrefs
        // under str_current_history. A null result skips restoring.
        userPrefs = getSharedPreferences(getString(R.string.diver_record_info),
                MODE_PRIVATE);
        cachedDiveInfo = (LanguageBean) CacheStore.readObject(userPrefs,
                getString(R.string.str_current_history));
        if (cachedDiveInfo != null) {
            // The cache is used only when its language equals ApiClient.currentLanguage(). Key
            // becomes the country id, value the region name, label the site text and location, and
            // icon the site id. Each one is applied only if it is non-empty.
            if (!TextUtils.isEmpty(cachedDiveInfo.getLanguage())
                    && cachedDiveInfo.getLanguage().equals(
                    ApiClient.currentLanguage())) {
                if (!TextUtils.isEmpty(cachedDiveInfo.getKey())) {
                    diveRecord.setCountryId(cachedDiveInfo.getKey());
                }
                if (!TextUtils.isEmpty(cachedDiveInfo.getValue())) {
                    diveRecord.setRegionName(cachedDiveInfo.getValue());
                    regionText.setText(cachedDiveInfo.getValue());
                }
                if (!TextUtils.isEmpty(cachedDiveInfo.getLabel())) {
                    diveRecord.setLocation(cachedDiveInfo.getLabel());
                    noteEdit.setText(cachedDiveInfo.getLabel());
                }
                if (!TextUtils.isEmpty(cachedDiveInfo.getIcon())) {
                    diveRecord.setDiverName(cachedDiveInfo.getIcon());
                }
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData() {
        optionCheck.setClickable(true);
        firstValueView.setEnable(true);
        secondValueView.setEnable(true);
        diveGraph.setEnable(true);
        // Cylinder changes are written straight into diveRecord as strings. prepareRecord fills in
        // defaults only for values still empty.
        firstValueView.setOnNumChangeListener(new OnItemValueChangedListener() {
            @Override
            public void onValueChanged(View view, int num) {
                diveRecord.setStartGas(String.valueOf(num));
            }
        });
        secondValueView.setOnNumChangeListener(new OnItemValueChangedListener() {
            @Override
            public void onValueChanged(View view, int num) {
                diveRecord.setEndGas(String.valueOf(num));
            }
        });
        // Saving is delegated to RecordGraphSaveListener.
        titleView.setRightBtn(getString(R.string.save), new RecordGraphSaveListener(this));
        titleView.setLeftButton(R.drawable.icon_back, new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                hidePanel();
            }
        });
        // Returning true consumes every touch on the panel overlay.
        pickerLayout.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Positions 0 to 3 open the objective list, the weather grid, the temperature slider and
        // the visibility slider.
        diveTypeGrid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (modeZero == position) {
                    showOptionList();
                } else if (modeOne == position) {
                    showIconGrid();
                } else if (modeTwo == position) {
                    showTemperatureSlider();
                } else if (modeThree == position) {
                    showVisibilitySlider();
                }
            }
        });
        timeOptionLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showTimePicker();
            }
        });
        // Opens SelectSiteActivity with request code 56 and passes the current site text as
        // extra_id when it is not empty. onActivityResult handles the result.
        noteEdit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(RecordGraphDetailsActivity.this, SelectSiteActivity.class);
                if (!TextUtils.isEmpty(noteEdit.getText().toString())) {
                    intent.putExtra(getString(R.string.extra_id), noteEdit.getText().toString());
                }
                startActivityForResult(intent, 56);
            }
        });
        helpIcon.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });
        diveTypeLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });
        optionCheck.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    optionCheck.setChecked(true);
                } else {
                    optionCheck.setChecked(false);
                }

            }
        });
        // Opens SelectCountryActivity with request code 62, which onActivityResult handles.
        siteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(RecordGraphDetailsActivity.this, SelectCountryActivity.class);
                startActivityForResult(mIntent, 62);
            }
        });
        // Any touch on the scroll view closes the panel. Returning false lets scrolling go on.
        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hidePanel();
                return false;
            }
        });
        noteEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The guide shows when the stored application_version differs from version_code. The graph
        // stays disabled until any guide image is tapped. The new version is committed right away,
        // so the guide appears once per version even if the user leaves without dismissing it.
        guidePrefs = getSharedPreferences(getString(R.string.diver_wallet),
                MODE_PRIVATE);
        savedVersion = guidePrefs.getString(getString(R.string.application_version), "");
        isChinese = LocaleUtil.isChinese();
        // 当前版本首次进入时展示引导
        if (TextUtils.isEmpty(savedVersion) || !savedVersion.equals(getString(R.string.version_code))) {
            diveGraph.setGuideVisibility(0, 0);
            diveGraph.setEnable(false);
            guideStepOne.setVisibility(View.VISIBLE);
            guideStepTwo.setVisibility(View.VISIBLE);
            guideStepThree.setVisibility(View.VISIBLE);
            OnClickListener guideHideListener = new OnClickListener() {
                public void onClick(View v) {
                    guideStepOne.setVisibility(View.GONE);
                    guideStepTwo.setVisibility(View.GONE);
                    guideStepThree.setVisibility(View.GONE);
                    diveGraph.setEnable(true);
                }
            };
            guideStepOne.setOnClickListener(guideHideListener);
            guideStepTwo.setOnClickListener(guideHideListener);
            guideStepThree.setOnClickListener(guideHideListener);
            // Non-Chinese locales switch the graph to the English guide image.
            if (!isChinese) {
                diveGraph.setGuideImageres(R.drawable.guide_dive_eng);
            }
            guidePrefs.edit()
                    .putString(getString(R.string.application_version),
                            getString(R.string.version_code)).commit();
        }
    }

    public void showTimePicker() {
        // Every wheel change writes "yyyy-MM-dd HH:mm" to dateText and the same text plus ":00" to
        // diveRecord, so both keep the same minute.
        View wheelView = View.inflate(this, R.layout.layout_dive_time_picker, null);
        CustomAccurateWheel wheelTime = (CustomAccurateWheel) wheelView.findViewById(R.id.wheel_time);
        Button btnConfirm = (Button) wheelView.findViewById(R.id.confirm_btn);
        wheelTime.setTimeChangeListener(new CustomAccurateWheel.OnTimeChangeListener() {
            @Override
            public void onTimeChanged(String date) {
                dateText.setText(date);
                diveRecord.setDiveDate(date + ":00");
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateTime();
            }
        });
        // The wheel starts at the record's current dive date.
        wheelTime.setCurrentDate(DateUtils.formatDate(
                diveRecord.getDiveDate(), "yyyy-MM-dd HH:mm:ss"));
        // The option panel is closed first, so the wheel and the panel are never open together.
        if (pickerLayout.getVisibility() == View.VISIBLE) {
            hidePanel();
        }
        wheelLayout.setVisibility(View.VISIBLE);
        wheelContainer.removeAllViews();
        wheelContainer.addView(wheelView);
    }

    /**
     * 初始化表况参数列表
     */
    private void initValueItems() {
        // Builds four items from four icons and the profile_summary and profile_units arrays by
        // index, so both arrays need at least four entries. Value is the unit label with every "m"
        // and "℃" removed, for example "25℃" becomes "25". Description keeps the full label and
        // name takes the summary label.
        iconResIds = new int[]{
                R.drawable.unit_mode, R.drawable.weather, R.drawable.pressure, R.drawable.ic_water_temperature
        };
        labels = getResources().getStringArray(R.array.profile_summary);
        unitLabels = getResources().getStringArray(R.array.profile_units);
        valueItems = new ArrayList<RecordInfoBean>();
        for (int i = 0; i < iconResIds.length; i++) {
            RecordInfoBean item = new RecordInfoBean();
            item.setResId(iconResIds[i]);
            item.setValue(unitLabels[i].replace("m", "").replace("℃", ""));
            item.setDescription(unitLabels[i]);
            item.setName(labels[i]);
            valueItems.add(item);
        }
        // 绘制表况参数
        valueAdapter = new CheckableListAdapter(this, valueItems);
        diveTypeGrid.setAdapter(valueAdapter);
    }

    /**
     * 通过短信把记录内容发给有电话号码的同伴
     */
    final void shareRecordBySms(DiveRecordBean3 record) {
        // Joins the partners' non-empty phone numbers with ";". For example, "123" then "456"
        // gives "123;456".
        String phones = "";
        for (DivePartnerBean partner : record.getPartners()) {
            if (!TextUtils.isEmpty(partner.getPhone())) {
                if (TextUtils.isEmpty(phones)) {
                    phones += partner.getPhone();
                } else {
                    phones += ";" + partner.getPhone();
                }
            }
        }
        // The SMS screen opens only when at least one number was found, with the record content as
        // its body.
        if (!TextUtils.isEmpty(phones)) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.putExtra("address", phones);
            i.putExtra("sms_body", record.getContent());
            i.setType("vnd.android-dir/mms-sms");
            startActivity(i);
        }
    }

    LocationResultHandler statusCallback = new LocationResultHandler() {
        @Override
        public void onLocationResult(BDLocation location, LocationClient locationClient) {
        }

        @Override
        public void onLocationError(LocationClient locationClient) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the site picker. The site name fills the text field, the site id goes into
        // diverName, and the name becomes the location.
        if (56 == requestCode && RESULT_OK == resultCode && data != null) {
            String siteId = data.getStringExtra(getString(R.string.site_id));
            String siteContent = data.getStringExtra(getString(R.string.site_name));
            String countryStr = data.getStringExtra(getString(R.string.region_name));
            noteEdit.setText(siteContent);
            // The returned region name is looked up in region_name_zh or region_name_en, depending
            // on the current language. Its parent region then supplies the country id and the
            // Chinese name.
            if (!TextUtils.isEmpty(countryStr)) {
                String nameColumn = "";
                if (ApiClient.currentLanguage().equals("zh")) {
                    nameColumn = "region_name_zh";
                } else {
                    nameColumn = "region_name_en";
                }
                RegionBean region = new LocalDataDao().queryRegion(nameColumn, countryStr);
                RegionBean parentRegion = new LocalDataDao().queryRegion("region_id",
                        region.getParentId());
                diveRecord.setCountryId((parentRegion.getId()) + "");
                diveRecord.setRegionName(parentRegion.getNameZh());
                regionText.setText(parentRegion.getNameZh());
            }
            // The cursor moves to the end of the new site text.
            if (!TextUtils.isEmpty(noteEdit.getText().toString())) {
                noteEdit.setSelection(noteEdit.getText().toString().length());
            }
            diveRecord.setLocation(siteContent);
            diveRecord.setDiverName(siteId);
        } else if (62 == requestCode && RESULT_OK == resultCode && data != null) {
            String id = data.getStringExtra(getString(R.string.param_country_cid));
            String name = data.getStringExtra(getString(R.string.param_country));
            diveRecord.setCountryId(id);
            diveRecord.setRegionName(name);
            noteEdit.setText("");
            regionText.setText(name);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open option panel instead of leaving; otherwise the activity finishes.
        // Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pickerLayout.getVisibility() == View.VISIBLE) {
                hidePanel();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
