/*
 * Deletes the current diving-record photo on the server, then rebuilds the browser around the
 * remaining images: a new adapter, the selected page, the indicator dots and the title. When the
 * last image is gone, the activity returns RESULT_OK and closes.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ImageBrowseAdapter;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

class RecordDeleteTask extends BaseRequestTask{

	final ImageBrowseRecordActivity activity;
	private final String detailId;

	RecordDeleteTask(ImageBrowseRecordActivity activity,String detailId) {
		this.activity = activity;
		this.detailId = detailId;
	}

	@Override
	public ResponseBean compute() {
		return new DivingRecordApi().deleteDivingRecordPhoto(detailId);
	}

	@Override
	public void onSuccess(ResponseBean response) {
		ToastUtil.show(activity, response.getInfo().toString());
		// The page index is taken once before anything is removed. The deleted path is read from
		// imagePaths and added to TApplication.pendingValues before that list drops it.
		int currentItem =activity.imagePager.getCurrentItem();
		activity.imageItems.remove(currentItem);
		activity.fromAlbum = true;
		TApplication.pendingValues.add(activity.imagePaths.get(activity.imagePager.getCurrentItem()));
		// The old pages are let go while the list they were built from is still whole.
		activity.imagePager.setAdapter(null);
		activity.imagePaths.remove(currentItem);	
		if(activity.imagePaths.size() > 0){
			Rect outRect = new Rect();
			// The new adapter is sized to the window's visible display frame.
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
			activity.screenWidth = outRect.width();
			activity.screenHeight = outRect.height();
			activity.pagerAdapter = new ImageBrowseAdapter(activity, activity.imagePaths, activity.imagePager, activity.screenWidth, activity.screenHeight);
			activity.imagePager.setAdapter(activity.pagerAdapter);
			// tag is the 1-based page to show after the delete. Deleting index 0 shows the new
			// first image. Deleting index 3 of 4 gives tag 3, the new last image. Deleting index 1
			// of 4 gives tag 2, the image that moved into index 1.
			int tag;
			if(currentItem == 0){
				tag = 1;
			}else if(activity.imagePaths.size() == currentItem){
				tag = activity.imagePaths.size();
			}else{
				tag = currentItem+1;
			}
			activity.imagePager.setCurrentItem(tag-1);
			// With one image left the dots are hidden. Otherwise all dots are rebuilt, 20 by 20 px
			// with a 4 dp left margin, and only the selected one is enabled.
			if(activity.imagePaths != null&&activity.imagePaths.size()==1){	
				activity.indicatorLayout.setVisibility(View.GONE);
			} else{	
				activity.indicatorLayout.removeAllViews();
				for(int i = 0 ; i < activity.imagePaths.size(); i++){
					View v = new View(activity);
					v.setBackgroundResource(R.drawable.png_dotview);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20,20);			
					params.leftMargin = ScreenUtils.dpToPx(TApplication.appContext, 4.0F);
					v.setLayoutParams(params);
					v.setEnabled(false);
					activity.indicatorLayout.addView(v);			
				}
				activity.indicatorLayout.getChildAt(tag-1).setEnabled(true);
			}			
			String formartText = activity.getString(R.string.show_select_size);
			// The title shows tag and the new count, for example 2 and 3.
			activity.titleView.setTitle(String.format(formartText, tag ,activity.imagePaths.size()));
		}else{
			// With the list empty, no views are rebuilt.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	@Override
	public void onFailure(ResponseBean response) {
		// A failure only shows the server's info text; nothing is removed.
		ToastUtil.show(activity, response.getInfo().toString());
	}
}
