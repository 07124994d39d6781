/*
 * Handles the action button of a request row by broadcasting an intent whose action and extras
 * depend on the row's getLastLoginTime code. Codes "2", "5" and "6" each map to an action string
 * under the ChatService name, and extra keys are read from string resources, so receivers must use
 * the same resource strings. Bean fields map to extras exactly as written here; for example,
 * getPassword goes to the head-url key for "2" but to the group-id key for "5" and "6".
 */
package com.cybedor.diver.adapter;

import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ConfigBean;

class FriendActionClickListener implements View.OnClickListener {
	private final int position;
	private final ConfigBean item;
	final FriendRequestAdapter adapter;
	
	FriendActionClickListener(FriendRequestAdapter adapter, ConfigBean item, int position) {
		this.adapter = adapter;
       this.item = item;
       this.position = position;
   }
   
   public void onClick(View view) {
       Intent intent = new Intent();
       // equals is called on the code itself, so a null code throws here.
       if(item.getLastLoginTime().equals("2")) {
           intent.setAction("com.cybedor.diver.service.ChatService.verifyfriend");
           intent.putExtra(adapter.context.getString(R.string.intent_head_url), item.getPassword());
           intent.putExtra(adapter.context.getString(R.string.intent_nick_name), item.getPhone());
           intent.putExtra(adapter.context.getString(R.string.intent_position), position);
       } else if (item.getLastLoginTime().equals("5")) {
       	intent.setAction("com.cybedor.diver.service.ChatService.agreeaddgroup");
           intent.putExtra(adapter.context.getString(R.string.intent_key_groupid), item.getPassword());
           intent.putExtra(adapter.context.getString(R.string.intent_head_url), item.getPhone());
           intent.putExtra(adapter.context.getString(R.string.intent_key_userid), item.getAddress());
           intent.putExtra(adapter.context.getString(R.string.intent_position), position);
           intent.putExtra(adapter.context.getString(R.string.intent_key_name), item.getVersion());
           intent.putExtra(adapter.context.getString(R.string.intent_key_msgchat), item.getSessionKey());
       } else if (item.getLastLoginTime().equals("6")) {
       	intent.setAction("com.cybedor.diver.service.ChatService.receiveinvite");
           intent.putExtra(adapter.context.getString(R.string.intent_key_groupid),
                           item.getPassword());
           intent.putExtra(adapter.context.getString(R.string.intent_position), position);
           intent.putExtra(adapter.context.getString(R.string.intent_phone), item.getPhone());
           intent.putExtra(adapter.context.getString(R.string.intent_invite_name), item.getSessionKey());
           intent.putExtra(adapter.context.getString(R.string.intent_key_name), item.getDeviceToken());
       }
       // For any code other than "2", "5" or "6", the intent is broadcast with no action and no
       // extras.
       adapter.context.sendBroadcast(intent);
   }
}
