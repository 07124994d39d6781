/*
 * Loads one page of ActivityBean items from TogetherService for QuestionListView, using the same
 * append-or-replace flow as LoadBarsTask. Rows are matched by getId, and cached posts always come
 * from the key with 4 appended. The md5 step is absent, and onResult never shows the empty layout.
 */
package com.cybedor.diver.view.bar;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * 加载一个问题列表的任务
 * 
 * @packpage: com.cybedor.diver.view.bar
 */
class LoadQuestionsTask extends CachedResultTask {

	final QuestionListView host;

	/** 当前页码: 用于上刷新和下加载逻辑中 */
	private final int page;

	/** 每页显示的数量 */
	private final String pageSize;

	private final String region;

	private final String category;

	private final String subCategory;

	private final String area;

	/** 是否追加 */
	private final boolean append;

	/**
	 * QuestionListView.loadData passes its category, postType, region and local arguments into
	 * region, category, subCategory and area. From QuestionRefreshListener, that gives region =
	 * appointmentFilter, empty category and subCategory, and area = regionId.
	 */
	LoadQuestionsTask(QuestionListView host, int page, String pageSize, String region, String category, String subCategory, String area, boolean append) {
		this.host = host;
		this.page = page;
		this.pageSize = pageSize;
		this.region = region;
		this.category = category;
		this.subCategory = subCategory;
		this.area = area;
		this.append = append;
	}

	@Override
	public ResponseBean compute() {
		return new TogetherService().findTogethers(TApplication.getUserInfo().getUserId(), page + "", pageSize,
				region, category, subCategory, area, "");
	}

	@Override
	public void onSuccess(ResponseBean response) {
		// 显示结束刷新
		host.listView.onRefreshComplete();
		if (host.loadingLayout.getVisibility() == View.VISIBLE)
			host.loadingLayout.setVisibility(View.GONE);
		// 获取列表数据
		@SuppressWarnings("unchecked")
		ArrayList<ActivityBean> _items = (ArrayList<ActivityBean>) response.getObject();

		// Cached entries are read under CACHE_KEY_POST_LIST with 4 appended, whatever filters are
		// set.
		host.cachedItems = CacheStore.loadList(host.prefs, host.context.getString(R.string.CACHE_KEY_POST_LIST)
				+ 4);
		if (host.page == 1) {
			host.items.clear();
		}
		// 追加列表项
		if (append) {
			// 添加之前,先劈除重复数据
			if (!host.items.isEmpty() && host.items.size() > 0 && !_items.toString().equals("[]") && _items.size() > 0) {
				// Before appending, new rows whose non-empty id is already shown are removed; each
				// shown item removes at most one.
				for (int i = 0; i < host.items.size(); i++) {
					for (int j = 0; j < _items.size(); j++) {

						if (!TextUtils.isEmpty(host.items.get(i).getId())
								&& !TextUtils.isEmpty(_items.get(j).getId())
								&& host.items.get(i).getId().equals(_items.get(j).getId())) {
							_items.remove(j);
							break;
						}
					}
				}
			}
			host.items.addAll(_items);
		} else {
			// Cached entries are inserted at indices 0 to n-1, ahead of the server rows, and each
			// must be an ActivityBean for the cast to succeed.
			host.items.clear();
			host.items.addAll(_items);
			if (host.cachedItems != null) {
				if (host.cachedItems.size() > 0) {
					for (int i = 0; i < host.cachedItems.size(); i++) {
						host.items.add(i, (ActivityBean) host.cachedItems.get(i));
					}
				}
			}
		}

		// An empty page disables pull-up; only a first-page request of "10" rows swaps in the
		// empty layout.
		if (_items.toString().equals("[]")) {
			host.listView.setPullUpRefreshEnabled(false);
			if (page == 1 && pageSize.equals("10")) {
				host.listView.setVisibility(View.GONE);
				host.emptyLayout.setVisibility(View.VISIBLE);
			}
		} else {
			host.listView.setPullUpRefreshEnabled(true);
			host.listView.setVisibility(View.VISIBLE);
			host.emptyLayout.setVisibility(View.GONE);
		}

		host.adapter.notifyDataSetChanged();
		// 定位指向下一条
		if (append && !host.items.isEmpty() && host.items.size() > 0 && !_items.toString().equals("[]")
				&& _items.size() > 0) {
			ListView listView = host.listView.getRefreshableView();
			// With 10 rows appended to reach 20, index 9 is selected, the last of the earlier
			// rows.
			listView.setSelection(host.items.size() - _items.size() - 1);
		}
	}

	/**
	 * The cache is read only when host.page is 1 and the size is "10"; the key joins region and
	 * area, which are appointmentFilter and regionId when the refresh listener starts the load.
	 */
	@Override
	public ResponseBean produceResult() {
		// 查询缓存
		if (host.page == 1 && pageSize.equals("10"))
			return loadCachedResult(
					"questionOutService.findQuestionsmoldString:" + region + "local:" + area,
					ActivityBean.class);
		return null;
	}

	@Override
	public void onFailure(ResponseBean response) {
		host.listView.onRefreshComplete();
		// Steps page back after a failed append so that the next pull-up retries the same page.
		if (append && host.page > 1)
			host.page--;
		if (host.loadingLayout.getVisibility() == View.VISIBLE)
			host.loadingLayout.setVisibility(View.GONE);
		// 提示错误信息提示
		ToastUtil.show(host.context, response.getInfo().toString());
	}

	@Override
	public void onResult(ResponseBean response) {
		@SuppressWarnings("unchecked")
		ArrayList<ActivityBean> resultItems = ((ListBean<ActivityBean>) response.getObject())
				.getModelList();

		host.cachedItems = CacheStore.loadList(host.prefs, host.context.getString(R.string.CACHE_KEY_POST_LIST)
				+ 4);
		host.items.clear();
		host.items.addAll(resultItems);

		if (host.cachedItems != null) {
			if (host.cachedItems.size() > 0) {
				for (int i = 0; i < host.cachedItems.size(); i++) {
					host.items.add(i, (ActivityBean) host.cachedItems.get(i));
				}
			}
		}

		// An empty result leaves the list and the empty layout as they were; only a non-empty
		// result shows the list.
		if (!resultItems.toString().equals("[]")) {
			host.listView.setVisibility(View.VISIBLE);
			host.emptyLayout.setVisibility(View.GONE);
		}

		host.adapter.notifyDataSetChanged();
	}
}
