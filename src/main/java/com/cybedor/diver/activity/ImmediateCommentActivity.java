/*
 * Collects three star ratings and a text comment for an order and submits them. initViews builds
 * three rows of five stars whose clicks keep descScore, serviceScore and deliveryScore as strings.
 * initExtras fills the shop name, order title and image, and reads the order, shop and goods ids.
 * The submit button sends the ids, scores and text; on success it broadcasts the order id, goods
 * id and comment under LOAD_ORDER_BROADCAST_ACTION and finishes. The top row opens the shop's
 * detail page.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.DiverType;
import com.cybedor.diver.interf.IIntentConstant;
import com.cybedor.diver.net.ApiRequest;
import com.cybedor.diver.net.Response;
import com.cybedor.diver.net.Task;
import com.cybedor.diver.net.TaskExecutor;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

/**
 * 去评论
 *
 */
public class ImmediateCommentActivity extends BaseActivity {

	private TitleView titleView;
	
	//分别是描述，态度，配送
	LinearLayout descStarsLayout,serviceStarsLayout,deliveryStarsLayout;
	EditText commentEdit;
	
	TextView shopNameText;
	private TextView orderTitleText;
	private ImageView goodsImage;
	private RelativeLayout submitLayout;
	private Button submitButton;
	
	String orderId,shopId,goodsId;
	/**
	 * Each score stays "0" until a star in its row is tapped, then holds "1" to "5". An untouched
	 * row is submitted as "0".
	 */
	String descScore="0",serviceScore="0",deliveryScore="0";
	
	/**
	 * Builds stars tagged 0 to 4. A tap selects every star whose tag is at most the tapped one and
	 * deselects the rest; for example, tapping the third star (tag 2) selects three stars and
	 * leaves descScore "3".
	 */
	private void initDescStars(){
		for (int i = 0; i < 5; i++) {
			final ImageView star = new ImageView(this);
			star.setPadding(10, 10, 10, 10);
			star.setTag(i);
			star.setImageResource(R.drawable.icon_order_star_selector);
			star.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					for (int i = 0; i < descStarsLayout.getChildCount(); i++) {
						View item = descStarsLayout.getChildAt(i);
						// Every child of the row must be a star with an Integer tag, since the tag
						// is cast and compared.
						if((Integer)item.getTag() <= Integer.parseInt(star.getTag().toString())){
							item.setSelected(true);
							// This is rewritten for each selected star in turn, so the last one,
							// the tapped star, sets the final score.
							descScore = String.valueOf(Integer.parseInt(item.getTag().toString())+1);
						}else{
							item.setSelected(false);
						}
					}
				}
			});
			descStarsLayout.addView(star);
		}
	}
	
	/**
	 * Same rating row as initDescStars, writing serviceScore.
	 */
	private void initServiceStars(){
		for (int i = 0; i < 5; i++) {
			final ImageView star = new ImageView(this);
			star.setPadding(10, 10, 10, 10);
			star.setTag(i);
			star.setImageResource(R.drawable.icon_order_star_selector);
			star.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					for (int i = 0; i < serviceStarsLayout.getChildCount(); i++) {
						View item = serviceStarsLayout.getChildAt(i);
						if((Integer)item.getTag() <= Integer.parseInt(star.getTag().toString())){
							item.setSelected(true);
							serviceScore = String.valueOf(Integer.parseInt(item.getTag().toString())+1);
						}else{
							item.setSelected(false);
						}
					}
				}
			});
			serviceStarsLayout.addView(star);
		}
	}
	
	/**
	 * Same rating row as initDescStars, writing deliveryScore.
	 */
	private void initDeliveryStars(){
		for (int i = 0; i < 5; i++) {
			final ImageView star = new ImageView(this);
			star.setPadding(10, 10, 10, 10);
			star.setTag(i);
			star.setImageResource(R.drawable.icon_order_star_selector);
			star.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					for (int i = 0; i < deliveryStarsLayout.getChildCount(); i++) {
						View item = deliveryStarsLayout.getChildAt(i);
						if((Integer)item.getTag() <= Integer.parseInt(star.getTag().toString())){
							item.setSelected(true);
							deliveryScore = String.valueOf(Integer.parseInt(item.getTag().toString())+1);
						}else{
							item.setSelected(false);
						}
					}
				}
			});
			deliveryStarsLayout.addView(star);
		}
	}
	
	final void submitComment(){
		TaskExecutor.execute(new Task(this, getString(R.string.submitting), true) {
			
			@Override
			protected Response doInBack() {
				
				// Scores go in the order delivery, service, description, which differs from the
				// field order.
				return ApiRequest.submitOrderComment(shopId, orderId, ""+deliveryScore, ""+serviceScore, 
						""+descScore, commentEdit.getText().toString(), 
						"0", "", "", "", "", "", "", "", "", "", "", "", "", "");
			}
			
			@Override
			protected void onPost(Response result) {
				if(result.success){
					Intent intent = new Intent();
					intent.setAction(DiverType.LOAD_ORDER_BROADCAST_ACTION);
					intent.putExtra(getString(R.string.id), orderId);
					intent.putExtra(getString(R.string.goods_id), goodsId);
					// The comment is read from the box again after the request has finished.
					intent.putExtra(getString(R.string.order_comment), commentEdit.getText().toString());
					sendBroadcast(intent);
					finish();
				}else{
					ToastUtil.show(ImmediateCommentActivity.this, result.info);
				}
			}
		});
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_eval;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView)findViewById(R.id.title_view);
		
		descStarsLayout = (LinearLayout)findViewById(R.id.desc_stars_layout);
		serviceStarsLayout = (LinearLayout)findViewById(R.id.service_stars_layout);
		deliveryStarsLayout = (LinearLayout)findViewById(R.id.delivery_stars_layout);
		commentEdit = (EditText)findViewById(R.id.commit_text);
		shopNameText = (TextView)findViewById(R.id.shop_name_text);
		submitLayout = (RelativeLayout)findViewById(R.id.top_layout);
		orderTitleText = (TextView)findViewById(R.id.title_text);
		goodsImage = (ImageView)findViewById(R.id.order_goods_image);
		submitButton = (Button)findViewById(R.id.submit_button);
		
		initDescStars();
		initServiceStars();
		initDeliveryStars();
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.title_strings));
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		
		submitButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitComment();
			}
		});
		
		submitLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转到店铺信息
				Intent intent = new Intent();
				intent.setClass(ImmediateCommentActivity.this, DiverShopDetailActivity.class);
				// The shop id is passed under the key_id extra.
				intent.putExtra(getString(R.string.key_id), shopId);
				startActivity(intent);
			}
		});
	}
	
	@Override
	protected void initExtras() {
		// The views written below must already have been found by initViews.
		super.initExtras();
		
		if(getIntent().getExtras()!=null)
		{
			shopNameText.setText(getIntent().getExtras().getString(getString(R.string.shop_name)));
			orderTitleText.setText(getIntent().getExtras().getString(getString(R.string.order_title)));
			ImageLoader.loadImage(goodsImage, 0, getIntent().getExtras().getString(getString(R.string.order_image)), "1");
			goodsId = getIntent().getExtras().getString(getString(R.string.goods_id));
			orderId = getIntent().getExtras().getString(getString(R.string.id));
			shopId = getIntent().getExtras().getString(getString(R.string.order_shop_id));
		}
	}
}
