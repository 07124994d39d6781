/*
 * Requests one page of tours for the signed-in application user and merges it into TourListView's
 * tours list, then updates the adapter, the pull-up state and the scroll position. The refresh
 * flag is loadTours's append argument: true adds the page after the current rows, and false
 * replaces them. produceResult returns a cached response under a key built from the region or type
 * filter, and onResult uses a response only for the default first page of ten rows.
 */
package com.cybedor.diver.view.explore;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class TourRequestTask extends CachedResultTask{
	final TourListView view;
	private final String page;
	private final String pageSize;
	private final String regionId;
	private final String tourType;
	private final boolean refresh;
	TourRequestTask(TourListView view,String page,String pageSize,String regionId,String tourType,boolean isRefresh){
		this.view = view;
		this.page = page;
		this.pageSize = pageSize;
		this.regionId = regionId;
		this.tourType = tourType;
		this.refresh = isRefresh;
	}
	@Override
	public ResponseBean compute() {
        // The user id comes from the application object, not from the view's userId field.
        return TourRequest.findTours(TApplication.getInstance().getUserId(), page, pageSize, regionId, tourType, "", "");
	}

	@Override
	public void onSuccess(ResponseBean result) {
		if(page.equals("1")&&pageSize.equals("10")){
			OperaSubmitter.submit("03_11");
		}
		
		ListBean listBean = (ListBean)result.getObject();
		
		ArrayList<TourBean> tours= listBean.getModelList();
		
		// While pageIndex is 1 the list is cleared first, so the first append load starts from an
		// empty list.
		if(view.pageIndex==1){
			view.tours.clear();
		}
		if(refresh){
			view.tours.addAll(tours);
		}else{
			view.tours.clear();
			view.tours.addAll(tours);
		}

		if(tours.toString().equals("[]")){
			view.listView.setPullUpRefreshEnabled(false);
			ToastUtil.showToast(view.getContext(), view.context.getString(R.string.nodata));
		}else{
			view.listView.setPullUpRefreshEnabled(true);
		}
		view.listView.onRefreshComplete();
		
		view.adapter.notifyDataSetChanged();



		if(refresh&&!view.tours.isEmpty()&&view.tours.size()>0&&!tours.toString().equals("[]")&&tours.size()>0){
			//定位
			int margin = ScreenUtils.dpToPx(view.getContext(), 20);
			// For a 20 dp margin of 40 px, offset is 60 - 40 = 20,
			// which is then passed to dpToPx as a dp value.
			int offset = 60 - margin;

			// This is the index of the first row of the appended page: 30 tours after adding 10
			// gives 20.
			int postion = view.tours.size()-tours.size();
			view.listView.getRefreshableView().
			setSelectionFromTop(postion, view.listView.getRefreshableView().getScrollY()+
					ScreenUtils.dpToPx(view.getContext(),offset));

		}
	}
	@Override
	public ResponseBean produceResult() {
		String chcheKey;
		// regionId wins over tourType. regionId "5" gives "tourOutService.findToursregionId=5",
		// and with neither filter set the bare key is used.
		if(!TextUtils.isEmpty(regionId)){
			chcheKey = "tourOutService.findToursregionId="+regionId;
		}else if(!TextUtils.isEmpty(tourType)){
			chcheKey = "tourOutService.findTourstype="+tourType;
		}else{
			chcheKey = "tourOutService.findTours";
		}
		return this.loadCachedResult(chcheKey, TourBean.class);
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.showToast(view.getContext(), result.getInfo());
		// Undoes onLoadMore's increment so the failed page is asked for again.
		if(refresh&&view.pageIndex>1){
			view.pageIndex--;
		}
		view.listView.onRefreshComplete();
	}

	@Override
	public void onResult(ResponseBean result) {
		if(page.equals("1")&&pageSize.equals("10")){
			ListBean listBean = (ListBean)result.getObject();
			ArrayList<TourBean> tours= listBean.getModelList();
			view.tours.clear();
			view.tours.addAll(tours);
			view.adapter.notifyDataSetChanged();
		}
	}
}
