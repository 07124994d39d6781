/*
 * Fetches a ranking board for the current user through PartnerRequest.findRanking and loads it
 * into RankingActivity. A fresh result is saved into monthList or allList according to rankType,
 * then copied into the shared weekList that the adapter shows. It also fills the top three and
 * sets the header. A cached result only refills weekList and refreshes the adapter, and failures
 * are only logged.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.text.Html;

import com.cybedor.diver.R;
import com.cybedor.diver.api.PartnerRequest;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.RankBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.DateUtils;

import java.util.ArrayList;

/**
 * 加载排行榜数据的后台任务
 */
class RankingLoader extends CachedResultTask {

	final RankingActivity activity;
	private final boolean includeSelf;
	/**
	 * Board type: "2" fills monthList and "1" fills allList; the value also ends the cache key.
	 */
	private final String rankType;

	RankingLoader(RankingActivity activity, Context context, String cacheKey, boolean cancelable, boolean includeSelf,
			String rankType) {
		// Context, cache key and cancel flag go to CachedResultTask.
		super(context, cacheKey, cancelable);
		this.activity = activity;
		this.includeSelf = includeSelf;
		this.rankType = rankType;
	}

	@Override
	public ResponseBean compute() {
		return new PartnerRequest().findRanking(TApplication.getCurrentUser().getUserNo(), includeSelf, rankType);
	}

	@Override
	public void onSuccess(ResponseBean resp) {
		// Here the model is cast directly to an ArrayList, while onResult reads it from a
		// ListBean.
		ArrayList<RankBean> modelList = (ArrayList<RankBean>) resp.getModel();
		// 按榜单类型保存数据列表
		if (this.rankType.equals("2")) {
			this.activity.monthList.clear();
			this.activity.monthList.addAll(modelList);
		} else if (this.rankType.equals("1")) {
			this.activity.allList.clear();
			this.activity.allList.addAll(modelList);
		}
		// 设置表格数据列表
		this.activity.weekList.clear();
		this.activity.weekList.addAll(modelList);
		// 设置前三名的排行信息
		this.activity.bindTopThree(this.activity.weekList, this.rankType);
		// 末项计数为-1时显示提示文字
		if (this.activity.weekList.get(this.activity.weekList.size() - 1).getCount().equals("-1")) {
			this.activity.headerTitle.setText(R.string.bank_msg_tip);
		} else {
			String monthDate = this.activity.weekList.get(this.activity.weekList.size() - 1).getRanking();
			monthDate = String.format(this.activity.getString(R.string.ranking_date), DateUtils.formatDate(monthDate, 2));
			this.activity.headerTitle.setText(Html.fromHtml(monthDate));
		}
		this.activity.rankingAdapter.notifyDataSetChanged();
		
	}

	@Override
	public ResponseBean produceResult() {
		// findRanking caches each board under the method name and its rankType.
		return loadCachedResult("questionOutService.fingRanking" + rankType, RankBean.class);
	}

	@Override
	public void onFailure(ResponseBean resp) {
		CrashReporter.logTrace("get bar list fail");
	}

	@Override
	public void onResult(ResponseBean resp) {
		// Only weekList and the adapter are updated, so monthList, allList, the top three and the
		// header keep their earlier state.
		ArrayList<RankBean> modelList = ((ListBean) resp.getModel()).getModelList();
		this.activity.weekList.clear();
		this.activity.weekList.addAll(modelList);
		this.activity.rankingAdapter.notifyDataSetChanged();
	}
	
}
