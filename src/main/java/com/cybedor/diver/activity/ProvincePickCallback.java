package com.cybedor.diver.activity;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.InstitutionBean;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/**
 * 认证机构选择器回调接口
 */
class ProvincePickCallback implements DialogListener {

	final DiverAuthFinishActivity activity;
	
	ProvincePickCallback(final DiverAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int position,
			Object value) {
		activity.orgText.setText(value.toString());		//设置机构
		// position indexes orgList, whose entries must be InstitutionBean.
		activity.orgNo = activity.orgList.get(position).getInstitutionNo();
				
		activity.levelList = activity.orgList.get(position).getLevels();						
		// When the list is non-empty, its first level becomes the default. A null or empty list
		// leaves the previous level text and number in place.
		if (activity.levelList != null && !activity.levelList.isEmpty()) {//防止为null
			if (ApiClient.currentLanguage().equals("zh")) {
				activity.remarkValue = activity.levelList.get(0).getNameZh();//默认显示第一个等级
			} else {
				activity.remarkValue = activity.levelList.get(0).getNameEn();//默认显示第一个等级
			}
			activity.levelText.setText(activity.remarkValue);
			activity.levelNo = activity.levelList.get(0).getLevelNo();
		}
				
		dialog.dismiss();
		activity.photoChanged = true;
	}

}
