/*
 * Older shop-detail screen built on a DiverShopDetailBean passed as a parcelable. It shows the
 * cover dimmed, the thumbnail, the remark, and a favorite button with two local checkboxes. A
 * favorite click opens a loading dialog running ShopDetailOldLoadThread with the next status.
 * handleStatusResponse closes the dialog, maps the server's answer back onto shop's status, and
 * refreshes the button and checkboxes.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.DiverShopBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

public class DiverShopDetailOldActivity extends BaseBroadcastActivity
		implements View.OnClickListener {

	private TitleView	titleView;

	private ImageView	coverImage;			//封面图
	private Button		favoriteButton;

	private ImageView	thumbImage;			//缩略图
	private TextView	nameText;

	private CheckBox	favoriteCheck;
	private CheckBox	likeCheck;

	DiverShopBean		shop;
	boolean				favoriteChecked	= false;
	boolean				likeChecked		= false;

	Handler				handler			= new ShopDetailOldHandler(this);

	String toStatusCode(boolean checked) {
		return checked ? "1" : "2";
	}

	private void fadeView(View view, float alpha) {
		// Start and end alpha are equal and the duration is zero, so with fillAfter the view
		// simply stays at that opacity, for example 30% for 0.3f.
		AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
		animation.setDuration(0);
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	/**
	 * The status this code sends and the status it stores differ. The server's "1" is stored as
	 * "1", but "2" is stored as "0", the value onClick and updateStatusUi treat as not favorited.
	 * Any other value keeps the old status. A failed response only shows its info as a toast.
	 */
	void handleStatusResponse(ResponseBean bean) {
		DialogUtil.dismissDialog();
		if (bean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			String status = (String) bean.getObject();
			if ("1".equals(status)) {
				shop.setStatus("1");
			} else if ("2".equals(status)) {
				shop.setStatus("0");
			}
			updateStatusUi(shop.getStatus());
		} else {
			ToastUtil.showToast(this, bean.getInfo());
		}
	}

	private void updateStatusUi(String status) {
		// Falling back to not favorited also clears both local checkbox flags; a "1" status keeps
		// them as they are.
		if ("0".equals(status)) {
			favoriteButton.setText(R.string.favorite_add);
			favoriteChecked = false;
			likeChecked = false;
		} else if ("1".equals(status)) {
			favoriteButton.setText(R.string.favorite_remove);
		}
		favoriteCheck.setChecked(favoriteChecked);
		likeCheck.setChecked(likeChecked);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_diving_shop_detail;
	}

	protected void confirmStatusChange(String status) {
		DialogUtil.showDialog(this, getString(R.string.loading_data),
				new ShopDetailOldLoadThread(this, status));
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_layout);

		coverImage = (ImageView) findViewById(R.id.shop_detail_banner);
		favoriteButton = (Button) findViewById(R.id.shop_detail_collect_button);

		thumbImage = (ImageView) findViewById(R.id.shop_detail_image);
		nameText = (TextView) findViewById(R.id.shop_detail_remark);

		favoriteCheck = (CheckBox) findViewById(R.id.shop_favorite_check);
		likeCheck = (CheckBox) findViewById(R.id.shop_like_check);
	}

	@Override
	protected void initListeners() {
		// The key_bean extra is required, because its name is read right away with no null check.
		shop = (DiverShopBean) getIntent().getParcelableExtra(
				getString(R.string.key_bean));
		titleView.setTitle(shop.getName());
		fadeView(coverImage, 0.3f);
		ImageDisplay.displayWithFlag(coverImage, 0, shop.getCoverPhoto(),
				ImageView.ScaleType.CENTER_CROP, false);
		updateStatusUi(shop.getStatus());

		// The thumbnail is loaded with flag 1, while the cover uses 0.
		ImageDisplay.displayWithFlag(thumbImage, 1, shop.getCoverPhoto(),
				ImageView.ScaleType.CENTER_CROP, false);
		nameText.setText(shop.getRemark());
	}

	@Override
	protected void initData() {
		titleView.setDefaultBackBtn();

		favoriteButton.setOnClickListener(this);
		favoriteCheck.setOnClickListener(this);
		likeCheck.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.shop_detail_collect_button:
				String status = shop.getStatus();
				if ("0".equals(status)) {
					confirmStatusChange("1");
				} else if ("1".equals(status)) {
					confirmStatusChange("2");
				}
				break;
			case R.id.shop_favorite_check:
				// The checkboxes keep their own flags and are set from them, so a click flips the
				// flag and the box together without any request.
				favoriteChecked = !favoriteChecked;
				favoriteCheck.setChecked(favoriteChecked);
				break;
			case R.id.shop_like_check:
				likeChecked = !likeChecked;
				likeCheck.setChecked(likeChecked);
				break;
		}
	}

}
