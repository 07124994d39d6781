/*
 * Builds a cancelable dialog whose layout depends on the type string given to the constructor.
 * Type "1" shows a list layout sized to two fifths of the screen height. Type "2" shows an
 * image-and-text layout that wraps its content. init binds only the views that the chosen layout
 * contains. setContent fills the type "2" views, and showFooter swaps the list for a footer in the
 * type "1" layout, so each works only with its own type.
 */
package com.cybedor.diver.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

/**
 * 选择对话框
 * */
public class ChoiceDialog extends Dialog {
	private String type;
	private ListView listView;
	private TextView titleView, textView, footerView;
	private ImageView closeButton, imageView;
	Context context;

	public ChoiceDialog(Context context, String type) {
		super(context, R.style.BugerDialog);
		// type must be stored before init, because init branches on it.
		this.type = type;
		init(context);
	}

	private void bindListViews() {
		titleView = (TextView) findViewById(R.id.tv_dialog_title);
		closeButton = (ImageView) findViewById(R.id.iv_dialog_close);
		listView = (ListView) findViewById(R.id.lv_all_list);
		footerView = (TextView) findViewById(R.id.tv_dialog_footer);
	}

	private void bindImageViews() {
		titleView = (TextView) findViewById(R.id.tv_dialog_title);
		closeButton = (ImageView) findViewById(R.id.iv_dialog_close);
		imageView = (ImageView) findViewById(R.id.iv_dialog_image);
		textView = (TextView) findViewById(R.id.tv_dialog_text);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
		// The image is half the dialog width tall: on a 1080 px screen where 20 dp is 60 px, (1080
		// - 60) / 2 = 510 px. context is already set by init.
		layoutParams.height = (ScreenUtils.getScreenWidth(context) - ScreenUtils
				.dpToPx(context, 20.0F)) / 2;
		imageView.setLayoutParams(layoutParams);
	}

	public ListView getListView() {
		return listView;
	}

	protected void init(Context context) {
		this.context = context;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		Window dialogWindow = getWindow();
		// Removing the decor padding lets the width set below be the visible dialog width.
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

		WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		lp.width = ScreenUtils.getScreenWidth(context)
				- ScreenUtils.dpToPx(context, 20.0F);
		if (type.equals("1")) {
			this.setContentView(R.layout.dialog_all_choice);
			// Division happens first: a 1920 px screen gives 1920 / 5 = 384, times 2 = 768 px.
			lp.height = ScreenUtils.getScreenHeight(context) / 5 * 2;
			bindListViews();
		} else if (type.equals("2")) {
			this.setContentView(R.layout.dialog_all_choice_2);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			bindImageViews();
		}
		dialogWindow.setAttributes(lp);
		// closeButton is bound in both branches; a type other than "1" or "2" binds no views, so
		// it is still null here.
		closeButton.setOnClickListener(new DialogCancelListener(this));
	}

	public void setContent(String desc, String address, int defaultImgId,
			String dataType, String dataId) {
		textView.setText(desc);
		ImageDisplay.displayWithSizeView(
				imageView,
				defaultImgId, address,
				ImageView.ScaleType.CENTER_CROP, "2", null);
		// dataType picks the title. Values outside "1" to "4" keep the layout's title. The same
		// dataType and dataId go to DetailClickListener for image taps.
		if (dataType.equals("1")) {
			titleView.setText(context.getString(R.string.diving_site));
		} else if (dataType.equals("2")) {
			titleView.setText(context.getString(R.string.traffic_diving_site));
		} else if (dataType.equals("3")) {
			titleView.setText(context.getString(R.string.map));
		} else if (dataType.equals("4")) {
			titleView.setText(context.getString(R.string.timeline));
		}
		imageView.setOnClickListener(new DetailClickListener(this, dataId,
				dataType));
	}

	/**
	 * Only for type "1": listView and footerView are bound by bindListViews.
	 */
	public void showFooter() {
		listView.setVisibility(View.GONE);
		footerView.setVisibility(View.VISIBLE);
	}
}
