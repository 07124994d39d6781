/*
 * Shows one points-mall goods item and opens the order confirmation for it; the screen shows the
 * name, price text, points needed, stock, cover and spec list. The goods come from the intent's
 * data extra, or are loaded by id when an id extra is present. A redeem-success broadcast, as sent
 * by GoodsOrderConfirmActivity, updates the stock and exchange count and sets redeemed. The back
 * button then returns the updated goods and its position as RESULT_OK, so the mall can swap its
 * item. showToast shows a short-lived centred popup that handler dismisses after a delay.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.SpecAdapter;
import com.cybedor.diver.bean.Goods;
import com.cybedor.diver.net.ApiRequest;
import com.cybedor.diver.net.Response;
import com.cybedor.diver.net.Task;
import com.cybedor.diver.net.TaskExecutor;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.util.SpanUtil;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.TitleView;

/**
 * 积分商城商品详情
 * 
 */
public class IntegralMallDetailActivity extends BaseActivity {

	private TitleView titleView;

	private ImageView coverImage;
	private TextView nameText, descText, priceText, stockText;
	private CaculSizeListView specListView;
	private Button exchangeButton;

	PopupWindow popupWindow;

	Goods goods;
	/**
	 * Echoed back to the caller so it knows which list item to replace.
	 */
	int position;
	/**
	 * A non-empty id makes initData load the goods by id instead of using the passed object.
	 */
	String goodsId = "";
	
	/**
	 * Set by the redeem broadcast; only then does the back button return a result.
	 */
	boolean redeemed = false;

	/**
	 * Shows a focusable popup centred on screen and dismisses it after 2000 ms. Each call first
	 * dismisses the popup still showing and its pending dismiss, then replaces popupWindow.
	 */
	final void showToast(final String toast) {

		View render = getLayoutInflater().inflate(R.layout.popup_light_tip, null);
		TextView toastText = (TextView) render.findViewById(R.id.toast_text);
		toastText.setText(toast);
		if (popupWindow != null) {
			handler.removeCallbacks(hidePopupTask);
			popupWindow.dismiss();
		}
		popupWindow = new PopupWindow(render, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

		handler.postDelayed(hidePopupTask, 2000);
	}

	/**
	 * Dismisses whichever popup popupWindow refers to when it runs. showToast and onDestroy cancel
	 * it before replacing or dropping that popup.
	 */
	Runnable hidePopupTask = new Runnable() {

		@Override
		public void run() {
			popupWindow.dismiss();
		}
	};
	@SuppressWarnings("deprecation")
	Handler handler = new Handler(){

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
		}
		
	};

	final void fillData() {
		if (goods != null) {
			nameText.setText(goods.getName());
			descText.setText(goods.getPrice());
			// The colour span starts after the need_points label, so only the symbol and the
			// points figure are coloured.
			String needPoints = getString(R.string.need_points) + getString(R.string.symbol)
					+ goods.getIntegral();
			SpannableString spannableString = new SpannableString(needPoints);
			priceText.setText(SpanUtil.setColorSpan(spannableString, getString(R.string.need_points).length(),
					spannableString.length()));
			stockText.setText(getString(R.string.left_stock) + goods.getStock());

			// A stock of "0" disables exchanging; any other value leaves the button as it is.
			if ("0".equals(goods.getStock())) {
				exchangeButton.setEnabled(false);
			}

			ImageLoader.displayImage(coverImage, 0, goods.getImageUrl(), ScaleType.CENTER_CROP, false);

			// The spec list gets an adapter only when there is at least one spec.
			if (goods.getSpecList() != null && goods.getSpecList().size() > 0) {
				SpecAdapter specAdapter = new SpecAdapter(this, goods.getSpecList());
				specListView.setAdapter(specAdapter);
			}
		}
	}

