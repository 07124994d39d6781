/*
 * Reads phone numbers from the contacts provider into PhoneContactBeans, either on the caller's
 * thread or queued on SerialTaskExecutor. loadPhoneContacts replaces TApplication.chatMessages,
 * phoneContacts and chatCache before filling them. It keeps one entry per normalized mobile number
 * and returns a separately sorted list.
 */
package com.cybedor.diver.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.cybedor.diver.bean.PhoneContactBean;
import com.cybedor.diver.comparator.FriendComparator2;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ContactLoader {

	public void loadContactsAsync() {
		SerialTaskExecutor.execute(new ContactLoadTask(this));
	}

	/**
	 * 返回通讯录信息
	 * 
	 * @return 通讯录信息的list
	 */
	public ArrayList<PhoneContactBean> loadPhoneContacts() {
		// 联系人集合
		ArrayList<PhoneContactBean> list_Beans = new ArrayList<PhoneContactBean>();
		// 得到ContentResolver对象
		ContentResolver cr = TApplication.appContext.getContentResolver();
		// 清空缓存
		TApplication.chatMessages = new ArrayList<PhoneContactBean>();
		// Both fields refer to the same list object, so anything added to chatMessages is visible
		// through phoneContacts.
		TApplication.phoneContacts = TApplication.chatMessages;
		TApplication.chatCache = new HashMap<String, PhoneContactBean>();
		String[] phoneProjection = new String[] { Phone.DISPLAY_NAME,
				Phone.NUMBER, Phone.PHOTO_ID, Phone.CONTACT_ID };
		// 得到cursor对象
		Cursor phoneCursor = cr.query(Phone.CONTENT_URI, phoneProjection, null,
				null, null);
		// A null cursor leaves the lists empty and returns an empty list.
		if (phoneCursor != null) {

			while (phoneCursor.moveToNext()) {
				PhoneContactBean bean = new PhoneContactBean();
				String phone = phoneCursor.getString(phoneCursor
						.getColumnIndex(Phone.NUMBER));
				if (TextUtils.isEmpty(phone)) {
					continue;
				}
				// Normalizes the number before validation, e.g. "+86 138-1234-5678" becomes
				// "13812345678".
				phone = phone.replaceAll(" ", "");
				phone = phone.replaceAll("-", "");
				if (phone.startsWith("+86"))
					phone = phone.replace("+86", "");
				if (!InputValidator.isMobileNumber(phone))
					continue;
				// chatCache is keyed by the normalized number, so the first cursor row for a
				// number wins and later duplicates are dropped.
				if (TApplication.chatCache.containsKey(phone))
					continue;
				String contactName = phoneCursor.getString(phoneCursor
						.getColumnIndex(Phone.DISPLAY_NAME));
				Long contactId = phoneCursor.getLong(phoneCursor
						.getColumnIndex(Phone.CONTACT_ID));
				Long photoId = phoneCursor.getLong(phoneCursor
						.getColumnIndex(Phone.PHOTO_ID));
				bean.setName(contactName);
				bean.setPhone(phone);
				bean.setPinyinHead(CryptoUtil.toPinyinInitials(contactName).toUpperCase());
				bean.setPinyin(CryptoUtil.toPinyin(contactName).toUpperCase());
				bean.setContactId(contactId);
				bean.setPhotoId(photoId);
				// 添加到缓存
				TApplication.chatCache.put(phone, bean);
				TApplication.chatMessages.add(bean);
				list_Beans.add(bean);
			}
			// Only the returned list is sorted; TApplication.chatMessages keeps cursor order.
			Collections.sort(list_Beans, new FriendComparator2());
			phoneCursor.close();
			CrashReporter.logTrace("list_Beans===>" + list_Beans.size());
		}
		return list_Beans;
	}

}
