package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ScreenUtils;

class TitleMenuClickListener implements View.OnClickListener {

	final SelectPhotoActivity activity;

	TitleMenuClickListener(SelectPhotoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		// Acts as a toggle: a showing popup is dismissed, otherwise it opens below the title bar.
		if (activity.albumPopup!= null && activity.albumPopup.isShowing()) {
			activity.albumPopup.dismiss();
		} else {
			// The arrow points up while open; PopupDismissListener turns it back down on dismiss.
			activity.titleView.setOnTitleRightImage(R.drawable.arrow_xiala_top);
			
			// The popup's top is placed 44dp below the title bar's top, in window coordinates.
			int[] location = new int[2];// 创建一个整形数组，这个数组用来定义坐标
			activity.titleView.getLocationInWindow(location);// 获得标题栏的坐标
			//此时location[0]是x坐标,location[1]是y坐标
			
            if(activity.albumPopup!=null)
            	activity.albumPopup.showAtLocation(v, 0, 
            			0, 
            			location[1] + ScreenUtils.dpToPx(activity, 44.0F));
        }
	}
}
