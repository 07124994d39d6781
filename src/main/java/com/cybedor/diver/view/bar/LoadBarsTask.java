/*
 * Loads one page of question items for BarListView. compute queries QuestionService. onSuccess
 * either appends the page after dropping rows already shown, or replaces the list and puts locally
 * cached posts on top. onFailure rolls back the page counter. onResult rebuilds the list from a
 * ListBean response. onSuccess and onResult both mutate host.items in place and then notify
 * host.adapter.
 */
package com.cybedor.diver.view.bar;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.CryptoUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class LoadBarsTask extends CachedResultTask {

	final BarListView host;

	/** 当前页码: 用于上刷新和下加载逻辑中 */
	private final int page;

	/** 每页显示的数量 */
	private final String keyword;

	/** 是否使用缓存 */
	private final boolean useCache;

	private final String category;
	
	private final String type;

	/** 是否追加 */
	private final boolean refresh;

	/**
	 * keyword holds the page size from BarListView.loadData, and refresh set to true means append.
	 */
	LoadBarsTask(BarListView host, int page, String keyword, boolean useCache, String category,String type, boolean refresh) {
		this.host = host;
		this.page = page;
		this.keyword = keyword;
		this.useCache = useCache;
		this.category = category;
		this.type = type;
		this.refresh = refresh;
	}

	@Override
	public ResponseBean compute() {

		return new QuestionService().findQuestions(TApplication.getUserInfo().getUserId(), page + "", keyword,
				useCache, category, null, type, null, null, null);
	}

	@Override
	public void onSuccess(ResponseBean response) {
		// 显示结束刷新
		host.listView.onRefreshComplete();
		if (host.loadingLayout.getVisibility() == View.VISIBLE)
			host.loadingLayout.setVisibility(View.GONE);
		// 获取列表数据
		@SuppressWarnings("unchecked")
		ArrayList<QuestionBean> _items = (ArrayList<QuestionBean>) response.getObject();

		// Cached posts are read under the CACHE_KEY_POST_LIST string with 4 appended for type "2",
		// and with 2 appended otherwise.
		if (type.equals("2")) {
			host.cachedItems = CacheStore.loadList(host.prefs, host.context.getString(R.string.CACHE_KEY_POST_LIST)
					+ 4);
		} else {
			host.cachedItems = CacheStore.loadList(host.prefs, host.context.getString(R.string.CACHE_KEY_POST_LIST)
					+ 2);
		}
		// The clear depends on host.page, not on this task's page: a pull-down sends page 1 but
		// leaves host.page unchanged.
		if (host.page == 1) {
			host.items.clear();
		}
		// 追加列表项
		if (refresh) {
			// 添加之前,先劈除重复数据
			if (!host.items.isEmpty() && host.items.size() > 0 && !_items.toString().equals("[]") && _items.size() > 0) {
				// Each shown item removes at most one server item that has the same non-empty
				// question id, so an overlapping page appends only its new rows.
				for (int i = 0; i < host.items.size(); i++) {
					for (int j = 0; j < _items.size(); j++) {

						if (!TextUtils.isEmpty(host.items.get(i).getQuestionId())
								&& !TextUtils.isEmpty(_items.get(j).getQuestionId())
								&& host.items.get(i).getQuestionId().equals(_items.get(j).getQuestionId())) {
							_items.remove(j);
							break;
						}
					}
				}
			}
			host.items.addAll(_items);
		} else {
			// Replace path: server rows go in first, then each cached post is inserted at index i,
			// so cached posts sit on top in their stored order.
			host.items.clear();
			host.items.addAll(_items);
			if (host.cachedItems != null) {
				if (host.cachedItems.size() > 0) {
					for (int i = 0; i < host.cachedItems.size(); i++) {
						host.items.add(i, (QuestionBean) host.cachedItems.get(i));
					}
				}
			}
			// 去掉已被服务端返回的缓存项
			if (host.cachedItems != null)
			for (int i = 0; i < _items.size(); i++) {
				// A cached post is removed once a server row's iosId equals the md5 of its
				// toString. Example: cached [A, B] and server [X, Y] give [A, B, X, Y]; if X.iosId
				// is the md5 of B, the list becomes [A, X, Y].
				for (int j = 0; j < host.cachedItems.size(); j++) {
					QuestionBean module = (QuestionBean) host.cachedItems.get(j);
					if (!TextUtils.isEmpty(_items.get(i).getIosId())
							&& _items.get(i).getIosId().equals(CryptoUtils.md5(module.toString()))) {
						host.items.remove(module);
						break;
					}
				}
			}
		}

		// An empty page, including one whose rows were all duplicates, turns pull-up off; the
		// empty layout replaces the list only for a first-page request of exactly "10" rows.
		if (_items.toString().equals("[]")) {
			host.listView.setPullUpRefreshEnabled(false);
			if (page == 1 && keyword.equals("10")) {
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
		if (refresh && !host.items.isEmpty() && host.items.size() > 0 && !_items.toString().equals("[]")
				&& _items.size() > 0) {
			ListView listView = host.listView.getRefreshableView();
			// Selects the row just before the appended block: after appending 10 rows to reach 20,
			// index 9 is selected, the last row of the earlier page.
			listView.setSelection(host.items.size() - _items.size() - 1);
		}
	}

	@Override
	public ResponseBean produceResult() {
		// The cache is used only for the first page with useCache set; its key combines category
		// and type.
		if (host.page == 1 && useCache)
			return loadCachedResult("questionOutService.findQuestionsmoldString:" + category
					+ "type:" + type, QuestionBean.class);
		return null;
	}

	@Override
	public void onFailure(ResponseBean response) {
		host.listView.onRefreshComplete();
		// Undoing the increment made by onLoadMore lets the next pull-up request the same page
		// again.
		if (refresh && host.page > 1)
			host.page--;
		if (host.loadingLayout.getVisibility() == View.VISIBLE)
			host.loadingLayout.setVisibility(View.GONE);
		// 提示错误信息提示
		ToastUtil.show(host.context, response.getInfo().toString());
	}

	@Override
	public void onResult(ResponseBean response) {
		// Unlike in onSuccess, the response object here is a ListBean, and cached posts are not
		// matched against server rows by iosId.
		@SuppressWarnings("unchecked")
		ArrayList<QuestionBean> resultItems = ((ListBean<QuestionBean>) response.getObject()).getModelList();

		if (type.equals("2")) {
			host.cachedItems = CacheStore.loadList(host.prefs, host.context.getString(R.string.CACHE_KEY_POST_LIST)
					+ 4);
		} else {
			host.cachedItems = CacheStore.loadList(host.prefs, host.context.getString(R.string.CACHE_KEY_POST_LIST)
					+ 2);
		}
		host.items.clear();
		host.items.addAll(resultItems);

		if (host.cachedItems != null) {
			if (host.cachedItems.size() > 0) {
				for (int i = 0; i < host.cachedItems.size(); i++) {
					host.items.add(i, (QuestionBean) host.cachedItems.get(i));
				}
			}
		}

		if (resultItems.toString().equals("[]")) {
			host.listView.setVisibility(View.GONE);
			host.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			host.listView.setVisibility(View.VISIBLE);
			host.emptyLayout.setVisibility(View.GONE);
		}

		host.adapter.notifyDataSetChanged();
	}
}