	final void loadDetail() {
		TaskExecutor.execute(new Task(this, getString(R.string.waiting), false) {

			@Override
			protected Response doInBack() {
				// Reloads using the id of the goods already held, so goods must not be null here.
				return ApiRequest.getGoodsDetail(goods.getId());
			}

			@Override
			protected void onPost(Response result) {
				if (result.success) {
					goods = (Goods) result.data;
					fillData();
				}else
					showToast("" + result.info);
			}
		});
	}
	/**
	 * 通过id加载积分商品的详情
	 */
	private void loadDetailByid() {
		TaskExecutor.execute(new Task() {

			@Override
			protected Response doInBack() {
				return ApiRequest.getGoodsDetail(goodsId);
			}

			@Override
			protected void onPost(Response result) {
				if (result.success) {
					goods = (Goods) result.data;
				}else
					goods = null;
				// With goods null after a failure, fillData changes nothing and the views keep
				// their layout defaults.
				fillData();
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bottom;
	}

	@Override
	protected void onDestroy() {
		// Cancels the pending dismiss and closes the popup, so neither outlives the activity.
		handler.removeCallbacks(hidePopupTask);
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		if("com.cybedor.diver.activity.redeemsuccess".equals(intent.getAction())){
			String stock = intent.getStringExtra(getString(R.string.remaining_stock));
			// An empty or missing stock leaves everything unchanged apart from passing the
			// broadcast to super.
			if(!TextUtils.isEmpty(stock)){
				redeemed = true;
				if("0".equals(stock)){
					exchangeButton.setEnabled(false);
				}
				goods.setStock(stock);
				// The exchange count must parse as an integer; for example, "12" becomes "13".
				int exchange = Integer.parseInt(goods.getExchangeCount()) + 1;
				goods.setExchangeCount(String.valueOf(exchange));
				
				stockText.setText(getString(R.string.left_stock) + stock);
			}
		}
		super.onBroadcastReceived(context, intent);
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		coverImage = (ImageView) findViewById(R.id.cover_image);
		nameText = (TextView) findViewById(R.id.name_text);
		descText = (TextView) findViewById(R.id.desc_text);
		priceText = (TextView) findViewById(R.id.price_text);
		stockText = (TextView) findViewById(R.id.stock_text);
		exchangeButton = (Button) findViewById(R.id.detail_exchange_button);
		specListView = (CaculSizeListView) findViewById(R.id.listview_spec);
	}

	@Override
	protected void initData() {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
		// The cover is given a 3:2 shape; for example, a 1080-pixel-wide screen gives a 720-pixel
		// height.
		params.height = (int) (DensityUtil.getScreenWidth(this) / 1.5);
		titleView.setTitle(getString(R.string.goods_detail));
		// TextUtils.isEmpty also treats a null id as empty, and getString returns null when the
		// extra is absent.
		if (TextUtils.isEmpty(goodsId)) {
			fillData();
		} else {
			loadDetailByid();
		}
	}

	@Override
	protected void initListeners() {
		titleView.setBackBtn(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(redeemed){
					// Reuses the launching intent as the result. It adds the exchange count under
					// the remaining_stock key, the updated goods, and the position read in
					// initExtras.
					Intent intent = getIntent();
					intent.putExtra(getString(R.string.remaining_stock), goods.getExchangeCount());
					intent.putExtra(getString(R.string.data), goods);
					intent.putExtra(getString(R.string.position), position);
					setResult(RESULT_OK, intent);
				}
				finish();
			}
		});

		exchangeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(IntegralMallDetailActivity.this, GoodsOrderConfirmActivity.class);
				// Only the goods are passed, so GoodsOrderConfirmActivity reads show_address as
				// false and hides its address block.
				intent.putExtra(getString(R.string.data), goods);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			goods = (Goods) bundle.getSerializable(getString(R.string.data));
			// getInt returns 0 when the position extra is absent.
			position = bundle.getInt(getString(R.string.position));
			goodsId = bundle.getString(getString(R.string.id));
		}
		super.initExtras();
	}
}
