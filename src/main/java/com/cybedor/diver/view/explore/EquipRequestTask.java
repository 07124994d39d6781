/*
 * Fetches one page of equipment records and merges it into EquipListView's equips list, then
 * refreshes the adapter, the pull-up state and the scroll position. The refresh flag holds
 * loadEquips's append argument: true adds the page after the current rows, and false replaces
 * them. produceResult returns a cached response only for the default first page of ten rows, and
 * onResult puts a response's rows in place of the list.
 */
package com.cybedor.diver.view.explore;


import com.cybedor.diver.R;
import com.cybedor.diver.api.EquipApi;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class EquipRequestTask extends CachedResultTask {
	final EquipListView view;
	private final String page;
	private final String pageSize;
	private final boolean refresh;
	EquipRequestTask(EquipListView view,String page,String pageSize,boolean isRefresh){
		this.view = view;
		this.page = page;
		this.pageSize = pageSize;
		this.refresh = isRefresh;
	}
	@Override
	public ResponseBean compute() {
        return EquipApi.searchEquips(view.userId, view.token, view.cityId, page, pageSize,
                null, null);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		if(page.equals("1")&&pageSize.equals("10")){
			OperaSubmitter.submit("03_12");
		}
		
		ListBean listBean = (ListBean)result.getObject();
		ArrayList<EquipmentBean> equips= listBean.getModelList();
		// While pageIndex is still 1 (no load-more yet), the list is emptied first, so the initial
		// append load does not stack on older rows.
		if(view.pageIndex==1){
			view.equips.clear();
		}
		if(refresh){
			view.equips.addAll(equips);
		}else{
			view.equips.clear();
			view.equips.addAll(equips);
		}
		// An empty page prints as "[]". It turns off pull-up loading and shows the no-data toast.
		if(equips.toString().equals("[]")){
			view.listView.setPullUpRefreshEnabled(false);
			ToastUtil.showToast(view.context, view.context.getString(R.string.nodata));
		}else{
			view.listView.setPullUpRefreshEnabled(true);
		}
		view.listView.onRefreshComplete();
		
		view.adapter.notifyDataSetChanged();
		
		if(refresh&&!view.equips.isEmpty()&&view.equips.size()>0&&!equips.toString().equals("[]")&&equips.size()>0){
			//定位
			
			int position = view.equips.size()-equips.size();
			// position is the first row of the page just appended: with 20 rows after adding 10 it
			// is 10, and that row is placed 60 dp plus the current scrollY below the top.
			view.listView.getRefreshableView().setSelectionFromTop(position, view.listView.getRefreshableView().getScrollY()+ScreenUtils.dpToPx(view.getContext(), 60));
		}
	}
	@Override
	public ResponseBean produceResult() {
		if(page.equals("1")&&pageSize.equals("10")){
			return this.loadCachedResult("equipOutService.searchEquips",EquipmentBean.class);
		}
		return null;		
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.showToast(view.context, result.getInfo());
		// Undoes the increment made by onLoadMore so the same page is asked for again; for
		// example, 3 falls back to 2.
		if(refresh&&view.pageIndex>1){
			view.pageIndex--;
		}
		view.listView.onRefreshComplete();
	}

	@Override
	public void onResult(ResponseBean result) {
		ListBean listBean = (ListBean)result.getObject();
		ArrayList<EquipmentBean> equips= listBean.getModelList();
		view.setEquipContent(equips);
	}
}
