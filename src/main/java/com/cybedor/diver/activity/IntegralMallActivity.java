/*
 * Shows the points mall: a list header with the avatar, the current points, links to exchange,
 * records and ranking, and a grid of goods. The goods list is shown by goodsAdapter in
 * categoryGrid inside the header, while the pull-to-refresh ListView itself holds only the header
 * over an empty adapter; its pulls load pages into that grid. pageNo changes only after a page
 * loads, so pull-up asks for pageNo + 1 and a failure needs no rollback. Tapping a goods item
 * opens its detail under request code 110, and an updated item that comes back replaces the old
 * one in place. onResume rewrites the points each time the screen returns.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.GoodsListAdapter;
import com.cybedor.diver.bean.Goods;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.net.ApiRequest;
import com.cybedor.diver.net.Response;
import com.cybedor.diver.net.Task;
import com.cybedor.diver.net.TaskExecutor;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshBase.OnRefreshListener;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 积分商城
 *
 */
public class IntegralMallActivity extends BaseActivity {

	private TitleView titleView;
	
	private ImageView headerImage;
	TextView pointsText;
	private TextView rankText,exchangeText,recordText;
	private GridView categoryGrid;
	
	PullToRefreshListView goodsListView;
	
	ArrayList<Goods> goods;
	GoodsListAdapter goodsAdapter;
	/**
	 * The last page that loaded successfully.
	 */
	int pageNo = 1;
	/**
	 * Same paging rules as the income list: isRefresh clears first, and a failure with status 0
	 * turns pull-up off until a page that loads turns it back on.
	 */
	final void loadGoods(final String page, final String pageSize, final boolean isRefresh){
		TaskExecutor.execute(new Task() {
			
			@Override
			protected Response doInBack() {
				return ApiRequest.getIntegralGoodsList(page, pageSize, "1", "", "", "", "", "1");
			}
			
			@SuppressWarnings("unchecked")
			@Override
			protected void onPost(Response result) {
				if(result.success){
					if(isRefresh){
						goods.clear();
					}
					goods.addAll((ArrayList<Goods>)result.data);
					goodsListView.setPullLoadEnabled(true);
					// Recorded only after success. For example, a pull-up from 2 that loads page
					// "3" sets 3, while a failed "3" leaves 2.
					pageNo = Integer.parseInt(page);
					goodsAdapter.notifyDataSetChanged();
				}else{
					if(Integer.parseInt("" + result.status) == 0){
						goodsListView.setPullLoadEnabled(false);
					}else
						ToastUtil.show(IntegralMallActivity.this, result.info);
				}
				
				goodsListView.onPullDownRefreshComplete();
				goodsListView.onPullUpRefreshComplete();
			}
		});
	}
	
	private void initHeader(){
		// Inflated with no parent, then added as the list header before any adapter is set.
		View header = LayoutInflater.from(this).inflate(R.layout.activity_header_integral_mall, null);
		
		headerImage = (ImageView)header.findViewById(R.id.title_image);
		pointsText = (TextView)header.findViewById(R.id.last_integral_text);
		rankText = (TextView)header.findViewById(R.id.income_rank_text);
		
		exchangeText = (TextView)header.findViewById(R.id.exchange_text);
		recordText = (TextView)header.findViewById(R.id.record_text);
		categoryGrid = (GridView)header.findViewById(R.id.gift_category_grid);
		
		goodsListView.getRefreshableView().addHeaderView(header);
		// This adapter's list is separate and empty, so the ListView's only row is the header.
		goodsListView.getRefreshableView().setAdapter(new GoodsListAdapter(this, new ArrayList<Goods>()));
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_integral_mall;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView)findViewById(R.id.title_view);
		goodsListView = (PullToRefreshListView)findViewById(R.id.listview);
		
		initHeader();
	}

	@Override
	protected void initData() {
		pageNo = 1;
		ImageLoader.loadImage(headerImage, 0, TApplication.getInstance().getHeadUrl(), "1");
		
		titleView.setTitle(getString(R.string.title_integral_mall));
		
		goods = new ArrayList<Goods>();
		goodsAdapter = new GoodsListAdapter(this, goods);
		// The goods grid, not the ListView, is bound to the shared goods list that loadGoods
		// fills.
		categoryGrid.setAdapter(goodsAdapter);
		
		loadGoods("" + pageNo, "10", false);
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		
		exchangeText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(IntegralMallActivity.this, GoodsCategoryActivity.class);
				startActivity(intent);
			}
		});
		
		recordText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(IntegralMallActivity.this, ConversionRecordActivity.class);
				startActivity(intent);
			}
		});
		
		rankText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(IntegralMallActivity.this, RankingActivity.class);
				startActivity(intent);
			}
		});
		
		categoryGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(IntegralMallActivity.this, IntegralMallDetailActivity.class);
				// The grid has no header, so position indexes goods directly. It is passed along
				// so the detail screen can return it.
				intent.putExtra(getString(R.string.data), goods.get(position));
				intent.putExtra(getString(R.string.position), position);
				startActivityForResult(intent, 110);
			}
		});
		
		goodsListView.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onPullDownToRefresh() {
				pageNo = 1;
				loadGoods("" + pageNo, "10", true);
			}

			@Override
			public void onPullUpToRefresh() {
				// Requests the next page without touching pageNo; loadGoods stores it on success.
				loadGoods("" + (pageNo + 1), "10", false);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 110 && resultCode == Activity.RESULT_OK){
			if(data != null){
				// Replaces the item at the returned position with the updated goods, and the grid
				// shows it. position defaults to 0 if missing.
				int position = data.getExtras().getInt(getString(R.string.position), 0);
				Goods nGoods = (Goods)data.getExtras().getSerializable(getString(R.string.data));
				goods.remove(position);
				goods.add(position, nGoods);
				goodsAdapter.notifyDataSetChanged();
				
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, so points changed on other screens show when the user comes back.
		pointsText.setText(TApplication.getInstance().getIntegral());
	}
}
