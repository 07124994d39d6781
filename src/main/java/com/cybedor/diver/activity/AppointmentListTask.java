/*
 * Fetches one page of appointments for the current user and merges it into the activity's shared
 * appointments list, adapter and visibility state. compute runs the request and onSuccess merges
 * the rows, either appending without duplicate ids or replacing them and putting pendingItems in
 * front. produceResult can supply a cached first page, which onResult shows first. onFailure rolls
 * back the activity's page counter. activity.page must be set before the task runs, because the
 * merge, the cache check and the rollback all read it.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads one page of appointments. A cached first page can fill the list, and items stored under
 * CACHE_KEY_POST_LIST+"4" are placed at the top.
 */
class AppointmentListTask extends CachedResultTask {
	final AppointmentDiverActivity activity;
	private final int pageIndex;
	private final String pageSize;
	private final String keyword;
	private final boolean append;
	private final boolean useCache;
	/**
	 * pageIndex is sent to the server as text, and pageSize is also compared against "10". append
	 * chooses between merging and replacing. useCache allows the cached page only while
	 * activity.page is 1.
	 */
	AppointmentListTask(AppointmentDiverActivity activity, int pageIndex, String pageSize, String keyword, boolean append, boolean useCache) {
		super();
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.keyword = keyword;
		this.append = append;
		this.useCache = useCache;
	}

	@Override
	public ResponseBean compute() {
		TogetherService api = new TogetherService();
		// pageIndex becomes a string by concatenation, so 2 is sent as "2". The four trailing
		// empty strings are passed through unchanged.
		return api.findTogethers(TApplication.getUserInfo().getUserId(), pageIndex+"", pageSize, keyword, "", "", "", "");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseBean response) {
		activity.refreshList.onRefreshComplete();
		if( activity.listContainer.getVisibility()==View.VISIBLE ){
			activity.listContainer.setVisibility(View.GONE);
		}
		ArrayList<ActivityBean> list = (ArrayList<ActivityBean>) response.getObject();
		// The page counts as empty only when the list prints as "[]", which is how an empty
		// ArrayList prints.
		boolean pageEmpty = list.toString().equals("[]");
		// pendingItems is reloaded on every success, so the rows placed on top match what is
		// stored at that moment.
		activity.pendingItems = CacheStore.load(activity.prefs, activity.getString(R.string.CACHE_KEY_POST_LIST)+4);
		// A first page always clears the old rows, even when append is true, so a reload of page 1
		// starts from scratch.
		if (activity.page == 1) {
			activity.appointments.clear();
		}

		// For each existing row, the first incoming row with the same non-empty id is dropped
		// before appending. Rows with empty ids are never treated as duplicates. For example,
		// existing ids A,B with incoming B,C appends only C.
		if (append) {
			if (!activity.appointments.isEmpty() && activity.appointments.size() > 0
					&& !list.toString().equals("[]") && list.size()>0) {
				for (int i = 0; i < activity.appointments.size(); i++) {
					for (int j = 0; j < list.size(); j++) {
						if (!TextUtils.isEmpty(activity.appointments.get(i).getId())
								&& !TextUtils.isEmpty(list.get(j).getId())
								&& activity.appointments.get(i).getId().equals(list.get(j).getId())) {
							list.remove(j);
							break;
						}
					}
				}
			}
			activity.appointments.addAll(list);
		} else {
			activity.appointments.clear();
			activity.appointments.addAll(list);
			// Pending items go in at indexes 0..n-1 in their stored order. With pending P1,P2 and
			// page rows R1,R2, the list becomes P1,P2,R1,R2. This only happens on the replace
			// path.
			if ( activity.pendingItems!=null && activity.pendingItems.size()>0 ){
					for ( int i=0; i< activity.pendingItems.size(); i++ ) {
						activity.appointments.add(i,(ActivityBean) activity.pendingItems.get(i));
					}
			}
		}

		// An empty page turns off pull-up loading, and a page with rows turns it back on. Only an
		// empty first page of size "10" switches to the empty layout.
		if (pageEmpty) {
			activity.refreshList.setPullUpRefreshEnabled(false);
			if (pageIndex == 1  && pageSize.equals("10")) {
				activity.refreshList.setVisibility(View.GONE);
				activity.imageMoveView.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
		} else {
			activity.refreshList.setPullUpRefreshEnabled(true);
			activity.refreshList.setVisibility(View.VISIBLE);;
			if ( activity.isReadOnly || activity.isGuest ) {
				activity.imageMoveView.setVisibility(View.GONE);
			} else {
				activity.imageMoveView.setVisibility(View.VISIBLE);
			}
			activity.emptyLayout.setVisibility(View.GONE);
		}
		activity.adapter.notifyDataSetChanged();
		// After appending, the first new row (size minus the new count) is scrolled into place.
		// Its offset is the current scroll plus 60 dp.
		if (append && !activity.appointments.isEmpty() && activity.appointments.size() > 0
				&& !list.toString().equals("[]") && list.size()>0) {
			int dp_60 = 60;
			activity.refreshList.getRefreshableView().setSelectionFromTop(activity.appointments.size() - list.size(),
					activity.refreshList.getRefreshableView().getScrollY() + ScreenUtils.dpToPx(activity, dp_60));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public ResponseBean produceResult() {
		// The cache is consulted only for page 1 with useCache set. The keyword is part of the
		// key, so each search term has its own cached page.
		return activity.page == 1 && useCache ?
				this.loadCachedResult("questionOutService.findQuestionsmoldString:" + keyword + "local:", ActivityBean.class) :
				null;
	}

	@Override
	public void onFailure(ResponseBean response) {
		activity.refreshList.onRefreshComplete();
		// Only a failed append beyond page 1 lowers the counter, so the next load-more asks for
		// the same page number again.
		if (append && activity.page > 1) {
			activity.page--;
		}
		if (activity.listContainer.getVisibility() == View.VISIBLE) {
			activity.listContainer.setVisibility(View.GONE);
		}
		ToastUtil.showLong(activity, response.getInfo().toString());
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(ResponseBean response) {
		// The cached rows replace the appointments, with pending items put in front just as in
		// onSuccess. Unlike onSuccess, an empty cached list leaves the visibility and the pull-up
		// state untouched.
		ListBean result = (ListBean) response.getObject();
		ArrayList list = result.getModelList();
		activity.pendingItems = CacheStore.load(activity.prefs, activity.getString(R.string.CACHE_KEY_POST_LIST)+4);
		activity.appointments.clear();
		activity.appointments.addAll(list);
		if ( activity.pendingItems!=null && activity.pendingItems.size()>0 ){
			for ( int i=0; i< activity.pendingItems.size(); i++ ) {
				activity.appointments.add(i,(ActivityBean) activity.pendingItems.get(i));
			}
		}
		if (!list.toString().equals("[]")) {
			activity.refreshList.setVisibility(View.VISIBLE);;
			if ( activity.isReadOnly || activity.isGuest ) {
				activity.imageMoveView.setVisibility(View.GONE);
			} else {
				activity.imageMoveView.setVisibility(View.VISIBLE);
			}
			activity.emptyLayout.setVisibility(View.GONE);
		}

		activity.adapter.notifyDataSetChanged();
	}
}
