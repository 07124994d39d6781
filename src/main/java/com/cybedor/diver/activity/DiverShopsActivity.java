/*
 * Lists dive shops in a pull-to-refresh list, filtered by region through a full-screen popup. The
 * popup's region rows always start with an "all" entry; loading regions that turn out empty closes
 * the popup and reloads shops with the current keyword as region id. Results coming back from a
 * shop's detail or search are matched to a row by id, and that row's favorite status and count are
 * flipped. A static instance lets other code reach the live list screen.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FilterAdapter;
import com.cybedor.diver.adapter.ItemAdapter;
import com.cybedor.diver.bean.CategoryItem;
import com.cybedor.diver.bean.RegionBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

//潜店列表预览
public class DiverShopsActivity extends BaseBroadcastActivity {

	/**
	 * Set in initListeners and cleared in onDestroy only while it still points at this activity,
	 * so an activity being destroyed late does not clear a newer one.
	 */
	public static DiverShopsActivity instance;
	//title
	private TitleView				titleView;
	//过滤条件
	private LinearLayout			filterBar;		
	private TextView				filterSummary;
	//展示
	private ListView				filterList;
	
	//筛选条件
	public TextView					cityText;
	public TextView					districtText;
	public TextView					categoryText;
	public TextView					sortText;
	public ImageView				cityArrow;
	public ImageView				categoryArrow;
	private View					popupView;
	public PopupWindow				filterPopup;

	PullToRefreshListView			refreshList;
	ItemAdapter						shopListAdapter;
	ArrayList<CategoryItem>			shops			= new ArrayList<CategoryItem>();

	/**
	 * Page number passed to loadShops, starting at 1.
	 */
	int								currentPage		= 1;
	public String					keyword			= "";
	public ArrayList<RegionBean>	filterOptions	= new ArrayList<RegionBean>();

	public FilterAdapter			filterAdapter;
	public boolean					loadMore		= true;
	public RegionBean				allOption;
	public String					regionName;
	public String					selectedValue	= "";
	public String					regionKey;

	//重新绘制view
	@SuppressLint("InflateParams")
	private void createFilterPopup() {
		popupView = LayoutInflater.from(this).inflate(R.layout.filter_popup,
				null);
		popupView.setFocusableInTouchMode(true);
		// The window covers the whole screen and is not focusable, so the back key reaches this
		// activity's onKeyDown, which closes it.
		filterPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		filterPopup.setFocusable(false);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		filterPopup.setOutsideTouchable(false);

		cityText = (TextView) popupView.findViewById(R.id.city_tab);
		filterList = (ListView) popupView.findViewById(R.id.filter_list);
		districtText = (TextView) popupView.findViewById(R.id.district_tab);
		categoryText = (TextView) popupView.findViewById(R.id.category_tab);
		cityArrow = (ImageView) popupView.findViewById(R.id.city_arrow);
		categoryArrow = (ImageView) popupView
				.findViewById(R.id.category_arrow);
		categoryArrow.setVisibility(View.INVISIBLE);
		
		//全部按钮
		allOption = new RegionBean();
		allOption.setSelected(true);
		allOption.setNameZh(getString(R.string.txt_option_all));

		cityText.setOnClickListener(new ShopsClearClickListener(this));
		districtText.setOnClickListener(new ShopsTypeClickListener(this));
		categoryText.setOnClickListener(new ShopsRegionClickListener(this));

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_diver_shops;
	}

	//加载数据
	public void loadShops(int page, String referrer, boolean refresh,
			String regionId) {
		// ShopsListTask gets the page, the referrer, the region id and the refresh flag.
		TaskExecutor.execute(new ShopsListTask(this, page, referrer, regionId,
				refresh));
	}

	public void showFilterOptions(ArrayList<RegionBean> regions) {
		// An empty level means no deeper choice is left, so the filter is applied: the summary is
		// refreshed only if the popup was open, and shops reload with keyword as the region id.
		if (regions.isEmpty()) {
			if (filterPopup.isShowing()) {
				filterPopup.dismiss();
				updateFilterSummary();
			}
			loadShops(currentPage, "10", true, keyword);
		} else {
			filterOptions.clear();

			// The "all" row takes the first region's level so that it belongs to that level. For
			// example, 3 regions give 4 rows with "all" at position 0.
			allOption.setLevel(regions.get(0).getLevel());
			filterOptions.add(0, allOption);
			filterOptions.addAll(regions);				//添加额外的区域
			filterAdapter = new FilterAdapter(this, filterOptions);
			filterList.setAdapter(filterAdapter);
			filterAdapter.notifyDataSetChanged();		//刷新adapter
		}
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_layout);
		refreshList = (PullToRefreshListView) findViewById(R.id.shops_list);
		filterBar = (LinearLayout) findViewById(R.id.filter_bar);
		filterSummary = (TextView) findViewById(R.id.filter_bar_summary);
		sortText = (TextView) findViewById(R.id.filter_bar_action);
		createFilterPopup();
	}

	@Override
	protected void initListeners() {
		instance = this;
		titleView.setTitle(getString(R.string.index_diver_shop));
		//建立适配器
		shopListAdapter = new ItemAdapter(this, shops); //列表适配器
		refreshList.getRefreshableView().setAdapter(shopListAdapter);
		filterAdapter = new FilterAdapter(this, filterOptions);	//筛选适配器
		filterList.setAdapter(filterAdapter);
		filterSummary.setText(getString(R.string.txt_option_all));
		// The list and the top-level regions load together; the regions come from LocalDataDao,
		// not from a task.
		loadShops(currentPage, "10", true, "");					//加载shop
		showFilterOptions(new LocalDataDao().getRegions("", "1"));
	}

	@Override
	protected void initData() {
		titleView.setDefaultBackBtn();
		titleView.setRightBtn(R.drawable.search_btn, new ShopsSearchClickListener(this));

		refreshList.setOnRefreshListener(new ShopsPullListener(this));
		filterBar.setOnClickListener(new ShopsFilterClickListener(this));
		//添加点击事件
		refreshList.getRefreshableView()
				.setOnItemClickListener(new ShopsItemClickListener(this));

	}

	public void updateFilterSummary() {
		// Joins the three tab labels with single spaces, for example "City District Category".
		filterSummary.setText("");

		filterSummary.setText(cityText.getText().toString() + " "
				+ districtText.getText().toString() + " "
				+ categoryText.getText().toString());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The shop comes back from its details or from the search, and the row of that shop is
		// found by its id (the search hands back its own row's index).
		// The detail's back key returns the shop as key_item, its back button as result_item, the
		// search as intent_extra_place_bean.
		String shopKey = intent == null ? null : getString(intent.hasExtra(getString(R.string.key_item)) ? R.string.key_item
				: intent.hasExtra(getString(R.string.result_item)) ? R.string.result_item : R.string.intent_extra_place_bean);
		// Only request code 47 with RESULT_OK and a present shop extra updates the list; every
		// other result goes straight to the superclass.
		if (requestCode == 47 && resultCode == RESULT_OK && shopKey != null && intent.hasExtra(shopKey)) {

			CategoryItem shop = (CategoryItem) intent.getExtras().getSerializable(shopKey);
			int index = -1;
			// The scan does not stop at a match, so if an id appears twice, the last row wins.
			for (int position = 0; position < shops.size(); position++) {
				if (shops.get(position).getId().equals(shop.getId())) {
					index = position;
				}
			}


			// If no row holds the shop, status stays "" and no row is touched.
			String status = "";
			if(index >= 0){
				status = shops.get(index).getCollectStatus();
			}
			// A null row status passes this check but matches neither branch, so nothing changes.
			if (status == null || !status.equals(shop.getCollectStatus())) {
				if (status != null && "0".equals(status)) {
					shops.get(index).setCollectStatus("1");
					// The count is kept as a decimal string and must parse as an integer. For
					// example, a row with status "0" and count "12" becomes status "1" with count
					// "13".
					shops.get(index).setCollectCount(
							(Integer.parseInt(shops.get(index).getCollectCount()) + 1) + "");
				} else if (status != null && "1".equals(status)) {
					shops.get(index).setCollectStatus("0");
					shops.get(index).setCollectCount(
							(Integer.parseInt(shops.get(index).getCollectCount()) - 1) + "");
				}
			}

			

			shopListAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The back key is always consumed here: it closes an open popup and refreshes the summary,
		// or otherwise finishes.
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (filterPopup.isShowing()) {
				filterPopup.dismiss();
				updateFilterSummary();
			} else {
				finish();
			}
			ret = true;

		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
