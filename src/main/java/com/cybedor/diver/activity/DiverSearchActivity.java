/*
 * One search screen that serves four result kinds, chosen by a type extra of "1" to "4". Each kind
 * has its own item list, adapter and search task, and only the chosen kind's list and adapter are
 * created, so the other three stay null. initExtras reads the type, and initListeners uses it to
 * attach the matching adapter. The search methods send page, limit and query as strings along with
 * a clear flag. When a detail screen opened from a row returns, the row at the returned position
 * is replaced, or for kind "3" its collect state is flipped. The list is then redrawn and the item
 * and position are passed back through setResult under this screen's own key names.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ArticleListAdapter;
import com.cybedor.diver.adapter.ImageCardAdapter;
import com.cybedor.diver.adapter.ItemAdapter;
import com.cybedor.diver.adapter.ProductGridAdapter;
import com.cybedor.diver.bean.CategoryItem;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class DiverSearchActivity extends BaseBroadcastActivity {
	private TitleView titleView;

	PullToRefreshListView resultList;

	EditText keywordInput;

	/**
	 * Must be set by initExtras before initListeners runs, because that method calls equals on it.
	 */
	String searchType;

	private Bundle extras;

	/**
	 * These four lists and adapters are paired by index. Type "1" uses tours with
	 * ProductGridAdapter, "2" dive sites with ImageCardAdapter, "3" category items with
	 * ItemAdapter, and "4" equipment with ArticleListAdapter.
	 */
	ArrayList<TourBean> typeOneItems;
	ArrayList<DiveSiteBean> typeTwoItems;
	ArrayList<CategoryItem> typeThreeItems;
	ArrayList<EquipmentBean> typeFourItems;

	ProductGridAdapter typeOneAdapter;
	ImageCardAdapter typeTwoAdapter;
	ItemAdapter typeThreeAdapter;
	ArticleListAdapter typeFourAdapter;

	String keyword;
	/**
	 * The current page number, starting at 1.
	 */
	int page = 1;

	final void searchTypeOne(String q, String page, String limit,
			boolean clear) {
		// SearchTourTask fills the type "1" list. The tasks' names do not match the kinds they
		// serve; for example, SearchShopTask fills the dive-site list.
		TaskExecutor.execute(new SearchTourTask(this, this,
				getString(R.string.prompt_querying), true, page, limit, q,
				clear));
	}

	final void searchTypeTwo(String q, String page, String limit, boolean clear) {
		TaskExecutor.execute(new SearchShopTask(this, this,
				getString(R.string.prompt_querying), true, page, limit, q,
				clear));
	}

	final void searchTypeThree(String q, String page, String limit,
			boolean clear) {
		TaskExecutor.execute(new SearchDiveTask(this, this,
				getString(R.string.prompt_querying), true, page, limit, q,
				clear));
	}

	final void searchTypeFour(String q, String page, String limit, boolean clear) {
		TaskExecutor.execute(new SearchServiceTask(this, this,
				getString(R.string.prompt_querying), true, page, limit, q,
				clear));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_search;
	}

	@Override
	protected void initViews() {
		this.titleView = (TitleView) findViewById(R.id.title_bar);
		this.resultList = (PullToRefreshListView) findViewById(R.id.shop_list_view);
		this.keywordInput = (EditText) findViewById(R.id.search_edit_text);
	}

	@Override
	protected void initListeners() {
		this.titleView.setTitle(getString(R.string.prompt_search));

		// Any value other than "1" to "4" attaches no adapter, leaving the list empty.
		if (searchType.equals("1")) {
			typeOneItems = new ArrayList<TourBean>();
			typeOneAdapter = new ProductGridAdapter(this, typeOneItems);
			ListView listView = resultList.getRefreshableView();
			listView.setAdapter(typeOneAdapter);
		} else if (searchType.equals("2")) {
			typeTwoItems = new ArrayList<DiveSiteBean>();
			typeTwoAdapter = new ImageCardAdapter(this, typeTwoItems);
			ListView listView = resultList.getRefreshableView();
			listView.setAdapter(typeTwoAdapter);
		} else if (searchType.equals("3")) {
			typeThreeItems = new ArrayList<CategoryItem>();
			typeThreeAdapter = new ItemAdapter(this, typeThreeItems);
			ListView listView = resultList.getRefreshableView();
			listView.setAdapter(typeThreeAdapter);
		} else if (searchType.equals("4")) {
			typeFourItems = new ArrayList<EquipmentBean>();
			typeFourAdapter = new ArticleListAdapter(this, typeFourItems);
			ListView listView = resultList.getRefreshableView();
			listView.setAdapter(typeFourAdapter);
		}
	}

	@Override
	protected void initData() {
		this.titleView.showBackButton();
		this.titleView.setRightButton(getString(R.string.prompt_search),
				new SearchButtonClickListener(this));
		// The refresh and item-click listeners are attached whatever the type, so they must cope
		// with whichever lists are null.
		resultList.setOnRefreshListener(new SearchPullListener(this));
		ListView listView = resultList.getRefreshableView();
		listView.setOnItemClickListener(new SearchItemClickListener(this));
	}

	@Override
	protected void initExtras() {
		this.extras = this.getIntent().getExtras();
		if (extras != null) {
			// The screens that open search name the type differently; the first present is used.
			for (int key : new int[] {R.string.intent_extra_search_type, R.string.type,
					R.string.page_flag, R.string.tag_search}) {
				// Once a key yields a value, later keys are skipped. A missing key returns null,
				// so the loop goes on to the next name.
				if (searchType == null) {
					this.searchType = extras.getString(getString(key));
				}
			}
		}
		super.initExtras();
	}

	/** The first of the names that the intent holds: each detail screen's backs hand back under their own. */
	private String firstKey(Intent data, int... keys) {
		// Returns null when the intent has none of the given names.
		for (int key : keys) {
			if (data.hasExtra(getString(key))) {
				return getString(key);
			}
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 51 serves type "2". Removing and then adding at the same index replaces the row
		// in place, so the position must lie within typeTwoItems.
		if (requestCode == 51 && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent();
			if (data.getExtras() != null) {
				DiveSiteBean siteBean = (DiveSiteBean) data.getExtras().getSerializable(firstKey(data, R.string.intent_extra_place_bean, R.string.json));
				int position = data.getExtras().getInt(firstKey(data, R.string.intent_extra_position, R.string.list_position));
				typeTwoItems.remove(position);
				typeTwoItems.add(position, siteBean);
				typeTwoAdapter.notifyDataSetChanged();

				intent.putExtra(getString(R.string.intent_extra_position), position);
				intent.putExtra(getString(R.string.intent_extra_place_bean), siteBean);
			}
			// An intent is set as the result even without extras, and in that case it carries no
			// position or bean.
			this.setResult(Activity.RESULT_OK, intent);
		} else if (requestCode == 53 && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent();
			if (data.getExtras() != null) {
				TourBean siteBean = (TourBean) data.getExtras().getSerializable(getString(R.string.intent_extra_place_bean));
				int position = data.getExtras().getInt(getString(R.string.intent_extra_position));
				typeOneItems.remove(position);
				typeOneItems.add(position, siteBean);
				typeOneAdapter.notifyDataSetChanged();

				intent.putExtra(getString(R.string.intent_extra_position), position);
				intent.putExtra(getString(R.string.intent_extra_place_bean), siteBean);
			}
			this.setResult(Activity.RESULT_OK, intent);
		} else if (requestCode == 52 && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent();
			if (data.getExtras() != null) {
				EquipmentBean bean = (EquipmentBean) data.getExtras().getSerializable(firstKey(data, R.string.key_data_name, R.string.json));
				int position = data.getExtras().getInt(firstKey(data, R.string.key_int_name, R.string.list_position));
				typeFourItems.remove(position);
				typeFourItems.add(position, bean);
				typeFourAdapter.notifyDataSetChanged();

				intent.putExtra(getString(R.string.intent_extra_position), position);
				intent.putExtra(getString(R.string.intent_extra_place_bean), bean);
			}
			this.setResult(Activity.RESULT_OK, intent);
		} else if (requestCode == 47 && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent();
			if (data.getExtras() != null) {
				CategoryItem item = (CategoryItem) data.getExtras().getSerializable(firstKey(data, R.string.key_item, R.string.result_item));
				int position = data.getExtras().getInt(firstKey(data, R.string.key_index, R.string.shop_position));
				String collectStatus = "";
				// With an empty list, collectStatus stays "". That never equals "0" or "1", so
				// nothing below changes.
				if(typeThreeItems.size() > 0){
					collectStatus = typeThreeItems.get(position).getCollectStatus();
				}
				
				// flip the local collect state and count when the detail screen changed it
				if(collectStatus == null || !collectStatus.equals(item.getCollectStatus())){
					if(collectStatus != null && "0".equals(collectStatus)){
						typeThreeItems.get(position).setCollectStatus("1");
						typeThreeItems.get(position).setCollectCount(Integer.parseInt(typeThreeItems.get(position).getCollectCount())+1+"");
					}else if(collectStatus != null && "1".equals(collectStatus)){
						typeThreeItems.get(position).setCollectStatus("0");
						typeThreeItems.get(position).setCollectCount(Integer.parseInt(typeThreeItems.get(position).getCollectCount())-1+"");
					}
				}
				
				typeThreeAdapter.notifyDataSetChanged();

				intent.putExtra(getString(R.string.intent_extra_position), position);
				// What is passed back is the item the detail screen returned, not the locally
				// flipped row.
				intent.putExtra(getString(R.string.intent_extra_place_bean), item);
			}
			this.setResult(Activity.RESULT_OK, intent);
		}
		// super is called for every request code, including those not handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
