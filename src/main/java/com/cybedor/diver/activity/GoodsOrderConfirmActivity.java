/*
 * Confirms a points exchange of one goods item, with receiver name, phone and address when they
 * are required. initExtras reads the goods, a preset Address and the showAddress flag from the
 * intent. initData shows or hides the address block by that flag, and fillData writes the goods
 * and address into the views. The address picker, under request code 111, refills the three
 * receiver fields, and the submit button validates them only when showAddress is set. submitOrder
 * sends the fields as they stand and, on success, lowers the user's points, broadcasts the
 * remaining stock and opens the pay-success screen.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.Address;
import com.cybedor.diver.bean.Goods;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.DiverType;
import com.cybedor.diver.interf.HintMessage;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.net.ApiRequest;
import com.cybedor.diver.net.Response;
import com.cybedor.diver.net.Task;
import com.cybedor.diver.net.TaskExecutor;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.util.StringUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

/**
 * 填写商品订单确认页面
 *
 */
public class GoodsOrderConfirmActivity extends BaseActivity {

	private TitleView titleView;
	
	private LinearLayout addressLayout;
	private RelativeLayout addressSelectLayout;
	private ImageView goodsImage;
	private TextView goodsNameText;
	private TextView goodsPriceText;
	private TextView receiverText;
	private TextView phoneText;
	private TextView addressText;
	private TextView quantityText;
	private TextView submitText;
	
	Goods goods;
	Address address;
	
	/**
	 * Read from the show_address extra; it is false when the extra is absent.
	 */
	private boolean showAddress;
	
	/**
	 * Snapshots of the receiver fields, taken on the UI thread in submitOrder so the background
	 * request reads fields rather than views.
	 */
	String receiverName,receiverPhone,receiverAddress;
	
	private void fillData(){
		if(goods != null){
			// The price is formatted to two decimals and coloured through HTML markup, which
			// Html.fromHtml then renders.
			String desc = String.format(getString(R.string.goods_price_desc), DateUtils.formatColorNumber(goods.getPrice(), 2, "#FD7B24"));
			goodsPriceText.setText(Html.fromHtml(desc));
			goodsNameText.setText(goods.getName());
			ImageLoader.displayImage(goodsImage, 0, goods.getImageUrl(), ScaleType.CENTER_CROP, true);
			
			// The total line shows the unit price unchanged.
			String quantity = String.format(getString(R.string.total_price), DateUtils.formatNumber(goods.getPrice(), 2));
			quantityText.setText(Html.fromHtml(quantity));
		}
		// A preset address fills the receiver fields; without one they keep what the layout gives
		// them.
		if(address != null){
			receiverText.setText(address.getName());
			phoneText.setText(address.getPhone());
			addressText.setText(address.getAddress());
		}
	}
	
