/*
 * Shows a paged, pull-to-refresh list of shops and a drop-down filter popup whose controls all
 * edit one shared CoachFilterBean, searchParams. initData creates searchParams and defaultParams,
 * fetches categories, builds the popup, attaches the adapter, then loads page 1 with
 * defaultParams. The radio buttons, the keyword box and the location and category pickers write
 * into searchParams, and the search button, the sort toggles and the pulls pass it to loadShops.
 * Page 1 replaces the list and later pages append to it, while pageNo follows the page last asked
 * for by a pull-up. The pickers answer through onActivityResult under request code 79 for location
 * and 84 for category.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ShopListAdapter;
import com.cybedor.diver.bean.CoachFilterBean;
import com.cybedor.diver.bean.Language;
import com.cybedor.diver.bean.Shop;
import com.cybedor.diver.interf.DiverType;
import com.cybedor.diver.interf.IIntentConstant;
import com.cybedor.diver.interf.INormalParam;
import com.cybedor.diver.net.ApiClient;
import com.cybedor.diver.net.ApiRequest;
import com.cybedor.diver.net.Response;
import com.cybedor.diver.net.Task;
import com.cybedor.diver.net.TaskExecutor;
import com.cybedor.diver.util.KeyboardUtils;
import com.cybedor.diver.view.FilterPopupWindow;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshBase.OnRefreshListener;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 找商家
 */
public class FindShopActivity extends BaseActivity {

	protected TitleView titleView;
	protected PullToRefreshListView shopListView;
	protected TextView countText;

	/**
	 * Last page requested. It is reset to 1 with each first-page load and advanced by pull-up.
	 * loadShops steps it back only when a request for that same page fails.
	 */
	protected int pageNo = 1;
	/**
	 * The same list object is handed to shopAdapter in initAdapter, so loadShops edits it in place
	 * and then notifies the adapter instead of replacing it.
	 */
	protected ArrayList<Shop> shops;
	protected ShopListAdapter shopAdapter;

	protected CoachFilterBean searchParams; //搜索条件
	/**
	 * Used for the first load in initData, and merged into searchParams each time the filter popup
	 * is opened.
	 */
	protected CoachFilterBean defaultParams; //默认条件
	
	FilterPopupWindow filterPopup;
	RadioGroup filterGroup;
	RadioButton sortRadioFirst,sortRadioSecond,sortRadioThird;
	TextView locationText;
	private RelativeLayout locationLayout;
	ImageView locationIcon;
	private Button searchButton;
	EditText keywordEdit;
	private ImageButton clearButton;
	private LinearLayout filterLayout;

	HashMap<String, String> queryParams;
	/**
	 * Set asynchronously by loadCategories and replaced from searchParams when the popup opens. It
	 * is handed to the category picker and may still be null before the first fetch returns.
	 */
	ArrayList<Language> categories;
	
	/**
	 * Mirrors whether the keyword box holds text; it is set by the keyword watcher.
	 */
	boolean hasKeyword = false;

	/**
	 * Inflates the popup's layout and caches its controls in fields before binding listeners,
	 * since bindFilterListeners dereferences every one of them.
	 */
	private void initFilterView() {
		View filterMenuView = View.inflate(this, R.layout.menu_filter, null);
		filterGroup = (RadioGroup)filterMenuView.findViewById(R.id.filter_group);
		sortRadioFirst = (RadioButton) filterMenuView.findViewById(R.id.radio_first);
		sortRadioSecond = (RadioButton) filterMenuView.findViewById(R.id.radio_second);
		sortRadioThird = (RadioButton) filterMenuView.findViewById(R.id.radio_third);
		locationText = (TextView)filterMenuView.findViewById(R.id.position_text);
		locationLayout = (RelativeLayout)filterMenuView.findViewById(R.id.position_layout);
		locationIcon = (ImageView)filterMenuView.findViewById(R.id.position_icon);
		searchButton = (Button)filterMenuView.findViewById(R.id.search_btn);
		keywordEdit = (EditText)filterMenuView.findViewById(R.id.search_text);
		clearButton = (ImageButton)filterMenuView.findViewById(R.id.search_clear);
		filterLayout = (LinearLayout)filterMenuView.findViewById(R.id.menu_layout);
		
		filterPopup = new FilterPopupWindow(this, filterMenuView);
		bindFilterListeners();
	}
	
