/*
 * Loads the dive sites for a city and lets the user narrow them with a search box, then returns
 * the chosen site's id, name and region to the caller. allSites holds every loaded site, while
 * filteredSites is the list the adapter shows. filterSites sorts allSites in place with
 * SiteComparator and then copies either all of it or the entries whose pinyin, head character or
 * name key starts with the keyword. A site can be chosen through a detail screen (request 57), or
 * on back, when the first selected entry is returned.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.SiteAdapter;
import com.cybedor.diver.bean.DiveSiteBean2;
import com.cybedor.diver.comparator.SiteComparator;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * 潜水地点选择
 * 
 */
public class SelectSiteActivity extends BaseBroadcastActivity {
    /** 标题栏 */
    TitleView titleView;
    /** 搜索 */
    EditText searchEdit;
    /** 列表 */
    private ListView siteList;
    /** 列表适配器 */
    public SiteAdapter siteAdapter;
    /** 地点集合 */
    ArrayList<DiveSiteBean2> filteredSites;
    /** 所有地点集合 */
    ArrayList<DiveSiteBean2> allSites;
    /** 当前选择地点Id */
    String selectedCode = "";
    /**
     * Kept from initExtras; it is null when the intent has no extras.
     */
    private Bundle extras;
    /** 地点搜索关键字 */
    private String initialKeyword;

    /**
     * Stays "" when no extras arrive, and that value is still passed to fetchSites.
     */
    private String cityName = "";

    public SelectSiteActivity() {
    }

    /**
     * 请求潜水地点
     * 
     * @param cityName
     */
    private void fetchSites(String cityName) {
        // The load task shows a loading message and receives the city name as given, including "".
        TaskExecutor.execute(new SiteListLoadTask(this, this, getString(R.string.loading), true, cityName));
    }

    /**
     * 地点关键字过滤
     * 
     * @param keyword
     */
    final void filterSites(String keyword) {
        // Sorting allSites here means every filter result follows comparator order.
        SiteComparator comparator = new SiteComparator();
        Collections.sort(allSites, comparator);

        // An empty or null keyword shows every site. filterSites does not notify siteAdapter
        // itself, so callers must refresh the list afterwards.
        if (TextUtils.isEmpty(keyword)) {
            filteredSites.clear();
            filteredSites.addAll(allSites);
        } else {
            // 保证清空了筛选列表
            String lloCase = keyword.replace(" ", "").toLowerCase(Locale.getDefault());
            filteredSites.clear();
            int size = allSites.size();
            for (int i = 0; i < size; ++i) {
                String pinyin = allSites.get(i).getPinyin().replace(" ", "").toLowerCase(Locale.getDefault());
                String headChar = allSites.get(i).getHeadChar().replace(" ", "").toLowerCase(Locale.getDefault());
                String siteName = allSites.get(i).getSiteNameKey().replace(" ", "").toLowerCase(Locale.getDefault());
                if (pinyin.startsWith(lloCase) || headChar.startsWith(lloCase) || siteName.startsWith(lloCase)) {
                    filteredSites.add(allSites.get(i));
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.select_site_activity;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titlebar);
        siteList = (ListView) findViewById(R.id.site_list);
        searchEdit = (EditText) findViewById(R.id.search_edit_text);
    }

    @Override
    protected void initListeners() {
        titleView.setTitle(getString(R.string.enter_site));
        filteredSites = new ArrayList<DiveSiteBean2>();
        allSites = new ArrayList<DiveSiteBean2>();
        siteAdapter = new SiteAdapter(this, filteredSites);
        siteList.setAdapter(siteAdapter);

        // A preset keyword is placed in the box with the cursor at its end.
        if (!TextUtils.isEmpty(initialKeyword)) {
            searchEdit.setText(initialKeyword);
            if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                searchEdit.setSelection(searchEdit.getText().toString().length());
            }
        }

        // Called after both lists and the adapter exist, so the task has somewhere to put its
        // results.
        fetchSites(cityName);
    }

    @Override
    protected void initData() {
        // The back button uses its own listener; the hardware back key is handled in onKeyDown.
        titleView.setBackBtn(new SiteBackClickListener(this));

        searchEdit.addTextChangedListener(new KeywordWatcher(this));
        siteList.setOnItemClickListener(new SiteItemClickListener(this));
        siteList.setOnTouchListener(new SiteTouchListener(this));
    }

    @Override
    protected void initExtras() {
        extras = getIntent().getExtras();
        if (extras != null) {
            // Reads site_id as a string, so it is null when the extra is absent even though the
            // field starts as "".
            selectedCode = extras.getString(getString(R.string.site_id));
            initialKeyword = extras.getString(getString(R.string.extra_id));
            // The record screen sends the region as extra_country.
            cityName = extras.getString(getString(R.string.city_name), extras.getString(getString(R.string.extra_country)));
        }
        super.initExtras();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (57 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            // The site detail screen returns the id as key_site_id.
            String siteId = data.hasExtra(getString(R.string.site_id)) ? data.getStringExtra(getString(R.string.site_id))
                    : data.getStringExtra(getString(R.string.key_site_id));
            if (!TextUtils.isEmpty(siteId)) {
                // A matching site is marked selected and returned with its id, name and region. If
                // nothing matches, the screen stays open.
                for (int i = 0; i < filteredSites.size(); ++i) {
                    if (siteId.equals(filteredSites.get(i).getDiveSiteId())) {
                        filteredSites.get(i).setSelected(true);
                        Intent intent = new Intent();
                        intent.putExtra(getString(R.string.site_id), filteredSites.get(i).getDiveSiteId());
                        intent.putExtra(getString(R.string.site_name), filteredSites.get(i).getSiteName());
                        intent.putExtra(getString(R.string.region_name), filteredSites.get(i).getRegionName());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first selected entry in the filtered list is returned. If none is selected, the
        // screen finishes without setResult, so the caller receives RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 遍历确认选项
            for (int i = 0; i < filteredSites.size(); ++i) {

                if (filteredSites.get(i).isSelected()) {
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.site_id), filteredSites.get(i).getDiveSiteId());
                    intent.putExtra(getString(R.string.site_name), filteredSites.get(i).getSiteName());
                    intent.putExtra(getString(R.string.region_name), filteredSites.get(i).getRegionName());
                    setResult(Activity.RESULT_OK, intent);
                    break;
                }
            }
            finish();
            // Returning true consumes the key, so the default back handling does not run as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