	final void submitOrder(){
		// The fields are read even when the address block is hidden, so the request then carries
		// whatever the views hold.
		receiverName = receiverText.getText().toString();
		receiverPhone = phoneText.getText().toString();
		receiverAddress = addressText.getText().toString();
		
		TaskExecutor.execute(new Task(this, getString(R.string.waiting), false) {
			
			@Override
			protected Response doInBack() {
				
				return ApiRequest.submitGoodsOrder(goods.getId(), "1", "0", "", receiverName, receiverPhone, receiverAddress);
			}
			
			@Override
			protected void onPost(Response result) {
				if(result.success){
					// The goods' points come off the user's, which the mall shows when it is back.
					UserInfo user = TApplication.getUserInfo();
					// For example, points "120" and integral "30" store "90".
					user.setPoints(String.valueOf(DateUtils.toInt(user.getPoints()) - DateUtils.toInt(goods.getIntegral())));
					// The goods' details read the stock left after this exchange.
					Intent redeemed = new Intent("com.cybedor.diver.activity.redeemsuccess");
					// For example, stock "5" sends "4"; stock must parse as an integer.
					// IntegralMallDetailActivity listens for this action.
					redeemed.putExtra(getString(R.string.remaining_stock), String.valueOf(Integer.parseInt(goods.getStock()) - 1));
					sendBroadcast(redeemed);
					Intent intent = new Intent();
					intent.setClass(GoodsOrderConfirmActivity.this, PaySuccessActivity.class);
					intent.putExtra(getString(R.string.flag), DiverType.PAY_SRC_FROM_INTEGRAL_PAY);
					startActivity(intent);
					// Finishing removes the confirmation screen, so back does not return to an
					// order already placed.
					finish();
				}else{
					ToastUtil.show(GoodsOrderConfirmActivity.this, result.info);
				}
			}
		});
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_confirm;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView)findViewById(R.id.title_view);
		addressLayout = (LinearLayout)findViewById(R.id.layout_address_desc);
		addressSelectLayout = (RelativeLayout)findViewById(R.id.address_select_layout);
		goodsImage = (ImageView)findViewById(R.id.goods_image);
		goodsNameText = (TextView)findViewById(R.id.goods_name_text);
		goodsPriceText = (TextView)findViewById(R.id.goods_price_text);
		receiverText = (TextView)findViewById(R.id.receiver_text);
		phoneText = (TextView)findViewById(R.id.phone_text);
		addressText = (TextView)findViewById(R.id.address_text);
		submitText = (TextView)findViewById(R.id.submit_text);
		quantityText = (TextView)findViewById(R.id.quantity_text);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.title_order_confirm));
		
		//是否需要用户填地址接收者信息
		if(showAddress){
			addressLayout.setVisibility(View.VISIBLE);
		}else{
			addressLayout.setVisibility(View.GONE);
		}
		
		fillData();
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();

		addressSelectLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(GoodsOrderConfirmActivity.this, AddressActivity.class);
				intent.putExtra(getString(R.string.flag), DiverType.CHOOSE_RECIVIER_INFO);
				// The chosen receiver comes back in onActivityResult under request code 111.
				startActivityForResult(intent, 111);
			}
		});
		
		submitText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//判断是否填写地址信息
				String receiverName = null;
				String phone = null;
				String address = null;

				// Checks run in the order name, phone, address and stop at the first failure. An
				// empty phone and a phone failing isMobileNumber show the same hint.
				if (showAddress) {
					receiverName = receiverText.getText().toString();
					phone = phoneText.getText().toString();
					address = addressText.getText().toString();

					if (TextUtils.isEmpty(receiverName)) {
						ToastUtil.show(GoodsOrderConfirmActivity.this, HintMessage.ORDER_PAY_HINT_NAME);
						return;
					}
					if (TextUtils.isEmpty(phone)) {
						ToastUtil.show(GoodsOrderConfirmActivity.this, HintMessage.ORDER_PAY_HINT_PHONE);
						return;
					} else {
						if (!StringUtil.isMobileNumber(phone)) {
							ToastUtil.show(GoodsOrderConfirmActivity.this, HintMessage.ORDER_PAY_HINT_PHONE);
							return;
						}
					}
					if (TextUtils.isEmpty(address)) {
						ToastUtil.show(GoodsOrderConfirmActivity.this, HintMessage.ORDER_PAY_HINT_ADDRESS);
						return;
					}
				}
				submitOrder();
			}
		});
	}
	
	@Override
	protected void initExtras() {
		Bundle intent = getIntent().getExtras();
		if (intent != null) {
			goods = (Goods)intent.getSerializable(getString(R.string.data));
			address = (Address)intent.getSerializable(getString(R.string.address));
			showAddress = intent.getBoolean(getString(R.string.show_address));
		}
		super.initExtras();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Replaces the address and the three fields that submitOrder later reads.
		if (requestCode == 111 && resultCode == Activity.RESULT_OK){
			if(data != null){
				address = (Address)data.getSerializableExtra(getString(R.string.address));
				this.receiverText.setText(address.getName());
				this.phoneText.setText(address.getPhone());
				this.addressText.setText(address.getAddress());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
