package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.util.BitmapDrawableUtil;
import com.cybedor.diver.util.ImageGridLayout;

import java.util.ArrayList;

class SubmitSelectionListener implements View.OnClickListener {

	final SelectPhotoActivity activity;

	SubmitSelectionListener(SelectPhotoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View view) {
		// 获取选中集合中的id
		if (activity.hasSelection) {
			// Only reached when hasSelection is set; otherwise the click does nothing.
			ArrayList<Integer> result = new ArrayList<Integer>();
			activity.currentName = "";
			// Paths are comma-joined with no leading comma, e.g. two entries give "p1,p2"; ids in
			// result follow the same key order.
			for (Integer k : activity.selectedPaths.keySet()) {
				result.add(k);

				if (TextUtils.isEmpty(activity.currentName)) {
					activity.currentName += activity.selectedPaths
							.get(k);
				} else {
					activity.currentName += ("," + activity.selectedPaths
							.get(k));
				}
			}
			
			String fileS = new BitmapDrawableUtil().process(activity.currentName);
			
			ImageGridLayout.openImagePreview(activity, (activity.searchEdit.isShown() ? true : false),
					fileS, result);
		}

	}
}