	/**
	 * On success this stores the response's list as categories; on failure categories keeps its
	 * previous value.
	 */
	private void loadCategories(){
		ApiRequest.request(new ApiRequest.Callback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onPost(Response response) {
				if(response.success){
					categories = (ArrayList<Language>) response.data;
				}
			}
		});
	}
	
	private void bindFilterListeners(){

        // One listener serves all three radio buttons. Each branch dismisses the popup and, except
        // when the category picker opens, reloads page 1 with searchParams.
        OnCheckedChangeListener mListener=new OnCheckedChangeListener() {
			@SuppressWarnings("unchecked")
			@Override
            public void onCheckedChanged(RadioGroup group,int checkedId) {
                switch (checkedId) {
					case R.id.radio_first:
						filterPopup.dismiss();
						// A missing tag counts as an empty string, so it opens the picker too.
						String catId = sortRadioFirst.getTag(R.id.radio_first) == null ? "" : ""+sortRadioFirst.getTag(R.id.radio_first);
						
						String catName = sortRadioFirst.getText().toString();
						if(TextUtils.isEmpty(catId)){
							// Checking radio_second fires this listener again for radio_second, so
							// the price-sort branch runs and reloads before the picker is
							// launched.
							filterGroup.check(R.id.radio_second);
							//跳转到搜索类别
							Intent languageIntent = new Intent();
							languageIntent.setClass(FindShopActivity.this, SelectLanguageActivity.class);
							languageIntent.putExtra(getString(R.string.languages), categories);
							languageIntent.putExtra(getString(R.string.data), searchParams.getLanguages());
							languageIntent.putExtra(getString(R.string.only_query_language), true);
							// The chosen category comes back in onActivityResult under request
							// code 84.
							startActivityForResult(languageIntent, 84);
						}else{
							// A tagged button carries a category id, so the filter is applied
							// directly without opening the picker.
							searchParams.setLanguageId(catId);
							searchParams.setLanguageName(catName);
							
							//过滤类别
							loadShops(searchParams,1,"10");
							pageNo = 1;
						}
						break;
					case R.id.radio_second:
						// The selected state, not the checked state, records the current
						// direction. The first check sets "2" and marks the button selected. A
						// later check while it is selected sets "1" and clears both selected and
						// checked, so the cycle starts again.
						if(sortRadioSecond.isSelected())
						{
							filterPopup.dismiss();
							searchParams.setPriceSort("1");//正序
							sortRadioSecond.setSelected(false);
							sortRadioSecond.setChecked(false);
							pageNo = 1;
							loadShops(searchParams,1,"10");
						}else{
							filterPopup.dismiss();

							sortRadioSecond.setSelected(true);
							searchParams.setPriceSort("2");//倒序
							pageNo=1;
							loadShops(searchParams,1,"10");
						}

						break;
					case R.id.radio_third:

						// Same toggle as the price button, applied to the distance sort.
						if(sortRadioThird.isSelected())
						{
							filterPopup.dismiss();

							sortRadioThird.setSelected(false);
							searchParams.setDistanceSort("1");//正序
							sortRadioThird.setChecked(false);

							loadShops(searchParams,1,"10");
							pageNo=1;

						}else{
							filterPopup.dismiss();

							sortRadioThird.setSelected(true);
							searchParams.setDistanceSort("2");//倒序
							pageNo=1;

							loadShops(searchParams,1,"10");
						}



						break;
                }
            }
        };
		
		sortRadioFirst.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the box runs the watcher below, which also empties the keyword in
				// searchParams.
				keywordEdit.setText("");
			}
		});
		
		//搜索关键字 删除按钮
		keywordEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Copies the box into searchParams on every edit, so the keyword takes effect on
				// the next loadShops call. An empty box stores "" and hides the clear button.
				String keyword = s.toString();
				if(!TextUtils.isEmpty(keyword)){
					hasKeyword = true;
					clearButton.setVisibility(View.VISIBLE);
					searchParams.setKeyword(keyword);
				}else{
					hasKeyword = false;
					searchParams.setKeyword("");
					clearButton.setVisibility(View.GONE);
				}
			}
		});
		
		filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Announces the popup's closing through a broadcast carrying the
				// COACH_FILTER_DISMISS type.
				Intent broadcast = new Intent(DiverType.DIVER_BROADCAST_ACTION);
				broadcast.putExtra(DiverType.TYPE, DiverType.COACH_FILTER_DISMISS);
				sendBroadcast(broadcast);
			}
		});
		
		filterGroup.setOnCheckedChangeListener(mListener);
		
		//搜索按钮
		searchButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts over from page 1 with whatever searchParams holds at the moment of the
				// tap.
				pageNo = 1;
				filterPopup.dismiss();//隐藏popwindow
				
				loadShops(searchParams, 1, "10");
			}
		});
		
		//删除搜索关键字
		clearButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Goes through the watcher, which hides this button and clears the stored keyword.
				keywordEdit.setText("");
			}
		});
		
		//位置 + 号
		locationIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				//跳转到选择位置页面
				Intent startIntent = new Intent();
				// Both location entry points open the same picker under request code 79. This one
				// passes only_query_code true, and the whole-row handler below passes false.
				startIntent.setClass(FindShopActivity.this, LoacationActivity.class);
				startIntent.putExtra(INormalParam.flag_from, getClass().getName());//从哪个Activity过来
				startIntent.putExtra(getString(R.string.flag), R.string.flag_search);//搜索
				startIntent.putExtra(getString(R.string.only_query_code), true);

				startActivityForResult(startIntent, 79);
			}
		});
		//整个弹出框位置
		locationLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转到选择位置页面
				Intent startIntent = new Intent();
				startIntent.setClass(FindShopActivity.this, LoacationActivity.class);
				startIntent.putExtra(INormalParam.flag_from, getClass().getName());//从哪个Activity过来
				startIntent.putExtra(getString(R.string.flag), R.string.flag_search);//搜索来源
				startIntent.putExtra(getString(R.string.only_query_code), false);
				startActivityForResult(startIntent, 79);
			}
		});
		
		//点击空白地方，隐藏键盘
		filterLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides the keyboard when an empty area of the popup is tapped.
				KeyboardUtils.showKeyBoard(keywordEdit, false);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_findshop;
	}

	//根据参数查询对应商家列表
	protected void loadShops(final CoachFilterBean filter,final int page,final String pageSize){
		// Captured before the request so that, after a later page is appended, the list can return
		// to where the user was.
		final int index = shopListView.getRefreshableView().getFirstVisiblePosition();
		
		TaskExecutor.execute(new Task() {
			
			@Override
			protected void onPre() {
				// A first-page load turns pull-up back on, since a short later page may have
				// switched it off.
				if(page == 1)
					shopListView.setPullLoadEnabled(true);
			}
			
			@Override
			protected Response doInBack() {
				return ApiClient.getShopList(filter, page, pageSize);
			}
			
			@SuppressWarnings("unchecked")
			@Override
			protected void onPost(Response result) {
				//更新界面
				if(result.success){
					ArrayList<Shop> loadShops = (ArrayList<Shop>)result.data;
					// The count shows the server's total for the filter, not the number of items
					// loaded so far.
					countText.setText(String.format(getString(R.string.shop_desc), "" + result.total));
					if(page == 1){
						shops.clear();
						shops.addAll(loadShops);
					}else{
						// Fewer items than requested marks the last page. For example, pageSize
						// "10" with 7 returned switches pull-up off and shows the no-more-data
						// toast. pageSize must parse as an integer.
						if(loadShops == null || loadShops.size() < Integer.parseInt(pageSize)){
							shopListView.setPullLoadEnabled(false);
							if(page > 1)
								Toast.makeText(FindShopActivity.this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
						}
						if(loadShops != null)
							shops.addAll(loadShops);
					}
					
					shopAdapter.notifyDataSetChanged();
					// Both indicators are ended because this method serves pull-down and pull-up
					// alike.
					shopListView.onPullDownRefreshComplete();
					shopListView.onPullUpRefreshComplete();
					
					//滑动到刷新之前所在的位置
					if(page > 1)
						shopListView.getRefreshableView().setSelection(index);
				}else{
					Toast.makeText(FindShopActivity.this, R.string.request_failed, Toast.LENGTH_SHORT).show();
					shopListView.onPullDownRefreshComplete();
					shopListView.onPullUpRefreshComplete();
					// Rolls back a pull-up that failed. For example, if pageNo moved from 2 to 3
					// and page 3 failed, pageNo returns to 2 and the next pull-up asks for 3
					// again. If a page-1 load has reset pageNo in the meantime, it is left alone.
					if(page > 1 && pageNo == page)
						pageNo--;
				}
			}
		});
	}
	
	@Override
	protected void initViews() {
		titleView = (TitleView)findViewById(R.id.title_view);
		shopListView = (PullToRefreshListView)findViewById(R.id.list_shop);
		countText = (TextView)findViewById(R.id.count_text);
	}

	@Override
	protected void initData() {
		titleView.setTitle(R.string.title_find_shop);
		// Order matters here: the beans exist before the popup's listeners can write to them, and
		// initAdapter creates shops before loadShops' callback touches it.
		searchParams = new CoachFilterBean();
		defaultParams = new CoachFilterBean();
		loadCategories();
		initFilterView();
		initAdapter();
		
		loadShops(defaultParams, pageNo, "10");
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		titleView.setRightButton(R.drawable.icon_filter_sort, new OnClickListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(View v)
			{
				//隐藏键盘
				KeyboardUtils.showKeyBoard(keywordEdit, false);
				
				// Replaces searchParams with CoachFilterBean.merge of it and defaultParams, then
				// copies its languages into categories for the picker.
				searchParams = CoachFilterBean.merge(searchParams, defaultParams);
				categories = new ArrayList<Language>(searchParams.getLanguages());
				
				filterPopup.showAsDropDown(titleView);
				// The right button is disabled once the popup is shown.
				titleView.setRightEnabled(false);
			}
		});
			
		shopListView.setOnRefreshListener(new OnRefreshListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onPullDownToRefresh() {
				// With no languages in the filter, the first fetched category's id is used, once
				// categories has arrived.
				ArrayList<Language> currentCats = searchParams.getLanguages();
				if(currentCats == null || currentCats.isEmpty())
					if(categories != null && !categories.isEmpty())
						searchParams.setLanguageId(""+categories.get(0).getId());
				
				loadShops(searchParams, 1, "10");
				pageNo = 1;
			}

			@Override
			public void onPullUpToRefresh() {
				// pageNo is advanced before the request and stepped back if the request fails.
				pageNo++;
				loadShops(searchParams, pageNo, "10");
			}
		});
		shopListView.getRefreshableView().setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions are offset by one: position 0 is ignored and position n opens
				// shops[n-1].
				if(position < 1) return;
				Shop shop = shops.get(position-1);
				Intent detail = new Intent();
				detail.setClass(FindShopActivity.this, DiverShopDetailActivity.class);
				detail.putExtra(IIntentConstant.shop, shop);
				FindShopActivity.this.startActivity(detail);
			}
		});
	}
	
	@Override
	protected void initExtras() {
	}

	protected void initAdapter() {
		shops = new ArrayList<Shop>();
		// The adapter shares the shops list that loadShops fills.
		shopAdapter = new ShopListAdapter(FindShopActivity.this, shops);
		shopListView.getRefreshableView().setAdapter(shopAdapter);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 79 && resultCode == Activity.RESULT_OK){
			if(data != null){
				String text = data.getExtras().getString(getString(R.string.text));
				String code = data.getExtras().getString(getString(R.string.code));
				
				// A text with spaces is re-joined with two spaces per gap. Three parts keep all
				// three, and any other count keeps only the first two; for example, "A B" shows "A
				// B".
				if(text.contains(" ")){
		    		String[] array = text.split(" ");
					if(array.length==3){
						locationText.setText(array[0]+"  "+array[1]+"  "+array[2]);
					}
					else{
						locationText.setText(array[0]+"  "+array[1]);
					}
		    	}
		    	else{
		    		locationText.setText(text);
		    	}
				
				locationIcon.setImageResource(R.drawable.icon_select_location);
				// The area code comes from the code extra, while the area name is the text as
				// displayed.
				searchParams.setAreaCode(code);
				searchParams.setAreaName(locationText.getText().toString());
			}
		}else if(requestCode == 84 && resultCode == Activity.RESULT_OK){
			
			if(data != null){
				ArrayList<Language> selectLanguages = (ArrayList<Language>)data.getSerializableExtra(getString(R.string.data));
				// Only the first returned language is used.
				String text = "" + selectLanguages.get(0).getId();//id
				String code = "" + selectLanguages.get(0).getName();//名字
				if(!TextUtils.isEmpty(code)){
					// A name equal to the nearest-distance or lowest-price label checks that sort
					// button instead, which runs its sort branch and reloads. Any other name
					// becomes the first button's label.
					if(code.equals(getString(R.string.distance_nearest))){
						filterGroup.check(R.id.radio_third);
					}else if(code.equals(getString(R.string.prices_lowest))){
						filterGroup.check(R.id.radio_second);
					}else
						sortRadioFirst.setText(code);
				}
					
				// The id and name are stored whichever branch ran above.
				searchParams.setLanguageId(text);
				searchParams.setLanguageName(code);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
