/*
 * Request task that creates a new group from the member picker and then opens its chat, with
 * hasInitialized as the guard. compute sets the flag, makes a fresh targetId and calls
 * createGroup; a run while the flag is already set returns null instead. onSuccess requests the
 * group info, broadcasts the group-listener start, records the group as TApplication.serviceUser,
 * saves it and opens GroupChatActivity. onSuccess and onFailure each clear the flag so a later tap
 * can create again.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.groupchat.GroupApi;
import com.cybedor.diver.groupchat.GroupChatActivity;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ConfigStore;
import com.cybedor.diver.util.ToastUtil;

import java.util.Locale;
import java.util.UUID;

class GroupCreateTask extends BaseRequestTask {
	private final Context context;
	final SelectGroupMemberActivity activity;
	GroupCreateTask(SelectGroupMemberActivity activity, final Context context, String identifier, boolean cancelable, Context c) {
		super(context, identifier, cancelable);
		this.activity = activity;
		this.context = c;
	}

	@Override
	public ResponseBean compute() {
		if(!activity.hasInitialized) {
			activity.hasInitialized = true;
			// A random UUID with its dashes removed and lower-cased gives a 32-character hex id.
			// For example, 123e4567-e89b-12d3-a456-426614174000 becomes
			// 123e4567e89b12d3a456426614174000.
			activity.targetId = UUID.randomUUID().toString().replace("-", "").toLowerCase(Locale.getDefault());
			return new GroupApi().createGroup(activity.groupName,activity. portraitPath, TApplication.currentUser.getUsername(), TApplication.currentUser.getNickname(),activity.memberArray.toString(), activity.targetId);
		} else {
			return null;
		}
	}

	@Override
	public void onSuccess(ResponseBean response) {
		// The flag is checked again, so a callback that arrives after it was cleared does nothing.
		if(activity.hasInitialized) {
			activity.requestGroupInfo(activity.targetId);
			// 启动群组监听
			Intent intent = new Intent();
			intent.putExtra(activity.getString(R.string.groupid), activity.targetId);
			intent.putExtra(activity.getString(R.string.groupname), activity.groupName);
			intent.putExtra(activity.getString(R.string.portraitPath), activity.portraitPath);
			intent.setAction("com.cybedor.diver.service.ChatService.startgrouplisenter");
			activity.sendBroadcast(intent);
			
			// serviceUser is replaced by a new bean for the group. The group id serves as both
			// chat object id and username, and chat type is set to "2".
			TApplication.serviceUser = new ChatObjectInfoBean();
			TApplication.serviceUser.setChatObjectId(activity.targetId);
			TApplication.serviceUser.setNick(activity.groupName);
			TApplication.serviceUser.setUsername(activity.targetId);
			TApplication.serviceUser.setPortrait(activity.portraitPath);
			TApplication.serviceUser.setChatType("2");
			ConfigStore.saveConfig(TApplication.serviceUser);
			activity.setResult(Activity.RESULT_OK);
			
			Bundle args = new Bundle();
			// The close_chatpage flag is passed as true in the extras handed to GroupChatActivity.
			args.putBoolean(TApplication.appContext.getString(R.string.close_chatpage), true);
			ActivityNavigator.startActivityClearTop(context, GroupChatActivity.class,args);
			// Clearing the flag last lets a later compute start a new creation.
			activity.hasInitialized = false;
		}
	}

	@Override
	public void onFailure(ResponseBean response) {
		if(activity.hasInitialized) {
			// The toast and the reset happen only while a creation is in progress.
			ToastUtil.showLong(context,response.getInfo());
			activity.hasInitialized = false;
		}
	}

}
