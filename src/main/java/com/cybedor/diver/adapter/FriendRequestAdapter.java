/*
 * Shows pending friend and group requests as rows with an avatar, name, message and action button,
 * whose text and state follow each ConfigBean's getLastLoginTime code. Each bind attaches a
 * ProfileClickListener to the row and a FriendActionClickListener to the button. For codes "2",
 * "5" and "6", the adapter reads requestIds from its context, which must then be a
 * NewFriendsActivity. All binding after the holder setup runs in one try block, so a failed cast
 * or a null field only prints a stack trace and leaves the rest of that row as it was.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.NewFriendsActivity;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class FriendRequestAdapter extends BaseAdapter {
    Context context;
    private ArrayList<ConfigBean> items;
    
    public FriendRequestAdapter(Context context, ArrayList<ConfigBean> items) {
        this.context = context;
        this.items = items;
    }
    
    public int getCount() {
        return items.size();
    }
    
    public Object getItem(int position) {
        // Returns null for every position, so callers cannot fetch beans through getItem.
        return null;
    }
    
    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        
        if (convertView == null) {
            holder = new FriendViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.friend, parent, false);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameText);
            holder.messageText = (TextView) convertView.findViewById(R.id.messageText);
            holder.actionButton = (Button) convertView.findViewById(R.id.actionButton);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        // Tags the avatar with this bind's position, replacing the tag from whatever position the
        // recycled view held before.
        holder.avatar.setTag(Integer.valueOf(position));
        
        try {
            final ConfigBean item = items.get(position);
            convertView.setOnClickListener(new ProfileClickListener(this, item));
            
            holder.nameText.setText(item.getSessionKey());
            
            // The message depends on the code: "5" and "6" format the group strings with
            // getAddress; otherwise a non-empty getSecret is shown, and an empty one falls back to
            // the session key plus the friend_request string.
            if (item.getLastLoginTime().equals("5")) {
                holder.messageText.setText(String.format(context.getString(R.string.friend_group), item.getAddress()));
            } else if (item.getLastLoginTime().equals("6")) {
            	holder.messageText.setText(String.format(context.getString(R.string.group_add_group), item.getAddress()));
            } else if (TextUtils.isEmpty(item.getSecret())) {
                holder.messageText.setText(item.getSessionKey() + " " + context.getString(R.string.friend_request));
            } else {
                holder.messageText.setText(item.getSecret());
            }
            
            ImageDisplay.displayThumbnail(holder.avatar, position, item.getDeviceToken(), "2");
            
            // Codes "2", "5" and "6" get an enabled request button unless, for code "2", getEmail
            // matches an entry of requestIds.
            if (item.getLastLoginTime().equals("2") || item.getLastLoginTime().equals("5") || item.getLastLoginTime().equals("6")) {
            	if(((NewFriendsActivity) context).requestIds.size() > 0) {
            		// Each non-matching id resets the button to the enabled style, and a match
            		// sets the sent style and stops the loop, so the last write wins: ids
            		// ["a","b"] with email "b" end disabled, and with email "c" they end enabled.
            		for (int i = 0; i < ((NewFriendsActivity) context).requestIds.size(); i++) {
            			if(((NewFriendsActivity) context).requestIds.get(i).equals(item.getEmail()) 
            					&& !item.getLastLoginTime().equals("5") && !item.getLastLoginTime().equals("6")) {
            				holder.actionButton.setText(context.getString(R.string.request_has_send));
            		        holder.actionButton.setTextColor(context.getResources().getColor(R.color.city));
            		        holder.actionButton.setEnabled(false);
            		        holder.actionButton.setBackground(null);
            		        break;
            			} else {
            				holder.actionButton.setText(context.getString(R.string.request));
            		        holder.actionButton.setTextColor(context.getResources().getColor(R.color.wave_color));
            		        holder.actionButton.setEnabled(true);
            		        holder.actionButton.setBackgroundResource(R.drawable.border_blue);
            			}
            		}
            	} else {
	            	holder.actionButton.setText(context.getString(R.string.request));
			        holder.actionButton.setTextColor(context.getResources().getColor(R.color.wave_color));
			        holder.actionButton.setEnabled(true);
			        holder.actionButton.setBackgroundResource(R.drawable.border_blue);
            	}
            } else if (item.getLastLoginTime().equals("3")) {
                // Codes "3" and "4" disable the button and drop its background; "4" also replaces
                // the message with the added string.
                holder.actionButton.setText(context.getString(R.string.request_has_send));
                holder.actionButton.setTextColor(context.getResources().getColor(R.color.city));
                holder.actionButton.setEnabled(false);
                holder.actionButton.setBackground(null);
            } else if (item.getLastLoginTime().equals("4")) {
                holder.actionButton.setText(context.getString(R.string.friend_already));
                holder.messageText.setText(context.getString(R.string.added));
                holder.actionButton.setTextColor(context.getResources().getColor(R.color.city));
                holder.actionButton.setEnabled(false);
                holder.actionButton.setBackground(null);
            }
            
            // Any other code leaves the button as the recycled row last had it; the click listener
            // is replaced on every bind so it carries this row's bean and position.
            holder.actionButton.setOnClickListener(new FriendActionClickListener(this, item, position));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        return convertView;
    }
}
