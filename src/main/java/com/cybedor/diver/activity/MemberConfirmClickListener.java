/*
 * Confirm-button handler for the group-member screen, with two paths chosen by sourceType. For "1"
 * it turns each selected friend into a JSON object with userJID and userNickname, collects them in
 * a new memberArray and calls showCreating. For other values it relies on prepareGroupInfo and
 * calls showSubmitting. Either path shows the no-member toast when nothing is chosen.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.view.View.OnClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

import java.util.Iterator;

class MemberConfirmClickListener implements OnClickListener {
	final SelectGroupMemberActivity activity;
	MemberConfirmClickListener(SelectGroupMemberActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if ("1".equals(activity.sourceType)) {
			if (activity.memberAdapter.selectedMap != null&& activity.memberAdapter.selectedMap.size() > 0) {
				// A fresh array on each tap keeps repeated taps from piling up entries.
				activity.memberArray = new JSONArray();
				Iterator<Integer> it = activity.memberAdapter.selectedMap.keySet().iterator();
				while (it.hasNext()) {
					Integer key = it.next();
					try {
						JSONObject jo = new JSONObject();
						jo.put("userJID", activity.memberAdapter.selectedMap.get(key).getUserNo());
						jo.put("userNickname", activity.memberAdapter.selectedMap.get(key).getNickName());
						activity.memberArray.put(jo);
					} catch (JSONException e) {
						// An entry that fails to build is only logged and skipped; the rest are
						// still added.
						e.printStackTrace();
					}
				}
				activity.showCreating(activity);
			} else {
				ToastUtil.showShort(activity, activity.getString(R.string.selected_no_member));
			}
		} else {
			if(activity.prepareGroupInfo()){
				activity.showSubmitting(activity);
			}else{
				ToastUtil.showShort(activity, activity.getString(R.string.selected_no_member));
			}
		}
	}
}
