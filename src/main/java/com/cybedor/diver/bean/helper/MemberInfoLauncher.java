package com.cybedor.diver.bean.helper;

import android.content.Context;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.MemberInfoActivity;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * <b>功能描述:</b>跳转到用户信息界面类。
 */
public class MemberInfoLauncher {

	/**
	 * <b>功能描述:</b>根据用户好友状态传递不同参数
	 * 
	 * @param context
	 * @param contact 用户实体
	 */
	public static void launch(final Context context , final ContactBean3 contact){
		// Only states "1" to "4" put a relation type. Any other state, null included, leaves
		// that extra out.
		Bundle bundle = new Bundle();
		
		// UID
		bundle.putString(context.getString(R.string.intent_extra_uid), contact.getAccount());
		
		// 判断关注状态
		if("4".equals(contact.getState())){
			bundle.putInt(context.getString(R.string.label_bundle_infotype), 8);
		}else if("2".equals(contact.getState())){
			bundle.putInt(context.getString(R.string.label_bundle_infotype), 6);
		}else if("3".equals(contact.getState())){
			bundle.putInt(context.getString(R.string.label_bundle_infotype), 7);
		}else if("1".equals(contact.getState())){
			bundle.putInt(context.getString(R.string.label_bundle_infotype), 2);
		}
		// The result comes back under request code 9.
		ActivityNavigator.startActivityForResultWithExtras(context, MemberInfoActivity.class, bundle, 9);
	}

	/** The contact list's name for launch. */
	public static void openMemberInfo(Context context, ContactBean3 contact) {
		launch(context, contact);
	}
}
