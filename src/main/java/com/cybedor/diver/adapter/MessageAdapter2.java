package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ContactBean2;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.LocaleUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recent-conversation rows: title, icon, time, unread badge and a preview line chosen by the
 * getUsername() code.
 */
public class MessageAdapter2 extends BaseAdapter
{
	private Context context;
	public ArrayList<ContactBean2> items;

	public MessageAdapter2(Context context, ArrayList<ContactBean2> items)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ContactBean2 contact = items.get(position);
		MessageHolder2 holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.recent_item, parent, false);
			holder = new MessageHolder2(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.recent_icon);
			holder.title = (TextView) convertView.findViewById(R.id.recent_title);
			holder.content = (TextView) convertView.findViewById(R.id.recent_content);
			holder.time = (TextView) convertView.findViewById(R.id.recent_time);
			holder.badge = (TextView) convertView.findViewById(R.id.recent_badge);
			convertView.setTag(holder);
		}
		else
		{
			holder = (MessageHolder2) convertView.getTag();
		}

		holder.icon.setTag(position);
		// Portrait codes "1" and "3" prefer the display name and fall back to the remark. Every
		// other code shows the remark.
		if ("1".equals(contact.getPortraitUrl()) || "3".equals(contact.getPortraitUrl()))
		{
			if (TextUtils.isEmpty(contact.getDisplayName()))
			{
				holder.title.setText(contact.getRemark());
			}
			else
			{
				holder.title.setText(contact.getDisplayName());
			}
		}
		else
		{
			holder.title.setText(contact.getRemark());
		}

		// Alias codes 22, 25, 26, 27 and 28 use a built-in icon, and 25, 26 and 27 also a fixed
		// title. Any other alias is loaded as a thumbnail. getAlias() must not be null.
		if (contact.getAlias().equals("22"))
		{
			holder.icon.setImageResource(R.drawable.user_other);
		}
		else if (contact.getAlias().equals("25"))
		{
			holder.icon.setImageResource(R.drawable.contacts_newliststop);
			holder.title.setText(context.getString(R.string.goddess_card_message));
		}
		else if (contact.getAlias().equals("27"))
		{
			holder.icon.setImageResource(R.drawable.ico_article);
			holder.title.setText(context.getString(R.string.article_message));
		}
		else if (contact.getAlias().equals("28"))
		{
			holder.icon.setImageResource(R.drawable.systemmessage_icon);
		}
		else if (contact.getAlias().equals("26"))
		{
			holder.title.setText(context.getString(R.string.invitation_friend_message));
			holder.icon.setImageResource(R.drawable.user_other);
		}
		else
		{
			ImageDisplay.displayThumbnail(holder.icon, position, contact.getAlias(), "2");
		}

		// 设置日期
		if (!TextUtils.isEmpty(contact.getNoteName()))
		{
			// Takes either a "yyyy-MM-dd HH:mm:ss" string or a number. Any other value makes
			// parseLong throw NumberFormatException.
			if (DateUtils.isDateFormat(contact.getNoteName(), "yyyy-MM-dd HH:mm:ss"))
			{
				holder.time.setText(DateUtils.formatDisplayTime(contact.getNoteName()));
			}
			else
			{
				long time = Long.parseLong(contact.getNoteName());
				holder.time.setText(DateUtils.formatDisplayTime(DateUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss")));
			}
		}
		else
		{
			holder.time.setText("");
		}

		// 设置未读消息数
		if (contact.getType() > 0)
		{
			holder.badge.setVisibility(View.VISIBLE);
			if (contact.getType() > 99)
			{
				holder.badge.setText("99+");
			}
			else
			{
				holder.badge.setText(contact.getType() + "");
			}
		}
		else
		{
			holder.badge.setVisibility(View.INVISIBLE);
		}

		// The preview depends on the getUsername() code. A code not listed here leaves the
		// recycled row's previous preview. getUsername() must not be null.
		if (contact.getUsername().equals("1"))
		{
			try
			{
				// The emoji text of the signature alone is used whenever no name prefix applies.
				SpannableString spannable = EmojiUtils.toEmojiText(context, EmojiUtils.emojiSize, contact.getSignature());
				// Portrait codes "2" and "4" with a non-empty display name prefix the preview as
				// "name:text". The image, audio and video branches below follow the same rule.
				if ("2".equals(contact.getPortraitUrl()) || "4".equals(contact.getPortraitUrl()))
				{
					if (!TextUtils.isEmpty(contact.getDisplayName()))
					{
						String emojiText = contact.getDisplayName() + ":" + contact.getSignature();
						SpannableString ss = EmojiUtils.toEmojiText(context, EmojiUtils.emojiSize, emojiText);
						holder.content.setText(ss);
					}
					else
					{
						holder.content.setText(spannable);
					}
				}
				else
				{
					holder.content.setText(spannable);
				}

			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			catch (SecurityException e)
			{
				e.printStackTrace();
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
		}
		else if (contact.getUsername().equals("2"))
		{
			if ("2".equals(contact.getPortraitUrl()) || "4".equals(contact.getPortraitUrl()))
			{
				if (!TextUtils.isEmpty(contact.getDisplayName()))
				{
					holder.content.setText(contact.getDisplayName() + ":" + context.getString(R.string.image_message));
				}
				else
				{
					holder.content.setText(context.getString(R.string.image_message));
				}
			}
			else
			{
				holder.content.setText(context.getString(R.string.image_message));
			}
		}
		else if (contact.getUsername().equals("3"))
		{
			if ("2".equals(contact.getPortraitUrl()) || "4".equals(contact.getPortraitUrl()))
			{
				if (!TextUtils.isEmpty(contact.getDisplayName()))
				{
					holder.content.setText(contact.getDisplayName() + ":" + context.getString(R.string.audio_message));
				}
				else
				{
					holder.content.setText(context.getString(R.string.audio_message));
				}
			}
			else
			{
				holder.content.setText(context.getString(R.string.audio_message));
			}

		}
		else if (contact.getUsername().equals("4"))
		{
			if ("2".equals(contact.getPortraitUrl()) || "4".equals(contact.getPortraitUrl()))
			{
				if (!TextUtils.isEmpty(contact.getDisplayName()))
				{
					holder.content.setText(contact.getDisplayName() + ":" + context.getString(R.string.video_message));
				}
				else
				{
					holder.content.setText(context.getString(R.string.video_message));
				}
			}
			else
			{
				holder.content.setText(context.getString(R.string.video_message));
			}
		}
		else if (contact.getUsername().equals("14"))
		{
			String imageUrl = contact.getSignature();
			String userName = "";
			// Code 14 reads the last path segment of the signature, e.g. ".../abc_def". A "zh"
			// locale shows "[abc]", the part before the first "_". Other locales show "[def]", the
			// rest after it. Without "/" and "_" the daibiao string is used.
			if (imageUrl.indexOf("/") != -1 && imageUrl.indexOf("_") != -1)
			{
				imageUrl = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
				if(LocaleUtil.getLanguage().equals("zh")){
					userName = "["+imageUrl.substring(0, imageUrl.indexOf("_"))+"]";
				}else{
					userName = "["+imageUrl.substring(imageUrl.indexOf("_")+1, imageUrl.length())+"]";
				}
			}
			else
			{
				userName = context.getString(R.string.daibiao);
			}

			if (("2".equals(contact.getPortraitUrl()) || "4".equals(contact.getPortraitUrl())) && !TextUtils.isEmpty(contact.getDisplayName()))
			{
				userName = contact.getDisplayName() + ":" + userName;
			}

			holder.content.setText(userName);
		}
		else if (contact.getUsername().equals("22") || contact.getUsername().equals("25"))
		{
			// For codes 22 and 25, only alias "25" shows the signature text. All others show the
			// icon hint.
			if (contact.getAlias().equals("25"))
			{
				holder.content.setText(contact.getSignature());
			}
			else
			{
				holder.content.setText(context.getString(R.string.icon_hint));
			}
		}
		else if (contact.getUsername().equals("21"))
		{
			holder.content.setText(context.getString(R.string.picture_hint));
		}
		else if (contact.getUsername().equals("23"))
		{
			holder.content.setText(context.getString(R.string.video_hint));
		}
		else if (contact.getUsername().equals("26"))
		{
			if (!TextUtils.isEmpty(contact.getSignature()))
			{
				try
				{
					// Code 26 parses the signature as JSON. is_sure "1" gives the success text,
					// "2" the refusal text, and any other non-empty value the apply text. A
					// missing is_sure leaves the preview empty.
					JSONObject object = new JSONObject(contact.getSignature());
					String message = "";
					if (!TextUtils.isEmpty(object.optString("is_sure")))
					{
						if ("1".equals(object.optString("is_sure")))
						{
							message = context.getString(R.string.invite_message_success);
						}
						else if ("2".equals(object.optString("is_sure")))
						{
							message = context.getString(R.string.invite_message_refuse);
						}
						else
						{
							message = context.getString(R.string.apply_message);
						}
					}
					holder.content.setText(message);
				}
				catch (JSONException e)
				{
					// On a parse error the previous preview stays.
					e.printStackTrace();
				}
			}
			else
			{
				holder.content.setText(contact.getSignature());
			}
		}
		else if (contact.getUsername().equals("27"))
		{
			String title = "";
			if (!TextUtils.isEmpty(contact.getSignature()))
			{
				try
				{
					// Code 27 shows the first article's title, in Chinese or English according to
					// ApiClient.getLanguage(). An empty array or an empty signature falls back to
					// the article_message string.
					JSONArray jsonArray = new JSONArray(contact.getSignature());
					if (jsonArray != null && jsonArray.length() > 0)
					{
						JSONObject object = (JSONObject) jsonArray.get(0);
						if (ApiClient.getLanguage().equals("zh"))
						{
							title = object.optString("c_information_title", "");
						}
						else
						{
							title = object.optString("c_information_title_en", "");
						}
					}
					else
					{
						title = context.getString(R.string.article_message);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					holder.content.setText(context.getString(R.string.article_message));
					title = "";
				}
			}
			else
			{
				title = context.getString(R.string.article_message);
			}
			holder.content.setText(title);
		}

		return convertView;
	}
}
