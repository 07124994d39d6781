/*
 * Stores one incoming chat message and announces it. The Smack Message's body, sender JID parts
 * and custom properties are copied into a ChatBean and saved through LocalDataDao. The same data
 * plus the new row id is then broadcast inside the app package with the getmessage action. The
 * type passed in becomes the bean's read flag.
 */
package com.cybedor.diver.chat;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ChatBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

import org.jivesoftware.smack.packet.Message;

class ReceiveMessageTask implements Runnable {

	final ChatDispatcher dispatcher;
	private final Message message;
	private final String type;

	ReceiveMessageTask(ChatDispatcher dispatcher, Message message, String type) {
		super();
		this.dispatcher = dispatcher;
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		ChatBean user = new ChatBean();
		user.setEncryptedMessage(message.getBody());
		// The chat object id is the from value without its resource, so "u42@host/res" gives
		// "u42@host", and the number below gives "u42". A from value without "/" or "@" makes
		// substring throw StringIndexOutOfBoundsException.
		user.setChatObjectId(message.getFrom().substring(0,
				message.getFrom().lastIndexOf("/")));
		user.setChatObjectUsername((String) message.getProperty("username"));
		user.setChatObjectDixunNum(message.getFrom().substring(0,
				message.getFrom().lastIndexOf("@")));
		user.setIsMine("0");
		user.setIsRead(type);
		user.setKey("0");
		user.setMessageType(message.getSubject());
		// Only subjects "2" and "3" carry the content property. It is stored as the encrypted id
		// and later sent as the imgnote extra.
		if ("3".equals(user.getMessageType())
				|| "2".equals(user.getMessageType())) {
			user.setEncryptedId((String) message.getProperty("content"));
		}
		user.setPortrait((String) message.getProperty("chat_object_portrait"));
		// Subject "5" is stored with message source STATUS_TWO, and every other subject with
		// STATUS_ONE.
		if (user.getMessageType().equals("5")) {
			user.setMessageSource(ChatBean.STATUS_TWO);
		} else {
			user.setMessageSource(ChatBean.STATUS_ONE);
		}
		user.setChatObjectNick((String) message.getProperty("chat_object_nick"));
		// Incoming messages are stored as not mine ("0"), with send status "1" and the sender's
		// send_time property.
		user.setSendStatus("1");
		user.setSendTime((String) message.getProperty("send_time"));

		LocalDataDao ldd = new LocalDataDao();
		String messageid = ldd.insertChatMessage(user);

		Intent message_intent = new Intent();
		message_intent
				.setAction("com.cybedor.diver.service.ChatService.getmessage");
		message_intent.setPackage(TApplication.appContext.getPackageName());
		// The row id returned by insertChatMessage lets receivers find the stored message instead
		// of relying only on the copied extras.
		message_intent.putExtra(
				TApplication.appContext.getString(R.string.intent_key_id),
				messageid);
		message_intent
				.putExtra(
						TApplication.appContext
								.getString(R.string.intent_message_body),
						message.getBody());
		// A message without a subject throws NullPointerException here, so every message routed to
		// this task must carry a subject.
		if (message.getSubject().equals("3")
				|| message.getSubject().equals("2")) {
			message_intent.putExtra(TApplication.appContext
					.getString(R.string.intent_key_imgnote), (String) message
					.getProperty("content"));
		}
		message_intent
				.putExtra(
						TApplication.appContext
								.getString(R.string.intent_message_dixun),
						message.getFrom().substring(0,
								message.getFrom().lastIndexOf("@")));
		message_intent.putExtra(
				TApplication.appContext.getString(R.string.intent_message_type),
				message.getSubject());
		message_intent.putExtra(
				TApplication.appContext.getString(R.string.intent_message_from_name),
				(String) message.getProperty("username"));
		message_intent.putExtra(
				TApplication.appContext.getString(R.string.intent_message_from),
				message.getFrom().substring(0,
						message.getFrom().lastIndexOf("/")));
		message_intent.putExtra(TApplication.appContext
				.getString(R.string.intent_key_chatobject_nick), (String) message
				.getProperty("chat_object_nick"));
		message_intent.putExtra(TApplication.appContext
				.getString(R.string.intent_key_chatobject_portrait), (String) message
				.getProperty("chat_object_portrait"));
		TApplication.appContext.sendBroadcast(message_intent);
	}
}
