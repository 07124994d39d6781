/*
 * Lets the user pick dive partners from a grid. initExtras turns the partners already chosen into
 * the comma-ended id string selectedIds and empties the list. loadPartners then shows a loading
 * dialog that runs PartnerLoadRunnable on a new thread. handleResponse closes the dialog and, on
 * success, marks each fetched partner whose number is in selectedIds before binding the grid.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.DiverListAdapter2;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * @Title DiverPartnerActivity
 */
public class DiverPartnerActivity extends BaseBroadcastActivity {

	private TitleView titleView; /* the titleView */
	private GridView gridView; /* the gridview */
	DiverListAdapter2 adapter; /* the adapter */
	private String selectedIds = "";
	ArrayList<DivePartnerBean> partners = new ArrayList<DivePartnerBean>();

	Handler handler = new PartnerMessageHandler(this);

	@Override
	protected int getLayoutResId() {
		return R.layout.diver_market_partner_layout;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title); /* title */
		this.gridView = (GridView) findViewById(R.id.filter_select_action_grid_view); /* grid */
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.key_title_diver_partner);
		loadPartners();
	}

	private void loadPartners() {
		DialogUtil.showDialog(this, getString(R.string.loading_text),
				new Thread(new PartnerLoadRunnable(this))); /* 显示加载框 */
	}

	final void handleResponse(ResponseBean response) {
		DialogUtil.dismissDialog(); /* 关闭加载框 */
		if (response.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) { /* 请求成功 */
			ListBean requestResult = (ListBean) response.getObject();
			partners = (ArrayList<DivePartnerBean>) requestResult
					.getModelList();
			for (DivePartnerBean item : partners) {
				// A leading comma is added so each id is matched whole. With selectedIds "3,17,"
				// the text is ",3,17,", which contains ",17," but not ",7,".
				if (("," + selectedIds).contains("," + item.getPartnerNo() + ",")) {
					item.setCheck(true);
				}
			}
			adapter = new DiverListAdapter2(this, partners);
			gridView.setAdapter(adapter);
		} else { /* 页面加载初始数据失败 */
			// On failure the server's message is shown and the grid keeps any adapter it already
			// had.
			ToastUtil.show(this, response.getInfo());
		}
	}

	@Override
	protected void initData() {
		titleView.setDefaultBackBtn();
		titleView
				.setRightTextBtn(getString(R.string.key_ok), new PartnerSelectConfirmListener(
						this)); /* 提交按钮的点击事件 */
		gridView.setOnItemClickListener(new PartnerItemClickListener(this)); /* ListItem点击事件 */
	}

	@Override
	protected void initExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			/*
			 * get the data that has already selected , store the data to
			 * partners
			 */
			partners = (ArrayList<DivePartnerBean>) extras
					.getSerializable(getString(R.string.key_data_name));
		}
		// Without extras, partners is the empty initial list, so selectedIds stays empty and no
		// partner is pre-marked.
		for (DivePartnerBean partner : partners) { /* store the Partner ids to selectedIds */
			selectedIds += partner.getPartnerNo() + ",";
		}
		// Cleared once its ids are taken; handleResponse assigns a new list on success.
		partners.clear(); /* 清空 */
	}
}
