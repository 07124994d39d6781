/*
 * Shows the points mall's goods in a grid and opens a tapped item's details. initViews finds the
 * title and grid, and initData needs them to bind the adapter. initData then starts one background
 * request whose result is appended to the goods list the adapter shows. initListeners adds the
 * back button and maps a tapped grid position back into that same list.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.GoodsListAdapter;
import com.cybedor.diver.bean.Goods;
import com.cybedor.diver.net.ApiRequest;
import com.cybedor.diver.net.Response;
import com.cybedor.diver.net.Task;
import com.cybedor.diver.net.TaskExecutor;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * The points mall's goods to exchange, all on sale, each opening its details.
 */
public class GoodsCategoryActivity extends BaseActivity {

	private TitleView titleView;
	GridView goodsGrid;
	/**
	 * Passed to the adapter and only ever appended to here, so a grid position indexes the item
	 * the grid shows.
	 */
	ArrayList<Goods> goods = new ArrayList<Goods>();
	GoodsListAdapter goodsAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_goods_category;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		goodsGrid = (GridView) findViewById(R.id.goods_grid);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.goods_category));
		goodsAdapter = new GoodsListAdapter(this, goods);
		goodsGrid.setAdapter(goodsAdapter);
		TaskExecutor.execute(new Task() {
			@Override
			protected Response doInBack() {
				return ApiRequest.getIntegralGoodsList("1", "100", "1", "", "", "", "", "1");
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPost(Response result) {
				if (result.success) {
					// Unchecked cast: the result data for this call is taken to be the goods list.
					// The adapter is then told to redraw the grid.
					goods.addAll((ArrayList<Goods>) result.data);
					goodsAdapter.notifyDataSetChanged();
				} else if (result.status != 0) {
					ToastUtil.show(GoodsCategoryActivity.this, result.info);
				}
			}
		});
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(GoodsCategoryActivity.this, IntegralMallDetailActivity.class);
				// The item and its position go to the details screen under the keys named by these
				// string resources. The screen is started without asking for a result, so nothing
				// comes back here.
				intent.putExtra(getString(R.string.data), goods.get(position));
				intent.putExtra(getString(R.string.position), position);
				startActivity(intent);
			}
		});
	}
}
