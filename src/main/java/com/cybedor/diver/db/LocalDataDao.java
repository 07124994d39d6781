package com.cybedor.diver.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.bean.ContactBean2;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.GroupChatBean;
import com.cybedor.diver.bean.GroupInfoBean;
import com.cybedor.diver.bean.GroupMemberBean;
import com.cybedor.diver.bean.MemberInfoBean;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.PraiseBean;
import com.cybedor.diver.bean.PushMessage;
import com.cybedor.diver.bean.RegionBean;
import com.cybedor.diver.bean.SessionBean;
import com.cybedor.diver.bean.ChatBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.comparator.FriendComparator;
import com.cybedor.diver.comparator.FriendMessageTimeComparator;
import com.cybedor.diver.comparator.GroupNameComparator;
import com.cybedor.diver.groupchat.GroupInfo;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.CryptoUtil;
import com.cybedor.diver.util.CryptoUtils;
import com.cybedor.diver.util.DatabaseHelper;
import com.cybedor.diver.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 数据库表操作
 */

@SuppressLint("DefaultLocale")
public class LocalDataDao {
	/**
	 * 根据用户编号获取自己用户信息
	 * 
	 * @return
	 */
	public UserInfo findUserByNo(String userNo) {
		// Reads the profile from tb_user in the database returned by TApplication.openDatabase,
		// not the per-user chat database; when no row matches, an empty UserInfo is returned
		// rather than null.
		DatabaseHelper db = TApplication.openDatabase();
		// Ordering by id ascending means that if several rows share a userNo, the one with the
		// lowest id is the row copied into the bean.
		Cursor cursor = db.query("tb_user", new String[] { "*" }, "userNo =? ", new String[] { userNo }, null, null, "id asc", null);
		UserInfo data = new UserInfo();
		if (cursor.moveToNext()) {
			data.setId(cursor.getString(cursor.getColumnIndex("id")));
			data.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
			data.setRelId(cursor.getString(cursor.getColumnIndex("rel_id")));
			data.setUserInfoId(cursor.getString(cursor.getColumnIndex("user_info_id")));
			data.setUserNo(cursor.getString(cursor.getColumnIndex("userNo")));
			data.setUsername(cursor.getString(cursor.getColumnIndex("username")));
			data.setPassword(cursor.getString(cursor.getColumnIndex("password")));
			data.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
			data.setRealname(cursor.getString(cursor.getColumnIndex("realname")));
			data.setSex(cursor.getString(cursor.getColumnIndex("sex")));
			data.setPortrait(cursor.getString(cursor.getColumnIndex("portrait")));
			data.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
			data.setSignature(cursor.getString(cursor.getColumnIndex("signature")));
			data.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			data.setCnCity(cursor.getString(cursor.getColumnIndex("cn_city")));
			data.setPhoneNum(cursor.getString(cursor.getColumnIndex("phone_num")));
			data.setAutoLogin(cursor.getString(cursor.getColumnIndex("is_auto_login")));
			data.setRemember(cursor.getString(cursor.getColumnIndex("is_remember")));
			data.setAllowPush(cursor.getString(cursor.getColumnIndex("is_allow_push")));
			data.setAllowRecommend(cursor.getString(cursor.getColumnIndex("is_allow_recommend")));
			data.setShareSite(cursor.getString(cursor.getColumnIndex("is_share_site")));
			data.setRegisterTime(cursor.getString(cursor.getColumnIndex("register_time")));
			data.setEmail(cursor.getString(cursor.getColumnIndex("email")));
			data.setLastLoginTime(cursor.getString(cursor.getColumnIndex("last_login_time")));
			data.setAuth(cursor.getString(cursor.getColumnIndex("is_auth")));
			data.setInstitutionNo(cursor.getString(cursor.getColumnIndex("institution_no")));
			data.setCertPositive(cursor.getString(cursor.getColumnIndex("certPositive")));
			data.setCertBack(cursor.getString(cursor.getColumnIndex("certBack")));
			data.setAchievement(cursor.getString(cursor.getColumnIndex("achievement")));
			data.setDiveNum(cursor.getString(cursor.getColumnIndex("diveNum")));
			data.setDiverLevels(cursor.getString(cursor.getColumnIndex("diverlevels")));
			data.setInstitutionName(cursor.getString(cursor.getColumnIndex("Institution_name")));
			data.setUserType(cursor.getString(cursor.getColumnIndex("userType")));
			data.setMySeal(cursor.getString(cursor.getColumnIndex("mySeal")));
			data.setMySealUrl(cursor.getString(cursor.getColumnIndex("mySealUrl")));
			data.setFriendCount(cursor.getString(cursor.getColumnIndex("friendCount")));
			data.setMyPostCount(cursor.getString(cursor.getColumnIndex("myPostCount")));
			data.setRecordCount(cursor.getString(cursor.getColumnIndex("recordCount")));
			data.setFavoriteCount(cursor.getString(cursor.getColumnIndex("favoriteCount")));
			data.setCountTime(cursor.getString(cursor.getColumnIndex("countTime")));
			data.setCountDepth(cursor.getString(cursor.getColumnIndex("countDepth")));
			data.setCurrentLevelTitleName(cursor.getString(cursor.getColumnIndex("currentLevelTitleName")));
			data.setNextLevelTitleName(cursor.getString(cursor.getColumnIndex("nextLevelTitleName")));
			data.setUserLevel(cursor.getString(cursor.getColumnIndex("userlevel")));
			data.setNextLevelTitleNumber(cursor.getString(cursor.getColumnIndex("nextleveltitlenumber")));
			data.setLoveCountDiveSite(cursor.getString(cursor.getColumnIndex("LoveCountDiveSite")));
			data.setLoveCountEquip(cursor.getString(cursor.getColumnIndex("LoveCountEquip")));
			data.setLoveCountTour(cursor.getString(cursor.getColumnIndex("LoveCountTour")));
			data.setLoveCountQuestion(cursor.getString(cursor.getColumnIndex("LoveCountQuestion")));
			data.setCoverPhoto(cursor.getString(cursor.getColumnIndex("coverPhoto")));
		}
		cursor.close();
		return data;
	}

	/**
	 * 获取当前用户电子印章
	 * @return
	 */
	public String getCurrentUserSeal(){
		DatabaseHelper	db = TApplication.openDatabase();
		// The loop keeps overwriting mySeal, so the last matching row wins; with no matching row
		// the result stays "". TApplication.currentUser must be non-null here.
		Cursor cursor = db.query("tb_user", new String[] { "*" }, "userNo = ? ", new String[] { TApplication.currentUser.getUserNo() }, null, null, null, null);
		String mySeal = "";
		while (cursor.moveToNext()) {
			mySeal = cursor.getString(cursor.getColumnIndex("mySeal"));
		}
		cursor.close();
		return mySeal;
	}
	
	/**
	 * save group chat
	 * 
	 * @param dto
	 * @return
	 */
	public String insertGroupChatMessage(GroupChatBean dto) {
		// Group messages go to tb_chat_group in the database chosen by the current user's number.
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getWritableDb();
		String[] columnNames = { "message_type", "chat_object_id", "chat_object_username",
				"chat_object_nick", "chat_object_portrait", "chat_group_id",
				"chat_group_name", "chat_group_portrait", "message", "is_mine", "is_read",
				"send_status", "send_time", "remark", "userNo","isvideoread","content"};
		// Values are matched to columnNames by position, so the i-th getter fills the i-th column;
		// for example the note name lands in userNo and the chat object's dixun number in
		// isvideoread, which the readers below read back from those same columns.
		String[] columnValues = { dto.getMessageType(), dto.getDecryptedChatObjectId(),
				dto.getDecryptedChatObjectUsername(), dto.getDecryptedChatObjectNick(), dto.getDecryptedChatObjectPortrait(),
				dto.getChatGroupId(), dto.getDecryptedChatGroupName(), dto.getDecryptedChatGroupPortrait(),
				dto.getDecryptedChatMessage(), dto.getIsMine(), dto.getIsRead(),
				dto.getSendStatus(), dto.getSendTime(), dto.getRemark(), dto.getDecryptedNoteName(),dto.getDecryptedChatObjectDixunNum(),dto.getDecryptedSignature() };
		db.insert(false, "tb_chat_group", columnNames, columnValues);
		// 获取最后插入记录ID
		String sql = "select last_insert_rowid() from " + "tb_chat_group";
		Cursor cursor = db.getWritableDb().rawQuery(sql, null);
		String lastRowId = null;
		if (cursor.moveToFirst())
			lastRowId = cursor.getInt(0) + "";
		cursor.close();
		db.close();
		// Null is returned only if the query yields no row.
		return lastRowId;
	}

	/**
	 * save chat
	 * 
	 * @param dto
	 * @return
	 */
	public String insertChatMessage(ChatBean dto) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		String[] columnNames = { "message_type", "chat_object_id", "chat_object_username",
				"chat_object_nick", "chat_object_portrait", "message", "is_mine", "is_read",
				"send_status", "send_time", "message_source", "userNo","isvideoread","content" };
		// Positional again: chat_object_id takes the raw getChatObjectId while the text fields
		// take decrypted-named getters, and getKey fills isvideoread while getDecryptedId fills
		// content.
		String[] columnValues = { dto.getMessageType(), dto.getChatObjectId(), dto.getDecryptedUsername(),
				dto.getDecryptedNick(), dto.getDecryptedPortrait(), dto.getDecryptedMessage(),
				dto.getIsMine(), dto.getIsRead(),
				dto.getSendStatus(), dto.getSendTime(),dto.getMessageSource(), dto.getDecryptedUserNo(),
				dto.getKey(),dto.getDecryptedId()};
		db.insert(true, "tb_chat", columnNames, columnValues);
		// 获取最新一条记录ID
		String lastRowId = null;
		// This id belongs to the tb_chat row with the greatest id, which is the row just inserted.
		// The id is read with getInt, so it is held as a 32-bit value before being turned into
		// text.
		Cursor cursor = db.query("tb_chat", new String[] { "id" }, null, null, null, null, "id desc ", null);
		if(cursor.moveToFirst()) 
			lastRowId = cursor.getInt(0)+"";
		cursor.close();
		db.close();
		return lastRowId;
	}

	/**
	 * 保存聊天记录
	 * 
	 * @param data
	 * @return
	 */
	public String saveChatListItem(ContactBean2 data) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// This "0" is the 12th value, so it lands in chat_stick, not not_read: a newly inserted
		// row starts unstuck, and its not_read takes the 10th value, data.getType().
		String notRead = "0";
		String[] columnNames = { "message_type", "chat_type", "chat_id", "chat_object_id", "chat_object_username", "chat_object_nick",
				"chat_object_portrait", "last_chat_message", "last_time", "not_read", "remark", "chat_stick", "userNo" };
		// The 13 values line up with the 13 columnNames; getChatList reads the same columns back
		// into the same ContactBean2 setters, so the pairing must stay in step with that reader.
		String[] columnValues = { data.getUsername(), data.getPortraitUrl(), data.getDixunNumber(), data.getNickName(),
				data.getDecryptedNote(), data.getDecryptedRemark(), data.getDecryptedAlias(), data.getDecryptedSignature(),
				data.getNoteName(), data.getType() + "", data.getDecryptedDisplayName(), notRead, data.getDecryptedUserId() };
		// 根据聊天对象判断是否有相同的聊天记录
		Cursor cursor = db.query("tb_chat_list", new String[] { "*" }, "chat_object_id = ? ",
				new String[] { data.getNickName() }, null, null, null, null);

		// No row for this chat_object_id yet, so a fresh row is inserted; otherwise the first
		// existing row is merged below.
		if (cursor.getCount() <= 0) {
			db.insert(false, "tb_chat_list", columnNames, columnValues);
		} else if (cursor.moveToNext()) {
			// chat_stick is left out of the update list, so re-saving a conversation keeps
			// whatever stick flag updateChatSticky set.
			String[] updateColumns = { "message_type", "chat_type", "chat_id", "chat_object_id", "chat_object_username",
					"chat_object_nick", "chat_object_portrait", "last_chat_message", "last_time", "not_read", "remark", "userNo" };
			String c = cursor.getString(cursor.getColumnIndex("not_read"));
			// Integer.valueOf throws NumberFormatException if the stored not_read is null or not a
			// number.
			int cti = Integer.valueOf(c);
			// The unread count accumulates rather than being replaced: a stored not_read of "3"
			// plus getType() of 2 writes "5".
			String[] updateValues = { data.getUsername(), data.getPortraitUrl(), data.getDixunNumber(),
					data.getNickName(), data.getDecryptedNote(), data.getDecryptedRemark(), data.getDecryptedAlias(), data.getDecryptedSignature(),
					data.getNoteName(), (cti + data.getType()) + "", data.getDecryptedDisplayName(),
					data.getDecryptedUserId() };
			db.update(false, "tb_chat_list", updateColumns, updateValues, "chat_object_id = ? ",
					new String[] { data.getNickName() });
		}
		
		// The total is summed over every tb_chat_list row after the write, and its Response object
		// is returned as text for badge display.
		Response result = getTotalUnreadCount();
		cursor.close();
		db.close();
		return result.getObject().toString();
	}

	/**
	 * 分页获取朋友圈动态
	 * 
	 * @return
	 */
	public ArrayList<PostBean> getFriendMessagesPage(int page) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// Pages are ten rows each in SQLite's "offset,count" form: page 0 gives "0,10", page 3
		// gives "30,10", i.e. rows 31 to 40 in send_time order.
		String limit = (page * 10) + "," + 10;
		Cursor cursor = db.query("tb_friend_message", new String[] { " * " }, null, null, null, null, "send_time desc ", limit);
		ArrayList<PostBean> dataSet = new ArrayList<PostBean>();
		while (cursor.moveToNext()) {
			PostBean data = new PostBean();
			// Columns fill PostBean setters as written here, so message_id sits in the NickName
			// slot and getNickName is used as the post id for the comment and praise lookups
			// below.
			data.setEncryptedNickName(cursor.getString(cursor.getColumnIndex("message_id"))); // message_id
			data.setEncryptedUserId(cursor.getString(cursor.getColumnIndex("send_object_id")));
			data.setEncryptedAddress(cursor.getString(cursor.getColumnIndex("nickname")));
			data.setEncryptedPortrait(cursor.getString(cursor.getColumnIndex("sex")));
			data.setEncryptedUserInfoId(cursor.getString(cursor.getColumnIndex("portrait")));
			data.setEncryptedTitle(cursor.getString(cursor.getColumnIndex("message")));
			data.setEncryptedImages(cursor.getString(cursor.getColumnIndex("images")));
			data.setStatus(cursor.getString(cursor.getColumnIndex("praise")));
			data.setSummary(cursor.getString(cursor.getColumnIndex("send_time")));
			data.setEncryptedSignature(cursor.getString(cursor.getColumnIndex("signature")));
			data.setEncryptedCoverPhoto(cursor.getString(cursor.getColumnIndex("coverPhoto")));

			// 获取评论
			ArrayList<CommentBean2> comments = getReviewsByMessageId(data.getNickName(), db);
			data.setComments(comments);
			// 获取点赞
			ArrayList<PraiseBean> praises = getPraisesById(data.getNickName(), db);
			data.setAttachments(praises);

			dataSet.add(data);
		}
		cursor.close();
		db.close();
		return dataSet;
	}

	/**
	 * 获取群聊记录列表
	 *
	 * @return
	 */
	public ArrayList<ChatShowBean> getGroupChatRecordsPage(String chatGroupId, int page) {
		ArrayList<ChatShowBean> dataSet = new ArrayList<ChatShowBean>();
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getReadableDb();
		// Same ten-per-page offset as the friend circle; page 1 gives "10,10".
		String limit = (page * 10) + "," + 10;
		Cursor cursor = db.query("tb_chat_group", new String[] { "chat_object_nick",
				"chat_object_portrait", "message", "message_type", "is_mine", "send_status",
				"send_time", "remark", "id", "chat_object_username", "userNo", "isvideoread","content"},
				"chat_group_id = ? ", new String[] { chatGroupId }, null, null,
				"id desc ", limit);
		while (cursor.moveToNext()) {
			ChatShowBean data = new ChatShowBean();
			// Nick, portrait, message, username and userNo are stored encoded and are decoded here
			// with the current user's number; remark, status, time and id are copied raw.
			data.setNick(CryptoUtils.decode(TApplication.currentUser.getUserNo(),
					cursor.getString(cursor.getColumnIndex("chat_object_nick"))));
			data.setPortrait(CryptoUtils.decode(TApplication.currentUser.getUserNo(),
					cursor.getString(cursor.getColumnIndex("chat_object_portrait"))));
			data.setEncryptedNoteName(cursor.getString(cursor.getColumnIndex("remark")));
			data.setMessage(CryptoUtils.decode(TApplication.currentUser.getUserNo(),
					cursor.getString(cursor.getColumnIndex("message"))));
			data.setMessageType(cursor.getString(cursor.getColumnIndex("message_type")));
			data.setIsMine(cursor.getString(cursor.getColumnIndex("is_mine")));
			data.setSendStatus(cursor.getString(cursor.getColumnIndex("send_status")));
			data.setExtra(cursor.getString(cursor.getColumnIndex("send_time")));
			data.setAttachment(cursor.getString(cursor.getColumnIndex("isvideoread")));
			data.setId(cursor.getString(cursor.getColumnIndex("id")));
			data.setUsername(CryptoUtils.decode(TApplication.currentUser.getUserNo(), cursor.getString(cursor.getColumnIndex("chat_object_username"))));
			data.setDixunNum(CryptoUtils.decode(TApplication.currentUser.getUserNo(), cursor.getString(cursor.getColumnIndex("userNo"))));
			// Only message types "2" and "3" carry a content column that is decoded into
			// avatarUrl; other types leave it unset.
			if("3".equals(data.getMessageType()) || "2".equals(data.getMessageType())){
				data.setAvatarUrl(CryptoUtils.decode(TApplication.currentUser.getUserNo(),
						cursor.getString(cursor.getColumnIndex("content"))));
			}
			dataSet.add(data);
		}
		// Rows arrive newest first (id desc), so reversing yields oldest-to-newest within the
		// page: ids 50 down to 41 become 41 up to 50.
		Collections.reverse(dataSet);
		cursor.close();
		return dataSet;
	}

	/**
	 * 获取聊天记录列表
	 *
	 * @return
	 */
	public ArrayList<ChatShowBean> getChatRecords(String chatObjectId, int page,int limit) {
		ArrayList<ChatShowBean> dataSet = new ArrayList<ChatShowBean>();
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getReadableDb();
		// The offset steps by limit. Page 1 with limit 20 gives "20,20", which covers rows 21 to
		// 40.
		String lt = (page * limit) + "," + limit;
		Cursor cursor = db.query("tb_chat", new String[] { "id", "message", "message_type", "is_mine",
				"send_status", "chat_object_portrait", "chat_object_username", "userNo", "content",
				"isvideoread","send_time"}, "chat_object_id = ? ",
				new String[] { chatObjectId }, null, null, "id desc", lt);

		while (cursor.moveToNext()) {
			ChatShowBean data = new ChatShowBean();
			data.setId(cursor.getString(cursor.getColumnIndex("id")));
			// Decoding mirrors getGroupChatRecordsPage: text columns pass through
			// CryptoUtils.decode, flags and ids are copied raw.
			data.setMessage(CryptoUtils.decode(TApplication.currentUser.getUserNo(),
					cursor.getString(cursor.getColumnIndex("message"))));
			data.setIsMine(cursor.getString(cursor.getColumnIndex("is_mine")));
			data.setMessageType(cursor.getString(cursor.getColumnIndex("message_type")));
			data.setSendStatus(cursor.getString(cursor.getColumnIndex("send_status")));
			data.setPortrait(CryptoUtils.decode(TApplication.currentUser.getUserNo(),
					cursor.getString(cursor.getColumnIndex("chat_object_portrait"))));
			data.setUsername(CryptoUtils.decode(TApplication.currentUser.getUserNo(),
					cursor.getString(cursor.getColumnIndex("chat_object_username"))));
			data.setDixunNum(CryptoUtils.decode(TApplication.currentUser.getUserNo(), cursor.getString(cursor.getColumnIndex("userNo"))));
			data.setAttachment(cursor.getString(cursor.getColumnIndex("isvideoread")));
			data.setExtra(cursor.getString(cursor.getColumnIndex("send_time")));
			if("3".equals(data.getMessageType()) || "2".equals(data.getMessageType())){
				data.setAvatarUrl(CryptoUtils.decode(TApplication.currentUser.getUserNo(),
						cursor.getString(cursor.getColumnIndex("content"))));
			}
			dataSet.add(data);
		}
		cursor.close();
		// The page was read newest first; the reverse makes the returned list chronological for
		// display.
		Collections.reverse(dataSet);
		return dataSet;
	}

	/**
	 * 根据消息id获取朋友圈动态
	 * 
	 * @param id
	 * @param db
	 * @return
	 */
	public ArrayList<PostBean> getFriendMessagesByMessageId(String id, DatabaseHelper db) {
		// The caller's plain id is encoded before matching message_id; each match yields a
		// PostBean holding only message_id, which saveFriendMessages uses as an existence check.
		// The passed-in handle is closed before returning.
		Cursor cursor = db.query("tb_friend_message", new String[] { "*" }, "message_id = ?",
				new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), id) }, null, null, null, null);
		ArrayList<PostBean> dataSet = new ArrayList<PostBean>();
		while (cursor.moveToNext()) {
			PostBean data = new PostBean();
			data.setEncryptedNickName(cursor.getString(cursor.getColumnIndex("message_id")));
			dataSet.add(data);
		}
		cursor.close();
		db.close();
		return dataSet;
	}

	/**
	 * 保存新朋友信息
	 * 
	 * @param dto
	 */
	public void saveNewFriend(ConfigBean dto) {
		// New-friend rows are upserted into tb_new_friend; ConfigBean getters feed the friend
		// columns by position, e.g. getDecryptedPassword into user_jid and getLastLoginTime into
		// friend_type.
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		String[] columnNames = { "friend_id", "user_jid", "friend_nick", "friend_username",
				"friend_name", "friend_sex", "friend_portrait", "friend_sign", "friend_type", "source", "is_mine",
				"is_read", "userNo" };
		String[] columnValues = { dto.getDecryptedAccount(), dto.getDecryptedPassword(), dto.getDecryptedSessionKey(),
				dto.getDecryptedEmail(), dto.getDecryptedAddress(), dto.getVersion(), dto.getDecryptedDeviceToken(),
				dto.getDecryptedSecret(), dto.getLastLoginTime(), dto.getUserKey(),
				dto.getLanguage(), dto.getCookie(), dto.getDecryptedPhone() };
		// 根据jid、类型和用户名判断是否已有该新朋友
		Cursor cursor = db.query("tb_new_friend", new String[] { "*" }, "user_jid = ? and friend_type = ? and friend_username = ? ",
				new String[] { dto.getDecryptedPassword(), dto.getLastLoginTime(), dto.getDecryptedEmail() }, null, null, null, null);
		if (cursor.getCount() <= 0) {
			db.insert(true, "tb_new_friend", columnNames, columnValues);
		} else if (cursor.moveToNext()) {
			// The update rewrites every column, key columns included, with the new values.
			db.update(true, "tb_new_friend", columnNames, columnValues, "user_jid = ? and friend_type = ? and friend_username = ? ",
					new String[] { dto.getDecryptedPassword(), dto.getLastLoginTime(), dto.getDecryptedEmail() });
		}
		cursor.close();
	}

	/**
	 * 保存推送消息
	 * 
	 * @param dto
	 */
	public void savePushMessage(PushMessage dto) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		String[] columnNames = { "message_id", "title", "message_type",
				"message", "path", "images", "is_read", "send_time" };
		String[] columnValues = { dto.getMessageId(), dto.getTitle(),
				dto.getMessageType(), dto.getMessage(), dto.getPath(),
				dto.getImages(),  dto.getIsRead(),
				dto.getSendTime() };
		db.insert(true, "tb_push_message", columnNames, columnValues);
		db.close();
	}

	/**
	 * 保存用户基本信息
	 * 
	 * @param dto
	 */
	public void saveUser(UserInfo dto) {
		// Column names and values both come from the UserInfo bean, so the bean decides which
		// tb_user fields are written.
		DatabaseHelper db = TApplication.openDatabase();
		String[] columnNames = dto.getColumnNames();
		String[] columnValues = dto.getColumnValues();
		// Upsert on userNo: insert when absent, otherwise overwrite that user's row.
		Cursor cursor = db.query("tb_user", new String[] { "*" }, "userNo =? ",
				new String[] { dto.getUserNo() }, null, null, null, null);
		if (cursor.getCount() <= 0) {
			db.insert(true, "tb_user", columnNames, columnValues);
		} else {
			db.update(true, "tb_user", columnNames, columnValues, "userNo =? ",
					new String[] { dto.getUserNo() });
		}
		cursor.close();
	}

	/**
	 * 保存朋友信息
	 * 
	 * @param dto
	 */
	public void saveFriend(ContactBean3 dto) {
		// Friends are inserted only when no tb_friend row has the same username; an existing
		// friend row is left unchanged by this method.
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		String[] columnNames = { "user_id", "user_info_id", "user_jid", "remark", "nickname",
				"username", "realname", "sex", "portrait", "signature", "userNo"
				,"state","coverPhoto"};
		// 根据用户名判断是否已有该朋友
		Cursor cursor = db.query("tb_friend", new String[] { "*" }, "username = ? ",
				new String[] { dto.getDecodedAccount() }, null, null, null, null);
		if (cursor.getCount() <= 0) {
			// The values are built only on the insert path and match columnNames by position, with
			// getGroup filling coverPhoto and getRealNameExtra filling sex.
			String[] columnValues = { dto.getUserId(), dto.getUserInfoId(), dto.getDecodedUserInfoExtra(),
					dto.getDecodedNoteName(), dto.getDecodedNickName(), dto.getDecodedAccount(), dto.getDecodedRealName(),
					dto.getRealNameExtra(), dto.getDecodedPortrait(), dto.getDecodedSignature(),
					dto.getDecodedUserNo(),dto.getState(),dto.getGroup() };
			db.insert(true, "tb_friend", columnNames, columnValues);
		}
	}

	/**
	 * 歸組数据保存
	 * 
	 * @param dto
	 */
	public void saveGroup(GroupInfo dto) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getWritableDb();
		String[] columnNames = { "group_id", "group_nick_name", "group_name", "portrait",
				"group_describe", "group_max", "member_counts", "group_notice","is_owner","group_official" };
		// Positional: group_id takes getName, group_nick_name the temp name and group_name the
		// natural name, the same pairing saveGroupList and getGroupList use.
		String[] columnValues = { dto.getName(), dto.getTempNameSecure(), dto.getNaturalNameSecure(),
				dto.getPortraitSecure(), dto.getDescriptionSecure(), dto.getMaxUsers(), dto.getGroupNumbers(),
				dto.getNoticeSecure(),dto.getAffiliation(),dto.getOfficialFlag() };
		db.insert(true, "tb_group", columnNames, columnValues);
	}

	/**
	 * 更新置顶
	 * 
	 * @param chatId
	 * @param stick
	 */
	public void updateChatSticky(String chatId, String stick) {
		// chat_stick is stored as given for rows whose chat_id matches; getChatList sorts on it
		// descending, so higher values list first.
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getWritableDb();
		db.update(false, "tb_chat_list", new String[] { "chat_stick" }, new String[] { stick }, "chat_id = ? ",
				new String[] { chatId });
	}

	/**
	 * Rewrites chat_object_portrait in tb_chat. With isMine empty or anything but "0" (for example
	 * "1"), every row whose is_mine equals that value is updated regardless of user; with "0" only
	 * that username's rows change.
	 */
	public void updatePortraitInChat(String isMine, String portrait, String username) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getWritableDb();
		String whereString = "is_mine = ? ";
		String[] whereValue = new String[] { isMine };
		if (TextUtils.isEmpty(isMine) || !isMine.equals("0")) {
			db.update(true, "tb_chat", new String[] { "chat_object_portrait" },
					new String[] { portrait }, whereString, whereValue);
		} else {
			// For is_mine "0" the username narrows the update so another user's messages keep
			// their portrait.
			whereString = "is_mine = ? and chat_object_username = ? ";
			whereValue = new String[] { isMine, username };
			db.update(true, "tb_chat", new String[] { "chat_object_portrait" },
					new String[] { portrait }, whereString, whereValue);
		}
	}

	/**
	 * 更新歸組信息
	 * 
	 * @param groupId
	 * @param name
	 * @param description
	 * @param notice
	 * @param tempName
	 */
	public void updateGroupInfo(String groupId, String name, String description, String notice, String tempName) {
		// All four texts are encoded with the current user's number before storage, matching how
		// the group readers decode them.
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		String _name = CryptoUtils.encode(TApplication.currentUser.getUserNo(), name);
		String _description = CryptoUtils.encode(TApplication.currentUser.getUserNo(), description);
		String _notice = CryptoUtils.encode(TApplication.currentUser.getUserNo(), notice);
		String _tempName = CryptoUtils.encode(TApplication.currentUser.getUserNo(), tempName);
		String[] columnNames = new String[] { "group_name", "group_describe", "group_notice",
				"group_nick_name" };
		String[] columnValues = new String[] { _name, _description, _notice, _tempName };
		// group_id itself is matched raw, unlike the member table, which stores it encoded.
		db.update(false, "tb_group", columnNames, columnValues, "group_id = ? ",
				new String[] { groupId });

		// If the group also has a chat-list row, its displayed nick follows the rename.
		Cursor cursor = db.query("tb_chat_list", new String[] { "*" }, "chat_object_id = ? ",
				new String[] { groupId }, null, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			String groupName = cursor.getString(cursor.getColumnIndex("group_name"));
			String chat;
			// The temp name is chosen only when the stored group_name is empty and name equals it,
			// which holds only when both are ""; a null group_name never matches, so every other
			// case uses name.
			if (TextUtils.isEmpty(groupName) && name.equals(groupName)) {
				chat = tempName;
			} else {
				chat = name;
			}
			String _chat = CryptoUtils.encode(TApplication.currentUser.getUserNo(), chat);
			db.update(true, "tb_chat_list", new String[] { "chat_object_nick" },
					new String[] { _chat }, "chat_object_id = ? ", new String[] { groupId });
		}
	}

	/**
	 * 删除聊天信息
	 * 
	 * @param id
	 * @param objectId
	 * @param deleteList
	 *            true时更新聊天列表的最后一条消息
	 * @return
	 */
	public boolean deleteChatMessage(String id, String objectId, boolean deleteList) {
		// Returns true only when a tb_chat row with this id existed and was deleted; false means
		// nothing matched.
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_chat", new String[] { "*" },
				"id = ? ", new String[] { id }, null, null, null, null);
		if (cursor.getCount() > 0) {
			// The delete runs before the lookup below, so the "newest remaining" message cannot be
			// the one just removed.
			db.delete(false, "tb_chat", "id = ? ", new String[] { id });
			if (deleteList) {
				cursor.close();
				// Newest remaining message for this chat object (id desc); its text and type
				// become the chat list's last message.
				cursor = db.query("tb_chat", new String[] { "*" },
						"chat_object_id = ? ", new String[] { objectId }, null, null, "id desc", null);
				// If no messages remain, the chat-list row keeps its old last message.
				if (cursor.moveToNext()) {
					String messgae = cursor.getString(cursor.getColumnIndex("message"));
					String type = cursor.getString(cursor.getColumnIndex("message_type"));
					Cursor listCursor = db.query("tb_chat_list",
							new String[] { "*" }, "chat_object_id = ? ", new String[] { objectId }, null, null,
							null, null);
					// The chat-list row is updated only when one exists for this object; none is
					// created here.
					if (listCursor.getCount() > 0) {
						db.update(true, "tb_chat_list",
								new String[] { "last_chat_message",
										"message_type" }, new String[] {
										messgae, type }, "chat_object_id = ? ", new String[] { objectId });
					}
					listCursor.close();
				}
			}
			cursor.close();
			db.close();
			return true;
		} else {
			cursor.close();
			db.close();
			return false;
		}
	}

	/**
	 * 保存朋友圈数据
	 * 
	 * @param dataSet
	 */
	public void saveFriendMessages(ArrayList<PostBean> dataSet) {
		// Posts are inserted one by one, skipping any whose id already exists.
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getWritableDb();
		String[] columnNames = { "message_id", "send_object_id", "nickname", "sex", "portrait",
				"message", "images", "praise","signature","send_time","coverPhoto"};
		for (int i = 0; i < dataSet.size(); i++) {
			PostBean data = dataSet.get(i);
			// Positional: the encrypted title fills message_id and the decrypted-named getters
			// fill the display columns, while getTag fills coverPhoto.
			String[] columnValues = { data.getEncryptedTitle(), data.getEncryptedUserId(), data.getDecryptedAddress(),
					data.getDecryptedPortrait(), data.getDecryptedUserInfoId(), data.getDecryptedTitle(), data.getDecryptedImages(),
					data.getStatus(),data.getDecryptedContent(),data.getSummary(),data.getTag()};
			// A post whose NickName slot is null is never stored, since that slot is the id used
			// for the duplicate check.
			if (data.getNickName() != null) { // id字段为空不存入数据库
				// The lookup encodes the id and checks for an existing message_id row; note that
				// it closes the db handle it is given.
				ArrayList<PostBean> comments = getFriendMessagesByMessageId(data.getNickName(), db);
				if (comments.size() == 0) { // 如果已经添加则不再添加
					db.insert(false, "tb_friend_message", columnNames, columnValues);
				}
			}
		}
		db.close();
	}

	/**
	 * 保存歸組成員
	 * 
	 * @param dataSet
	 * @param chatObjectId
	 */
	public void saveGroupMembers(ArrayList<GroupMemberBean> dataSet, String chatObjectId) {
		// Replaces a group's member list wholesale: every member row for this group is deleted,
		// then each bean is inserted.
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getWritableDb();
		String[] columnNames = { "group_id", "user_id", "username", "sex","signature","portrait","nickname","userNo"};
		// 先删除该歸組原有成員
		db.delete(false, "tb_group_members", "group_id = ? ",
				new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), chatObjectId) });
		for (int i = 0; i < dataSet.size(); i++) {
			GroupMemberBean data = dataSet.get(i);
			// The group id is encoded the same way as the delete key, so getGroupMembers,
			// getGroupMemberUsernames and deleteGroupMembers, which also encode, find these rows.
			String[] columnValues = { CryptoUtils.encode(TApplication.currentUser.getUserNo(), chatObjectId),
					data.getDecryptedUserId(), data.getDecryptedUserName(), data.getSex(), data.getDecryptedSignature(),
					data.getDecryptedPortrait(), data.getDecryptedUserNick(), data.getDecryptedDixunNum() };
			db.insert(false, "tb_group_members", columnNames, columnValues);
		}
		db.close();
	}

	public boolean updateFindNum(Context context, String typeId) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		String[] whereValue = new String[] { typeId };
		// Sets find_num to "0" for this type_id; the trailing space in the table name is harmless
		// in SQL.
		boolean success = db.update(true, "tb_find ", new String[] { "find_num" }, new String[] { "0" }, "type_id = ? ", whereValue);
		// The broadcast is sent whether or not the update succeeded, so listeners should re-read
		// counts rather than assume a change.
		Intent intent = new Intent();
		intent.setAction("com.cybedor.find.num");
		context.sendBroadcast(intent);
		return success;
	}

	/**
	 * get Chat List
	 * 
	 * @return
	 */
	public ArrayList<ContactBean2> getChatList() {
		ArrayList<ContactBean2> dataSet = new ArrayList<ContactBean2>();
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getReadableDb();
		// The inner query orders by last_time descending and the outer query sorts by chat_stick
		// descending, so stuck conversations are listed ahead of unstuck ones.
		Cursor cursor = db.query("(select * from tb_chat_list order by last_time desc) b", new String[] { "*" }, null,
				null, null, null, "b.chat_stick desc", null);
		while (cursor.moveToNext()) {
			ContactBean2 data = new ContactBean2();
			// Columns are read back into the same ContactBean2 setters that saveChatListItem reads
			// from, keeping the positional pairing symmetric.
			data.setUsername(cursor.getString(cursor.getColumnIndex("message_type")));
			data.setPortraitUrl(cursor.getString(cursor.getColumnIndex("chat_type")));
			data.setDixunNumber(cursor.getString(cursor.getColumnIndex("chat_id")));
			data.setNickName(cursor.getString(cursor.getColumnIndex("chat_object_id")));
			data.setEncryptedDisplayName(cursor.getString(cursor.getColumnIndex("remark")));
			data.setEncryptedNote(cursor.getString(cursor.getColumnIndex("chat_object_username")));
			data.setEncryptedRemark(cursor.getString(cursor.getColumnIndex("chat_object_nick")));
			data.setEncryptedAlias(cursor.getString(cursor.getColumnIndex("chat_object_portrait")));
			data.setEncryptedSignature(cursor.getString(cursor.getColumnIndex("last_chat_message")));
			data.setNoteName(cursor.getString(cursor.getColumnIndex("last_time")));
			// parseInt fails with NumberFormatException if not_read holds anything but an integer
			// string.
			data.setType(Integer.parseInt(cursor.getString(cursor.getColumnIndex("not_read"))));
			data.setEncryptedUserId(cursor.getString(cursor.getColumnIndex("userNo")));
			dataSet.add(data);
		}
		cursor.close();
		return dataSet;
	}

	/**
	 * 获取新朋友
	 * 
	 * @return
	 */
	public ArrayList<ConfigBean> getNewFriends(int page) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// Only friend_type values 2, 3, 4, 5 and 6 are returned, newest row first by id; the page
		// argument plays no part in the query.
		Cursor cursor = db.query("tb_new_friend", new String[] { "*" },
				"friend_type =? or friend_type =? or friend_type =? or friend_type =? or friend_type =? ",
				new String[] { "2", "3", "5", "6", "4" }, null, null, "id desc", null);
		ArrayList<ConfigBean> dataSet = new ArrayList<ConfigBean>();
		while (cursor.moveToNext()) {
			ConfigBean data = new ConfigBean();
			// The column-to-setter pairing mirrors saveNewFriend, so a saved request reads back
			// into the same ConfigBean fields.
			data.setEncryptedAccount(cursor.getString(cursor.getColumnIndex("friend_id")));
			data.setEncryptedPassword(cursor.getString(cursor.getColumnIndex("user_jid")));
			data.setEncryptedSessionKey(cursor.getString(cursor.getColumnIndex("friend_nick")));
			data.setEncryptedAddress(cursor.getString(cursor.getColumnIndex("friend_name")));
			data.setEncryptedDeviceToken(cursor.getString(cursor.getColumnIndex("friend_portrait")));
			data.setVersion(cursor.getString(cursor.getColumnIndex("friend_sex")));
			data.setEncryptedSecret(cursor.getString(cursor.getColumnIndex("friend_sign")));
			data.setLastLoginTime(cursor.getString(cursor.getColumnIndex("friend_type")));
			data.setEncryptedEmail(cursor.getString(cursor.getColumnIndex("friend_username")));
			data.setEncryptedPhone(cursor.getString(cursor.getColumnIndex("userNo")));
			dataSet.add(data);
		}
		cursor.close();
		return dataSet;
	}

	/**
	 * 根据发送者获取朋友圈动态信息
	 * 
	 * @param userId
	 * @param page
	 * @return
	 */
	public ArrayList<PostBean> getFriendMessagesBySender(String userId, int page) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		String limit = (page * 10) + "," + 10;
		// The sender id is encoded before matching send_object_id, and paging is ten per page as
		// in getFriendMessagesPage.
		Cursor cursor = db.query("tb_friend_message", new String[] { "*" }, "send_object_id = ?",
				new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), userId) }, null, null, "send_time desc", limit);
		ArrayList<PostBean> dataSet = new ArrayList<PostBean>();
		while (cursor.moveToNext()) {
			PostBean data = new PostBean();
			data.setEncryptedNickName(cursor.getString(cursor.getColumnIndex("message_id")));
			data.setEncryptedUserId(cursor.getString(cursor.getColumnIndex("send_object_id")));
			data.setEncryptedAddress(cursor.getString(cursor.getColumnIndex("nickname")));
			data.setEncryptedPortrait(cursor.getString(cursor.getColumnIndex("sex")));
			data.setEncryptedUserInfoId(cursor.getString(cursor.getColumnIndex("portrait")));
			data.setEncryptedTitle(cursor.getString(cursor.getColumnIndex("message")));
			data.setEncryptedImages(cursor.getString(cursor.getColumnIndex("images")));
			data.setStatus(cursor.getString(cursor.getColumnIndex("praise")));
			data.setSummary(cursor.getString(cursor.getColumnIndex("send_time")));
			data.setEncryptedSignature(cursor.getString(cursor.getColumnIndex("signature")));
			data.setEncryptedCoverPhoto(cursor.getString(cursor.getColumnIndex("coverPhoto")));

			// 获取评论
			ArrayList<CommentBean2> comments = getReviewsByMessageId(data.getNickName(), db);
			data.setComments(comments);
			// 获取点赞
			ArrayList<PraiseBean> praises = getPraisesById(data.getNickName(), db);
			data.setAttachments(praises);

			dataSet.add(data);
		}
		// The comparator reorders only the up to ten rows of this page; it does not change which
		// rows were paged in.
		Collections.sort(dataSet,new FriendMessageTimeComparator());
		cursor.close();
		db.close();
		return dataSet;
	}

	/**
	 * 根据动态id获取评论
	 * 
	 * @param id
	 * @param db
	 * @return
	 */
	public ArrayList<CommentBean2> getReviewsByMessageId(String id, DatabaseHelper db) {
		ArrayList<CommentBean2> dataSet = new ArrayList<CommentBean2>();
		String[] whereValues = new String[] { id };
		// The id is matched against message_id as passed, with no encoding.
		Cursor cursor = db.query("tb_review", new String[] { "*" }, "message_id = ? ", whereValues, null, null, null, null);
		// When comments exist the passed-in handle is closed after reading; with none, only the
		// cursor is closed.
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				CommentBean2 data = new CommentBean2();
				data.setEncryptedPostsId(cursor.getString(cursor.getColumnIndex("message_id")));
				data.setEncryptedCommentId(cursor.getString(cursor.getColumnIndex("comment_id")));
				data.setEncryptedUserId(cursor.getString(cursor.getColumnIndex("user_id")));
				data.setNickName(cursor.getString(cursor.getColumnIndex("nickname")));
				data.setEncryptedPortrait(cursor.getString(cursor.getColumnIndex("portrait")));
				data.setEncryptedCommentContent(cursor.getString(cursor.getColumnIndex("message")));
				data.setEncryptedCommentTime(cursor.getString(cursor.getColumnIndex("send_time")));
				data.setEncryptedUserId(cursor.getString(cursor.getColumnIndex("user_info_id")));
				data.setEncryptedUserCommentId(cursor.getString(cursor.getColumnIndex("usercommentid")));
				data.setEncryptedUserCommentName(cursor.getString(cursor.getColumnIndex("usercommentname")));
				data.setEncryptedUserCommentPortrait(cursor.getString(cursor.getColumnIndex("userCommentPortrait")));
				dataSet.add(data);
			}
			cursor.close();
			db.close();
			return dataSet;
		}
		cursor.close();
		return dataSet;
	}

	public void updateChatUnread(ContactBean2 contact) {
		// not_read is overwritten with contact.getType(), unlike saveChatListItem, which adds to
		// the stored count.
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getWritableDb();
		db.update(true, "tb_chat_list", new String[] { "not_read" },
				new String[] { contact.getType() + "" }, "chat_id = ? ",
				new String[] { contact.getDixunNumber() });
	}

	/**
	 * 清除当前用户指定的电子印章
	 * 
	 * @param seal
	 */
	public void clearUserSeal(String seal) {
		// Both seal columns are blanked only when the stored mySeal equals the given seal for the
		// current user, so a stale seal value changes nothing.
		TApplication.openDatabase().update(true, "tb_user", new String[] { "mySeal", "mySealUrl" }, new String[] { "", "" },
				"userNo = ? and mySeal =?", new String[] { TApplication.currentUser.getUserNo(), seal });
	}

	/**
	 * 更新群聊消息发送状态
	 * 
	 * @param status
	 * @param id
	 */
	public void updateGroupChatSendStatus(String status, String id) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// An empty or null id makes this a no-op, as does an id with no matching row.
		if (!TextUtils.isEmpty(id)) {
			Cursor cursor = db.query("tb_chat_group", new String[] { "*" }, "id = ? ", new String[] { id }, null, null,
					null, null);
			if (cursor.getCount() > 0) {
				db.update(true, "tb_chat_group", new String[] { "send_status" }, new String[] { status }, "id = ? ",
						new String[] { id });
				// The row is re-read after the update and the cursor is closed without using its
				// values.
				Cursor updatedRow = db.query("tb_chat_group", new String[] { "*" }, "id = ? ", new String[] { id }, null, null, null, null);
				updatedRow.moveToNext();
				updatedRow.close();
			}
			cursor.close();
		}
	}

	/**
	 * 更新新朋友类型
	 * 
	 * @param jid
	 * @param userNo
	 * @param type
	 */
	public void updateNewFriendType(String jid, String userNo, String type) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// Both jid and userNo are encoded before matching, so callers pass plain values.
		db.update(true, "tb_new_friend", new String[] { "friend_type" }, new String[] { type }, "user_jid = ? and userNo = ? ",
				new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), jid),
						CryptoUtils.encode(TApplication.currentUser.getUserNo(), userNo) });
	}

	/**
	 * 保存好友列表(先清空原有好友)
	 * 
	 * @param dataSet
	 */
	public void saveFriends(ArrayList<ContactBean3> dataSet) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		String[] columnNames = { "user_id", "user_info_id", "user_jid", "remark", "nickname", "username", "realname",
				"sex", "portrait", "signature", "userNo", "is_allow_recommend", "type", "weight", "state", "coverPhoto" };
		// The table is emptied first, so after this call tb_friend holds exactly the given list
		// minus the skipped categories.
		db.delete(false, "tb_friend", null, null);
		for (ContactBean3 data : dataSet) {
			// Entries whose category is "newfriend" or "robot" are skipped and never stored as
			// friends.
			if (!data.getCategory().equals("newfriend") && !data.getCategory().equals("robot")) {
				String[] columnValues = { data.getUserId(), data.getUserInfoId(), data.getDecodedUserInfoExtra(),
						data.getDecodedNoteName(), data.getDecodedNickName(), data.getDecodedAccount(), data.getDecodedRealName(),
						data.getRealNameExtra(), data.getDecodedPortrait(), data.getDecodedSignature(),
						data.getDecodedUserNo(), data.getAllowRecommend(), data.getType(), data.getWeight(),
						data.getState(), data.getGroup() };
				db.insert(false, "tb_friend", columnNames, columnValues);
			}
		}
		db.close();
	}

	/**
	 * 删除群聊信息
	 * 
	 * @param id
	 * @param groupId
	 * @param deleteList
	 *            true时更新聊天列表的最后一条消息
	 * @return
	 */
	public boolean deleteGroupChatMessage(String id, String groupId, boolean deleteList) {
		// Mirrors deleteChatMessage for tb_chat_group: returns false when the id does not exist,
		// otherwise deletes it and may refresh the chat-list preview.
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_chat_group", new String[] { "*" },
				"id = ? ", new String[] { id }, null, null, null, null);
		if (cursor.getCount() > 0) {
			db.delete(false, "tb_chat_group", "id = ? ", new String[] { id });
			if (deleteList) {
				cursor.close();
				// Newest remaining message of the group by id desc; it feeds last_chat_message and
				// message_type of the group's chat-list row.
				cursor = db.query("tb_chat_group", new String[] { "*" },
						"chat_group_id = ? ", new String[] { groupId }, null, null, "id desc", null);
				if (cursor.moveToNext()) {
					String message = cursor.getString(cursor.getColumnIndex("message"));
					String type = cursor.getString(cursor.getColumnIndex("message_type"));
					Cursor listCursor = db.query("tb_chat_list",
							new String[] { "*" }, "chat_object_id = ? ", new String[] { groupId }, null, null,
							null, null);
					if (listCursor.getCount() > 0) {
						db.update(true, "tb_chat_list",
								new String[] { "last_chat_message",
										"message_type" }, new String[] {
										message, type }, "chat_object_id = ? ", new String[] { groupId });
					}
					listCursor.close();
				}
			}
			cursor.close();
			db.close();
			return true;
		} else {
			cursor.close();
			db.close();
			return false;
		}
	}

	/**
	 * 获取聊天未读消息
	 *
	 * @return
	 */
	public int getUnreadCountOfChat(ContactBean2 contact) {
		// Sums not_read over every tb_chat_list row with this chat_id; rows holding "2" and "3"
		// give 5, and no rows give 0.
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getReadableDb();
		Cursor cursor = db.query("tb_chat_list", new String[] { "*" }, "chat_id =? ", new String[] { contact.getDixunNumber() }, null, null, "last_time desc", null);
		int cun = 0;
		while (cursor.moveToNext()) {
			String c = cursor.getString(cursor.getColumnIndex("not_read"));
			cun += Integer.parseInt(c);
		}
		cursor.close();
		return cun;
	}


	/**
	 * 获取聊天未读消息总数
	 *
	 * @return
	 */
	public Response getTotalUnreadCount(){
		Response response = new Response();
		// Without a current user or database, the default Response is returned untouched rather
		// than a zero count.
		if(TApplication.currentUser != null){
			DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
			if(db != null){

				db.getReadableDb();
				Cursor cursor = db.query("tb_chat_list", new String[]{"not_read"}, null, null, null, null, null, null);
				int cun = 0;
				// Each not_read must parse as an integer; rows "1", "0" and "4" give a total of 5.
				while (cursor.moveToNext()) {
					String c = cursor.getString(cursor.getColumnIndex("not_read"));
					cun += Integer.parseInt(c);
				}
				cursor.close();
				db.close();
				// The Response carries the sum as its object, which saveChatListItem and
				// clearChatUnread turn into text.
				return new Response(true, "", cun);
			}
		}
		return response;
	}

	public String clearChatUnread(String chatObjectId) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_chat_list", new String[] { "*" }, "chat_object_id =? ",
				new String[] { chatObjectId }, null, null, null, null);
		// The reset to "0" happens only when a chat-list row exists for this object; either way
		// the new total is returned.
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			String notRead = "0";
			db.update(true, "tb_chat_list", new String[] { "not_read" }, new String[] { notRead },
					"chat_object_id = ? ", new String[] { chatObjectId });
		}
		Response result = getTotalUnreadCount();
		cursor.close();
		db.close();
		return result.getObject().toString();
	}

	/**
	 * 根据（发送对象id，用户编号，类型）判断朋友关系
	 * 
	 * @param jid
	 * @param userNo
	 * @param type
	 * @return
	 */
	public String getFriendTypeOfUser(String jid, String userNo, String type) {
		String friendType = null;
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		String whereValue = "user_jid = ? and friend_type = ? and userNo = ? ";
		String encJid = CryptoUtils.encode(TApplication.currentUser.getUserNo(), jid);
		String encUserNo = CryptoUtils.encode(TApplication.currentUser.getUserNo(), userNo);
		// jid and userNo are encoded, while type is matched raw because friend_type is stored
		// unencoded.
		String[] whereValues = new String[] { encJid, type, encUserNo };
		Cursor cursor = db.query("tb_new_friend", new String[] { "*" }, whereValue, whereValues, null, null, null, null);
		// Since friend_type is part of the filter, the result is either the passed type itself or
		// null when no row matches.
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			friendType = cursor.getString(cursor.getColumnIndex("friend_type"));
			cursor.close();
		}
		return friendType;
	}

	/**
	 * 获取点赞
	 * 
	 * @param id
	 * @return
	 */
	public ArrayList<PraiseBean> getPraisesById(String id, DatabaseHelper db) {
		ArrayList<PraiseBean> dataSet = new ArrayList<PraiseBean>();
		// The id is matched against praise_id as passed; like getReviewsByMessageId, the handle is
		// closed only when rows were found.
		Cursor cursor = db.query("tb_praise", new String[] { "*" }, "praise_id = ? ",
				new String[] { id }, null, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				PraiseBean data = new PraiseBean();
				data.setMessageIdEncoded(cursor.getString(cursor.getColumnIndex("praise_id")));
				data.setUserIdEncoded(cursor.getString(cursor.getColumnIndex("user_id")));
				data.setNickNameEncoded(cursor.getString(cursor.getColumnIndex("nickname")));
				data.setPortraitEncoded(cursor.getString(cursor.getColumnIndex("portrait")));
				data.setPraiseTimeEncoded(cursor.getString(cursor.getColumnIndex("send_time")));
				dataSet.add(data);
			}
			cursor.close();
			db.close();
		} else {
			cursor.close();
		}
		return dataSet;
	}

	/**
	 * 更新头像
	 * 
	 * @param username
	 * @param portrait
	 */
	public void updateChatPortraitByUsername(String username, String portrait) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getWritableDb();
		// Updates every chat-list row whose chat_object_username equals the given value as passed,
		// with no encoding.
		db.update(true, "tb_chat_list", new String[] { "chat_object_portrait" },
				new String[] { portrait }, "chat_object_username = ? ",
				new String[] { username });
	}

	/**
	 * 保存歸組数据
	 * 
	 * @param dataSet
	 */
	public void saveGroupList(ArrayList<GroupInfo> dataSet) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getWritableDb();
		String[] columnNames = { "group_id", "group_name", "group_nick_name", "portrait",
				"group_describe", "group_max", "member_counts", "group_notice","is_owner","group_official" };
		// tb_group is emptied first, so groups missing from the new list disappear locally.
		db.delete(false, "tb_group", null, null);
		for (int i = 0; i < dataSet.size(); i++) {
			GroupInfo data = dataSet.get(i);
			// Same pairing as saveGroup, though listed in a different column order: group_name
			// takes the natural name and group_nick_name the temp name.
			String[] columnValues = { data.getName(), data.getNaturalNameSecure(), data.getTempNameSecure(),
					data.getPortraitSecure(), data.getDescriptionSecure(), data.getMaxUsers(),
					data.getGroupNumbers(), data.getNoticeSecure(),data.getAffiliation(),data.getOfficialFlag()};
			db.insert(false, "tb_group", columnNames, columnValues);
		}
		db.close();
	}

	/**
	 * 获取是否置顶
	 * 
	 * @param chatId
	 * @return
	 */
	public String getChatStick(String chatId) {
		// Returns "" when the chat has no row or when any exception occurs.
		String stick = "";
		try {
			DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
			Cursor cursor = db.query("tb_chat_list", new String[] { "chat_stick" }, "chat_id =? ", new String[] { chatId },
					null, null, null, null);
			if (cursor.moveToNext()) {
				stick = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stick;
	}

	/**
	 * get Friend List
	 * 
	 * @return
	 */
	public ArrayList<ContactBean3> getFriendList() {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_friend", new String[] { "user_id", "nickname", "username",
						"portrait", "signature", "user_jid", "remark", "sex",
						"is_allow_recommend", "type", "weight", "state", "userNo"
						,"coverPhoto" },
				null, null, null, null, null, null);
		ArrayList<ContactBean3> dataSet = new ArrayList<ContactBean3>();
		while (cursor.moveToNext()) {
			ContactBean3 data = new ContactBean3();
			data.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
			data.setEncodedAccount(cursor.getString(cursor.getColumnIndex("username")));
			data.setEncodedNoteName(cursor.getString(cursor.getColumnIndex("remark")));
			data.setType(cursor.getString(cursor.getColumnIndex("type")));
			data.setEncodedNickName(cursor.getString(cursor.getColumnIndex("nickname")));
			data.setEncodedPortrait(cursor.getString(cursor.getColumnIndex("portrait")));
			data.setEncodedSignature(cursor.getString(cursor.getColumnIndex("signature")));
			data.setAllowRecommend(cursor.getString(cursor.getColumnIndex("is_allow_recommend")));
			data.setEncodedUserInfoExtra(cursor.getString(cursor.getColumnIndex("user_jid")));
			data.setRealNameExtra(cursor.getString(cursor.getColumnIndex("sex")));
			data.setState(cursor.getString(cursor.getColumnIndex("state")));
			data.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
			data.setEncodedUserNo(cursor.getString(cursor.getColumnIndex("userNo")));
			data.setCoverPhoto(cursor.getString(cursor.getColumnIndex("coverPhoto")));
			// 拼音
			if (TextUtils.isEmpty(data.getNoteName())) {
				String pinyin = CryptoUtil.toPinyin(data.getNickName()).toUpperCase();
				data.setPinyin(pinyin);
				String headPinyin = CryptoUtil.toPinyinInitials(data.getNickName()).toUpperCase();
				data.setHeadPinyin(headPinyin);
			} else {
				String pinyin = CryptoUtil.toPinyin(data.getNoteName()).toUpperCase();
				data.setPinyin(pinyin);
				String headPinyin = CryptoUtil.toPinyinInitials(data.getNoteName()).toUpperCase();
				data.setHeadPinyin(headPinyin);
			}
			// 头部
			if (data.getType().equals("2")) {
				data.setHeadChar(TApplication.appContext.getString(R.string.index_label_pd));
			} else {
				// Other rows use the first letter of the upper-cased initials; anything outside A
				// to Z, such as a digit in "7K", becomes '#'.
				char headChar = data.getHeadPinyin().charAt(0);
				if ((headChar < 'A') || (headChar > 'Z')) {
					headChar = '#';
				}
				data.setHeadChar(headChar + ""); // 汉字的首字母
			}
			// Only friends in state "1" or "3" are returned, even though every row had its pinyin
			// computed.
			if ("1".equals(data.getState()) || "3".equals(data.getState())) {
				dataSet.add(data);
			}
		}
		// Sorting happens after filtering, with FriendComparator deciding the order.
		Collections.sort(dataSet, new FriendComparator());
		cursor.close();
		return dataSet;
	}

	/**
	 * 更新发送状态
	 * 
	 * @param status
	 * @param id
	 */
	public void updateChatSendStatus(String status, String id) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getWritableDb();
		// A blank id skips the update.
		if (!TextUtils.isEmpty(id)) {
			db.update(true, "tb_chat", new String[] { "send_status" },
					new String[] { status }, "id = ? ", new String[] { id });
		}
	}

	/**
	 * 保存评论
	 * 
	 * @param dataSet
	 */
	public void saveReviews(ArrayList<CommentBean2> dataSet) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		String[] columnNames = { "message_id", "comment_id", "user_id", "nickname", "sex",
				"is_praise", "portrait", "message", "send_time","user_info_id","usercommentid","usercommentname","userCommentPortrait"};
		for (int i = 0; i < dataSet.size(); i++) {
			CommentBean2 data = dataSet.get(i);
			// 根据评论id获取评论
			ArrayList<CommentBean2> comments = getReviewsByCommentId(data.getCommentId());
			if (comments.size() == 0) { // 如果已经添加则不再添加
				// sex and is_praise are written as null; the other values follow columnNames by
				// position.
				String[] columnValues = { data.getPostsId(), data.getCommentId(), data.getUserId(), data.getNickName(),
						null, null, data.getDecryptedPortrait(), data.getDecryptedCommentContent(),
						data.getDecryptedCommentTime(),data.getDecryptedUserInfoId(),data.getDecryptedUserCommentId(),
						data.getDecryptedUserCommentName(),data.getDecryptedUserCommentPortrait() };
				db.insert(true, "tb_review", columnNames,
						columnValues);
			}
		}
		db.close();
	}

	/**
	 * 删除歸組聊天记录
	 * 
	 * @param groupId
	 */
	public void deleteChatGroup(String groupId) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_chat_group", new String[] { "chat_group_id" },
				"chat_group_id = ? ", new String[] { groupId }, null, null, null, null);

		if (cursor.getCount() > 0) {
			// Removes every message of the group in one delete; the chat-list row is not touched.
			db.delete(true, "tb_chat_group", "chat_group_id = ? ", new String[] { groupId });
		}
	}

	/**
	 * 更新好友状态
	 * 
	 * @param jid
	 * @param state
	 */
	public void updateFriendState(String jid, String state) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// The jid is encoded before matching user_jid, and the state is written only if such a
		// friend row exists.
		Cursor cursor = db.query("tb_friend", new String[] { "state" },
				"user_jid = ? ", new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), jid) }, null, null, null,
				null);

		if (cursor.getCount() > 0) {
			db.update(true, "tb_friend", new String[] { "state" },
					new String[] { state }, "user_jid = ? ",
					new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), jid) });
		}
	}

	/**
	 * get Group List
	 * 
	 * @return
	 */
	public ArrayList<GroupInfo> getGroupList() {
		DatabaseHelper db = DatabaseManager
				.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_group",
				new String[] { "group_id", "group_name", "group_nick_name",
						"portrait", "group_describe","is_owner","group_official" }, null, null, null, null,
				null, null);
		ArrayList<GroupInfo> dataSet = new ArrayList<GroupInfo>();
		while (cursor.moveToNext()) {
			GroupInfo data = new GroupInfo();
			data.setName(cursor.getString(cursor
					.getColumnIndex("group_id")));
			data.setNaturalNameSecure(cursor.getString(cursor
					.getColumnIndex("group_name")));
			data.setTempNameSecure(cursor.getString(cursor
					.getColumnIndex("group_nick_name")));
			data.setPortraitSecure(cursor.getString(cursor
					.getColumnIndex("portrait")));
			data.setDescriptionSecure(cursor.getString(cursor
					.getColumnIndex("group_describe")));

			// is_owner is passed through DateUtils.toDisplayName before becoming the affiliation.
			data.setAffiliation(DateUtils.toDisplayName(cursor.getString(cursor
					.getColumnIndex("is_owner"))));

			// The sort key is the upper-cased pinyin of the group's natural name.
			String pinyin = CryptoUtil.toPinyin(data.getNaturalName()).toUpperCase();
			data.setSortKey(pinyin);

			data.setOfficialFlag(cursor.getString(cursor
					.getColumnIndex("group_official")));
			// Official groups, flag "1", all share the contact_label_zz section header instead of
			// a letter.
			if ("1".equals(data.getOfficialFlag())){
				data.setSectionLetter(TApplication.appContext.getString(R.string.contact_label_zz));
			}else{
				// Other groups take the first sort-key character, with anything outside A to Z
				// becoming '#'.
				char sortString = data.getSortKey().charAt(0);
				if ((sortString < 'A') || (sortString > 'Z')) {
					sortString = '#';
				}
				data.setSectionLetter(sortString + ""); // 汉字的首字母
			}
			dataSet.add(data);
		}
		cursor.close();
		// GroupNameComparator orders the list after every section letter is assigned.
		Collections.sort(dataSet, new GroupNameComparator());
		return dataSet;
	}

	/**
	 * 设置聊天视屏状态为已播放
	 * 
	 * @param chatId
	 */
	public boolean setChatVideoRead(String chatId) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getWritableDb();
		String[] whereValue = new String[] { chatId };
		// Marks one message's isvideoread as "1" and returns the helper's update result.
		return db.update(true, "tb_chat", new String[] { "isvideoread" }, new String[] { "1" },
				"id = ? ", whereValue);
	}

	/**
	 * 更新好友备注
	 * 
	 * @param jid
	 * @param remark
	 * @return
	 */
	public boolean updateFriendRemark(String jid, String remark) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// Both the remark and the jid are encoded; the jid is matched against the username column.
		return db.update(true, "tb_friend", new String[] { "remark" },
				new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), remark) },
				"username = ? ",
				new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), jid) });
	}

	/**
	 * 获取未读新朋友个数
	 * 
	 * @return
	 */
	public int getUnreadNewFriendCount() {
		DatabaseHelper db = DatabaseManager
				.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_new_friend", new String[] { "count(id)" },
				"is_read = ? ", new String[] { "0" }, null, null, null, null);
		// A count query yields exactly one row, so moveToFirst succeeds even when there are no
		// unread requests and the result is 0.
		cursor.moveToFirst();
		int number = cursor.getInt(0);
		cursor.close();
		return number;
	}

	/**
	 * 设置群聊视屏状态为已播放
	 * 
	 * @param chatId
	 */
	public boolean setGroupChatVideoRead(String chatId) {
		DatabaseHelper db = DatabaseManager
				.switchDatabase(TApplication.currentUser.getUserNo());
		db.getWritableDb();
		String[] whereValue = new String[] { chatId };
		// Group counterpart of setChatVideoRead, keyed by tb_chat_group's id.
		return db.update(true, "tb_chat_group", new String[] { "isvideoread" },
				new String[] { "1" }, "id = ? ", whereValue);
	}

	/**
	 * 更新聊天列表备注
	 * 
	 * @param jid
	 * @param remark
	 * @return
	 */
	public boolean updateChatListRemark(String jid, String remark) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// The remark is stored encoded and matched by the encoded jid in chat_object_username.
		return db.update(true, "tb_chat_list", new String[] { "remark" },
				new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), remark) },
				"chat_object_username = ? ",
				new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), jid) });
	}

	/**
	 * 将所有新朋友置为已读
	 * 
	 */
	public void markAllNewFriendsRead() {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// Flips every unread request to read in one update.
		db.update(true, "tb_new_friend", new String[] { "is_read" }, new String[] { "1" },
				"is_read = ? ", new String[] { "0" });
	}

	/**
	 * 根据对方jid删除聊天记录
	 * 
	 * @param chatObjectId
	 */
	public void deleteChatByObjectId(String chatObjectId) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// Only tb_chat messages are removed; the conversation's chat-list row stays.
		Cursor cursor = db.query("tb_chat", new String[] { "*" }, "chat_object_id = ? ",
				new String[] { chatObjectId }, null, null, null, null);
		if (cursor.getCount() > 0) {
			db.delete(true, "tb_chat", "chat_object_id = ? ", new String[] { chatObjectId });
		}
	}

	/**
	 * 更新歸組聊天备注
	 * 
	 * @param jid
	 * @param remark
	 * @return
	 */
	public boolean updateGroupChatRemark(String jid, String remark) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// Sets an encoded remark on every group message whose chat_object_username equals the
		// encoded jid.
		return db.update(true, "tb_chat_group", new String[] { "remark" }, new String[] { CryptoUtils
				.encode(TApplication.currentUser.getUserNo(), remark) }, "chat_object_username = ? ",
				new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), jid) });
	}

	/**
	 * 获取未读数目
	 * 
	 * @return
	 */
	public HashMap<String, String> getFindNums() {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_find ", new String[] { " * " }, null, null, null, null, null, null);
		HashMap<String, String> map = new HashMap<String, String>();
		while (cursor.moveToNext()) {
			// Keyed by type_id; if two rows share a type_id, the later row's find_num replaces the
			// earlier one.
			map.put(cursor.getString(cursor.getColumnIndex("type_id")), cursor.getString(cursor.getColumnIndex("find_num")));
		}
		cursor.close();
		return map;
	}

	/**
	 * 根据朋友圈消息id删除信息
	 * 
	 * @param messageId
	 */
	public void deleteFriendMessage(String messageId) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// The message id is matched as passed; comments and praises of the post remain in their
		// tables.
		db.delete(true, "tb_friend_message", "message_id = ? ", new String[] { messageId });
	}

	/**
	 * 更新歸組名称
	 * 
	 * @param groupId
	 * @param groupName
	 */
	public void updateGroupName(String groupId, String groupName) {
		// Both the database choice and the encoding key use getDbName() here, while other methods
		// use getUserNo().
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getDbName());
		Cursor cursor = db.query("tb_group", new String[] { "*" }, "group_id = ?", new String[] { groupId }, null, null, null, null);
		if (cursor.getCount() > 0) {
			db.update(true, "tb_group", new String[] { "group_name" },
					new String[] { CryptoUtils.encode(TApplication.currentUser.getDbName(), groupName) }, "group_id = ? ",
					new String[] { groupId });
		}
	}

	/**
	 * 根据userId获取用户编号
	 * 
	 * @param userId
	 * @return
	 */
	public String getFriendUserNoByUserId(String userId) {
		String userNo = "";
		DatabaseHelper db = DatabaseManager
				.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_friend", new String[] { "userNo" },
				"user_id = ? ", new String[] { userId }, null, null, null, null);
		// Only the first matching row is read; "" is returned when no friend has this user_id.
		if (cursor.moveToNext()) {
			userNo = CryptoUtils.decode(TApplication.currentUser.getUserNo(), cursor.getString(0));
		}
		return userNo;
	}

	/**
	 * 根据jid查询新朋友状态
	 * 
	 * @param jid
	 * @return
	 */
	public String getNewFriendTypeByJid(String jid, String userno) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		String type = "";
		String whereValue = "user_jid = ? and userNo = ? ";
		String[] whereValues = new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), jid),
				CryptoUtils.encode(TApplication.currentUser.getUserNo(), userno) };
		Cursor cursor = db.query("tb_new_friend", new String[] { "*" }, whereValue, whereValues, null, null, null, null);
		// "" is returned when no request matches the encoded jid and userNo.
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			type = cursor.getString(cursor.getColumnIndex("friend_type"));
			cursor.close();
		}
		return type;
	}

	/**
	 * 删除所有新朋友
	 * 
	 */
	public void deleteAllNewFriends() {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.delete(true, "tb_new_friend", null, null);
	}

	/**
	 * 获取朋友状态
	 * 
	 * @param jid
	 * @return
	 */
	public String getFriendState(String jid) {
		String state = null;
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_friend", new String[] { "state" },
				"user_jid = ? ", new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), jid) }, null, null, null,
				null);
		// null when the jid has no friend row, otherwise the first row's state.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			state = cursor.getString(cursor.getColumnIndex("state"));
			cursor.close();
		} else {
			cursor.close();
		}
		return state;
	}

	/**
	 * 根据jid查询新朋友
	 * 
	 * @param jid
	 * @return
	 */
	public ConfigBean getNewFriendByJid(String jid, String userNo) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		String whereValue = "user_jid = ? and userNo = ? ";
		String[] whereValues = new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), jid),
				CryptoUtils.encode(TApplication.currentUser.getUserNo(), userNo) };
		Cursor cursor = db.query("tb_new_friend", new String[] { "*" }, whereValue, whereValues, null, null, null, null);
		ConfigBean dto = new ConfigBean();
		// The first row is read without checking moveToNext's result, so a matching request must
		// exist before calling.
		cursor.moveToNext();
		dto.setEncryptedAccount(cursor.getString(cursor.getColumnIndex("friend_id")));
		// The plain jid and the plain userNo argument are set straight into the bean; only the
		// remaining fields come from the row.
		dto.setPassword(jid);// 直接赋值
		dto.setEncryptedAddress(cursor.getString(cursor.getColumnIndex("friend_name")));
		dto.setEncryptedSessionKey(cursor.getString(cursor.getColumnIndex("friend_nick")));
		dto.setEncryptedDeviceToken(cursor.getString(cursor.getColumnIndex("friend_portrait")));
		dto.setEncryptedEmail(cursor.getString(cursor.getColumnIndex("friend_username")));
		dto.setEncryptedPhone(userNo);
		cursor.close();
		return dto;
	}

	/**
	 * 获取朋友状态
	 * 
	 * @param userNo
	 * @return
	 */
	public String getFriendStateByUserNo(String userNo) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_friend", new String[] { "state" },
				"userNo = ? ", new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), userNo) }, null, null, null,
				null);
		String state = "";
		// The last matching row's state wins; "" when the friend is absent.
		while (cursor.moveToNext()) {
			state = cursor.getString(cursor.getColumnIndex("state"));
		}
		cursor.close();
		return state;
	}

	/**
	 * 根据上级id获取地区信息
	 * 
	 * @param parentId
	 * @param level
	 * @return
	 */
	public ArrayList<RegionBean> getRegions(String parentId, String level) {
		DatabaseHelper db = DatabaseManager.switchDatabase("City.db");
		String whereValue = "region_level =? ";
		String[] whereValues = new String[] { level };
		// Level "1" or a blank parent id filters by level alone: getRegions("12", "1") returns
		// every level-1 region, while getRegions("12", "2") returns level-2 regions whose parent
		// is 12.
		if (!TextUtils.isEmpty(parentId) && !level.equals("1")) { // 如果是一级地区就不需要传入parentId
			whereValue = "region_level =? and region_parent_id = ? ";
			whereValues = new String[] { level, parentId };
		}
		Cursor cursor = db.query("tb_region ", new String[] { " * " }, whereValue, whereValues, null, null, "region_id", null);
		ArrayList<RegionBean> list = new ArrayList<RegionBean>();
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				RegionBean region = new RegionBean();
				region.setId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("region_id"))));
				region.setLevel(Integer.valueOf(cursor.getString(cursor.getColumnIndex("region_level"))));
				// With the "en" language the English name is placed in the NameZh field, so
				// callers read one field for either language.
				if(ApiClient.currentLanguage().equals("en")){
					region.setNameZh(cursor.getString(cursor.getColumnIndex("region_name_en")));
				}else{
					region.setNameZh(cursor.getString(cursor.getColumnIndex("region_name_zh")));
				}
				region.setParentId(cursor.getString(cursor.getColumnIndex("region_parent_id")));
				list.add(region);
			}
			cursor.close();
			return list;
		} else {
			return list;
		}
	}

	/**
	 * 根据指定字段查询地区
	 * 
	 * @param column
	 * @param value
	 * @return
	 */
	public RegionBean getRegion(String column, String value) {
		DatabaseHelper db = DatabaseManager.switchDatabase("City.db");
		// The column name is concatenated into the where clause, so callers must pass an existing
		// tb_region column; only the value is bound.
		String whereValue = column + " =? ";
		String[] whereValues = new String[] { value };
		Cursor cursor = db.query("tb_region ", new String[] { " * " }, whereValue, whereValues, null, null, null, null);
		// The row is read without checking that one exists, so the value must match a region.
		cursor.moveToNext();
		RegionBean region = new RegionBean();
		region.setId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("region_id"))));
		region.setLevel(Integer.valueOf(cursor.getString(cursor.getColumnIndex("region_level"))));
		if(ApiClient.currentLanguage().equals("en")){
			region.setNameZh(cursor.getString(cursor.getColumnIndex("region_name_en")));
		}else{
			region.setNameZh(cursor.getString(cursor.getColumnIndex("region_name_zh")));
		}
		region.setParentId(cursor.getString(cursor.getColumnIndex("region_parent_id")));
		cursor.close();
		return region;
	}

	/**
	 * 获取朋友状态
	 * 
	 * @param user_id
	 * @return
	 */
	public String getFriendStateByUserId(String user_id) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_friend", new String[] { "state" },
				"user_id = ? ", new String[] { user_id }, null, null, null,
				null);
		String state = "";
		// As in getFriendStateByUserNo, the last matching row's state wins, and "" means no friend
		// row.
		while (cursor.moveToNext()) {
			state = cursor.getString(cursor.getColumnIndex("state"));
		}
		cursor.close();
		return state;
	}

	/**
	 * 根据用户名获取朋友信息
	 *
	 * @param username
	 * @return
	 */
	public MemberInfoBean getFriendInfoByUsername(String username) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// The username is encoded before matching; with no match an empty MemberInfoBean is
		// returned.
		Cursor cursor = db.query("tb_friend", new String[] { "user_id", "user_jid", "nickname", "username", "portrait", "signature",
						"remark", "sex", "state", "userNo", "coverPhoto" }, "username = ? ",
				new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), username) }, null, null, null, null);
		MemberInfoBean dto = new MemberInfoBean();
		if (cursor.moveToNext()) {
			dto.setId(cursor.getString(cursor.getColumnIndex("user_id")));
			dto.setEncodedJid(cursor.getString(cursor.getColumnIndex("user_jid")));
			dto.setEncodedUsername(cursor.getString(cursor.getColumnIndex("username")));
			dto.setEncodedNoteName(cursor.getString(cursor.getColumnIndex("remark")));
			dto.setEncodedNick(cursor.getString(cursor.getColumnIndex("nickname")));
			dto.setEncodedPortrait(cursor.getString(cursor.getColumnIndex("portrait")));
			dto.setEncodedSign(cursor.getString(cursor.getColumnIndex("signature")));
			dto.setSex(cursor.getString(cursor.getColumnIndex("sex")));
			dto.setState(cursor.getString(cursor.getColumnIndex("state")));
			dto.setEncodedUserNo(cursor.getString(cursor.getColumnIndex("userNo")));
			dto.setCoverPhoto(cursor.getString(cursor.getColumnIndex("coverPhoto")));
		}
		cursor.close();
		return dto;
	}

	public void deleteFriendByJid(String jid) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_friend", new String[] { "*" }, "user_jid = ? ",
				new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), jid) }, null, null, null, null);

		if (cursor.getCount() > 0) {
			// Deletes by encoded user_jid only after confirming a matching row exists.
			db.delete(true, "tb_friend", "user_jid = ? ",
					new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), jid) });
		}
	}

	/**
	 * 根据id获取歸組详情
	 * 
	 * @param id
	 * @return
	 */
	public GroupInfoBean getGroupDetail(String id) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// group_id is matched raw; with no match the returned GroupInfoBean is empty.
		Cursor cursor = db.query("tb_group", new String[] { "group_id", "group_name",
				"group_nick_name", "portrait", "group_describe", "group_max",
				"member_counts", "group_notice", "is_owner" }, "group_id = ?",
				new String[] { id }, null, null, null, null);
		GroupInfoBean dto = new GroupInfoBean();
		if (cursor.moveToNext()) {
			dto.setId(cursor.getString(cursor.getColumnIndex("group_id")));
			dto.setDecryptedNaturalName(cursor.getString(cursor.getColumnIndex("group_name")));
			dto.setDecryptedTempName(cursor.getString(cursor.getColumnIndex("group_nick_name")));
			dto.setDecryptedImage(cursor.getString(cursor.getColumnIndex("portrait")));
			dto.setDecryptedNotice(cursor.getString(cursor.getColumnIndex("group_notice")));
			dto.setMaxUsers(cursor.getString(cursor.getColumnIndex("group_max")));
			dto.setMemberCount(cursor.getString(cursor.getColumnIndex("member_counts")));
			dto.setDecryptedDescription(cursor.getString(cursor.getColumnIndex("group_describe")));
			// The is_owner value is carried in the bean's alias field.
			dto.setAlias(cursor.getString(cursor.getColumnIndex("is_owner")));
		}
		return dto;
	}

	/**
	 * 删除歸組
	 * 
	 * @param groupId
	 */
	public void deleteGroup(String groupId) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_group", new String[] { "group_id" },
				"group_id = ? ", new String[] { groupId }, null, null, null, null);

		if (cursor.getCount() > 0) {
			// Removes only the tb_group row; members and messages are cleared by
			// deleteGroupMembers and deleteChatGroup.
			db.delete(true, "tb_group", "group_id = ? ", new String[] { groupId });
		}
	}

	/**
	 * 删除歸組成員
	 * 
	 * @param groupId
	 */
	public void deleteGroupMembers(String groupId) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// The group id is encoded, matching how saveGroupMembers stores it.
		Cursor cursor = db.query("tb_group_members", new String[] { "group_id" },
				"group_id = ? ", new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), groupId) }, null,
				null, null, null);

		if (cursor.getCount() > 0) {
			db.delete(true, "tb_group_members", "group_id = ? ",
					new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), groupId) });
		}
	}

	/**
	 * 获取歸組成員用户名列表
	 * 
	 * @param id
	 * @return
	 */
	public ArrayList<String> getGroupMemberUsernames(String id) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_group_members", new String[] { "username" },
				"group_id = ? ", new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), id) },
				null, null, null, null);
		ArrayList<String> list = new ArrayList<String>();
		while (cursor.moveToNext()) {
			// Usernames are decoded, so callers receive plain values.
			list.add(CryptoUtils.decode(TApplication.currentUser.getUserNo(),
					cursor.getString(cursor
							.getColumnIndex("username"))));
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 获取歸組所有成員信息
	 * 
	 * @param groupId
	 * @return
	 */
	public ArrayList<GroupMemberBean> getGroupMembers(String groupId) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_group_members", new String[] { "*" }, "group_id = ? ",
				new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), groupId) }, null, null,
				null, null);
		ArrayList<GroupMemberBean> dataSet = new ArrayList<GroupMemberBean>();
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				GroupMemberBean data = new GroupMemberBean();
				data.setDecryptedGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
				data.setDecryptedPortrait(cursor.getString(cursor.getColumnIndex("portrait")));
				data.setDecryptedUserId(cursor.getString(cursor.getColumnIndex("user_id")));
				data.setDecryptedUserName(cursor.getString(cursor.getColumnIndex("username")));
				data.setDecryptedUserNick(cursor.getString(cursor.getColumnIndex("nickname")));
				data.setSex(cursor.getString(cursor.getColumnIndex("sex")));
				data.setDecryptedSignature(cursor.getString(cursor.getColumnIndex("signature")));
				data.setDecryptedDixunNum(cursor.getString(cursor.getColumnIndex("userNo")));
				// 拼音
				String pinyin = CryptoUtil.toPinyin(DateUtils.toDisplayName(data.getUserNick())).toUpperCase();
				data.setPinyin(pinyin);

				// The first pinyin character becomes the index letter, with anything outside A to
				// Z becoming '#'.
				char headChar = data.getPinyin().charAt(0);
				if ((headChar < 'A') || (headChar > 'Z')) {
					headChar = '#';
				}
				data.setHeadPinyin(headChar + ""); // 汉字的首字母
				dataSet.add(data);
			}
			cursor.close();
			db.close();
			return dataSet;
		} else {
			return dataSet;
		}
	}

	public void deleteNewFriend(String jid) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// The jid is encoded before matching, and every request row for that jid is deleted,
		// whatever its friend_type.
		Cursor cursor = db.query("tb_new_friend", new String[] { "*" }, "user_jid = ? ",
				new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), jid) }, null, null, null, null);
		if (cursor.getCount() > 0) {
			db.delete(true, "tb_new_friend", "user_jid = ? ", new String[] { CryptoUtils.encode(
					TApplication.currentUser.getUserNo(), jid) });
		}
		// A trace line is logged whether or not anything was deleted.
		CrashReporter.logTrace("删除完毕");
	}

	/**
	 * 根据评论id获取评论
	 * 
	 * @param id
	 * @return
	 */
	public ArrayList<CommentBean2> getReviewsByCommentId(String id) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		ArrayList<CommentBean2> list = new ArrayList<CommentBean2>();
		// The id is matched as passed, whereas deleteReview encodes its id before matching.
		Cursor cursor = db.query("tb_review", new String[] { "*" }, "comment_id = ? ", new String[] { id },
				null, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				CommentBean2 data = new CommentBean2();
				data.setEncryptedPostsId(cursor.getString(cursor.getColumnIndex("message_id")));
				data.setEncryptedCommentId(cursor.getString(cursor.getColumnIndex("comment_id")));
				data.setEncryptedUserId(cursor.getString(cursor.getColumnIndex("user_id")));
				data.setEncryptedNickName(cursor.getString(cursor.getColumnIndex("nickname")));
				data.setEncryptedPortrait(cursor.getString(cursor.getColumnIndex("portrait")));
				data.setEncryptedCommentContent(cursor.getString(cursor.getColumnIndex("message")));
				data.setEncryptedCommentTime(cursor.getString(cursor.getColumnIndex("send_time")));
				data.setEncryptedUserInfoId(cursor.getString(cursor.getColumnIndex("user_info_id")));
				data.setEncryptedUserCommentId(cursor.getString(cursor.getColumnIndex("usercommentid")));
				data.setEncryptedUserCommentName(cursor.getString(cursor.getColumnIndex("usercommentname")));
				data.setEncryptedUserCommentPortrait(cursor.getString(cursor.getColumnIndex("userCommentPortrait")));
				list.add(data);
			}
			cursor.close();
			db.close();
			return list;
		} else {
			return list;
		}
	}

	/**
	 * 删除评论
	 * 
	 * @param id
	 */
	public void deleteReview(String id) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// The comment id is encoded before matching comment_id.
		Cursor cursor = db.query("tb_review", new String[] { "*" }, "comment_id = ? ",
				new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), id) }, null, null, null, null);
		if (cursor.getCount() > 0) {
			db.delete(true, "tb_review", "comment_id = ? ",
					new String[] { CryptoUtils.encode(TApplication.currentUser.getUserNo(), id) });
		}
	}

	/**
	 * 删除点赞
	 * 
	 * @param id
	 */
	public void deletePraise(String id) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		// Deletes every praise row carrying this praise_id, for all users.
		Cursor cursor = db.query("tb_praise", new String[] { "*" }, "praise_id = ? ",
				new String[] { id }, null, null, null, null);
		if (cursor.getCount() > 0) {
			db.delete(true, "tb_praise", "praise_id = ? ", new String[] { id });
		}
	}

	/**
	 * 保存点赞
	 * 
	 * @param dataSet
	 */
	public void savePraises(ArrayList<PraiseBean> dataSet) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		String[] columnNames = { "praise_id", "user_id", "user_info_id", "nickname", "portrait", "send_time" };
		for (int i = 0; i < dataSet.size(); i++) {
			PraiseBean data = dataSet.get(i);
			// 根据点赞ID和用户判断是否已经添加此点赞
			Cursor cursor = db.query("tb_praise", new String[] { "*" }, "praise_id = ? and user_id = ? ",
					new String[] { data.getMessageId(), data.getDecodedUserId() }, null, null, null, null);
			// The cursor is closed before the insert so it does not stay open during the write.
			int praiseCount = cursor.getCount();
			cursor.close();
			// A praise is added only when this message id and user id pair is absent, so one user
			// counts once per post.
			if (praiseCount == 0) {
				String[] columnValues = { data.getMessageId(), data.getDecodedUserId(), data.getDecodedUserInfoId(), data.getDecodedNickName(),
						data.getDecodedPortrait(), data.getDecodedPraiseTime() };
				db.insert(true, "tb_praise", columnNames, columnValues);
			}
		}
		db.close();
	}

	/**
	 * 是否存在对应聊天对象的聊天记录
	 *
	 * @param chatObjectId
	 * @return
	 */
	public boolean hasChatMessages(String chatObjectId) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getReadableDb();
		Cursor cursor = db.query("tb_chat", new String[] { "*" }, "chat_object_id = ? ",
				new String[] { chatObjectId }, null, null, null, null);

		boolean exists = false;
		// true as soon as one row exists; the loop simply walks the rest.
		while (cursor.moveToNext()) {
			exists = true;
		}
		cursor.close();
		return exists;
	}

	/**
	 * 获取状态为2或4的朋友信息
	 * 
	 * @return
	 */
	public ArrayList<ContactBean3> getFriendsWithState() {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_friend", new String[] { "user_id",
						"nickname", "username", "portrait", "signature",
						"user_jid", "remark", "sex",
						"state", "userNo","coverPhoto"}, "state = ? or state = ? ",
				new String[] { "4", "2" }, null, null, null, null);
		ArrayList<ContactBean3> dataSet = new ArrayList<ContactBean3>();
		while (cursor.moveToNext()) {
			ContactBean3 data = new ContactBean3();
			data.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
			data.setEncodedAccount(cursor.getString(cursor.getColumnIndex("username")));
			data.setEncodedNoteName(cursor.getString(cursor.getColumnIndex("remark")));
			data.setEncodedNickName(cursor.getString(cursor.getColumnIndex("nickname")));
			data.setEncodedPortrait(cursor.getString(cursor.getColumnIndex("portrait")));
			data.setEncodedSignature(cursor.getString(cursor.getColumnIndex("signature")));
			data.setEncodedUserNo(cursor.getString(cursor.getColumnIndex("userNo")));
			data.setCoverPhoto(cursor.getString(cursor.getColumnIndex("coverPhoto")));
			// 拼音
			if (TextUtils.isEmpty(data.getNoteName())) {
				String pinyin = CryptoUtil.toPinyin(data.getNickName()).toUpperCase();
				data.setPinyin(pinyin);
				String headPinyin = CryptoUtil.toPinyinInitials(data.getNickName()).toUpperCase();
				data.setHeadPinyin(headPinyin);
			} else {
				String pinyin = CryptoUtil.toPinyin(data.getNoteName()).toUpperCase();
				data.setPinyin(pinyin);
				String headPinyin = CryptoUtil.toPinyinInitials(data.getNoteName()).toUpperCase();
				data.setHeadPinyin(headPinyin);
			}

			data.setEncodedUserInfoExtra(cursor.getString(cursor.getColumnIndex("user_jid")));
			data.setRealNameExtra(cursor.getString(cursor.getColumnIndex("sex")));
			data.setState(cursor.getString(cursor.getColumnIndex("state")));
			// 头部
			char headChar = data.getHeadPinyin().charAt(0);
			if ((headChar < 'A') || (headChar > 'Z')) {
				headChar = '#';
			}
			data.setHeadChar(headChar + ""); // 汉字的首字母
			dataSet.add(data);
		}
		Collections.sort(dataSet, new FriendComparator());
		cursor.close();
		return dataSet;
	}

	/**
	 * 保存地区
	 * 
	 * @param regions
	 */
	public void saveRegions(ArrayList<RegionBean> regions) {
		// Regions are upserted into City.db keyed by region_id.
		DatabaseHelper db = DatabaseManager.switchDatabase("City.db");
		String[] columnNames = { "region_level", "region_name_zh", "region_parent_id", "region_string",
				"region_id", "region_name_en" };
		for (RegionBean region : regions) {
			Cursor cursor = db.query("tb_region ", new String[] { " * " }, "region_id =? ", new String[] { String.valueOf(region.getId()) }, null,
					null, null, null);
			// region_string is always written as "" and both the Chinese and English names are
			// stored.
			String[] columnValues = { region.getLevel() + "", region.getNameZh(), region.getParentId(), "", region.getId() + "",
					region.getNameEn() };
			// An existing region_id is overwritten in full; otherwise a new row is inserted.
			if (cursor.getCount() > 0) {
				db.update(true, "tb_region ", columnNames, columnValues, "region_id = ? ", new String[] { region.getId() + "" });
			} else {
				db.insert(true, "tb_region ", columnNames, columnValues);
			}
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 根据对象id删除记录
	 * 
	 * @param objectId
	 */
	public void deleteChatListItem(String objectId) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_chat_list", new String[] { "chat_object_id" }, "chat_object_id = ? ",
				new String[] { objectId }, null, null, null, null);

		if (cursor.getCount() > 0) {
			// Removes the chat-list row only; its tb_chat messages remain.
			db.delete(true, "tb_chat_list", "chat_object_id = ? ", new String[] { objectId });
		}
	}

	/**
	 * 更新好友头像
	 * 
	 * @param username
	 * @param portrait
	 */
	public void updateFriendPortrait(String username, String portrait) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		db.getWritableDb();
		// The username is matched as passed, with no encoding.
		db.update(true, "tb_friend", new String[] { "portrait" }, new String[] { portrait }, "username = ? ",
				new String[] { username });
	}

	/**
	 * 获取所有朋友用户名
	 * 
	 * @return
	 */
	public ArrayList<String> getFriendUsernames() {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_friend", new String[] { "username" }, null, null, null, null, null, null);
		ArrayList<String> dataSet = new ArrayList<String>();
		while (cursor.moveToNext()) {
			// Each stored username is decoded with the current user's number.
			dataSet.add(CryptoUtils.decode(TApplication.currentUser.getUserNo(), cursor.getString(cursor.getColumnIndex("username"))));
		}
		cursor.close();
		return dataSet;
	}

	/**
	 * 获取所有朋友编号
	 * 
	 * @return
	 */
	public ArrayList<String> getFriendUserNos() {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_friend", new String[] { "userNo" }, null, null, null, null, null, null);
		ArrayList<String> dataSet = new ArrayList<String>();
		while (cursor.moveToNext()) {
			// Column 0 is userNo, decoded before it is added.
			dataSet.add(CryptoUtils.decode(TApplication.currentUser.getUserNo(), cursor.getString(0)));
		}
		cursor.close();
		return dataSet;
	}

	/**
	 * 更新聊天名称
	 * 
	 * @param objectId
	 * @param nick
	 */
	public void updateChatNick(String objectId, String nick) {
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_chat_list", new String[] { "*" }, "chat_object_id = ? ", new String[] { objectId },
				null, null, null, null);
		if (cursor.getCount() > 0) {
			// The nick is encoded before storage, and the update runs only if the chat-list row
			// exists.
			db.update(true, "tb_chat_list", new String[] { "chat_object_nick" }, new String[] { CryptoUtils.encode(
					TApplication.currentUser.getUserNo(), nick) }, "chat_object_id = ? ", new String[] { objectId });
		}
	}

	// The chat service and the contact screens reach the methods above under these names.

	/**
	 * 保存聊天消息
	 */
	public String saveMessage(ChatBean dto) {
		// Returns insertChatMessage's row id.
		return insertChatMessage(dto);
	}

	/**
	 * 保存会话: one row of the chat list, in the columns saveChatListItem fills from a ContactBean2.
	 */
	public String saveSession(SessionBean session) {
		// Each session field goes into the ContactBean2 setter whose value saveChatListItem later
		// writes to the matching chat-list column, e.g. the session key becomes chat_object_id.
		ContactBean2 data = new ContactBean2();
		data.setUsername(session.getLastMessageType());
		data.setPortraitUrl(session.getCategory());
		data.setDixunNumber(session.getTargetId());
		data.setNickName(session.getSessionKey());
		data.setNote(session.getTargetAccount());
		data.setRemark(session.getTitle());
		data.setSignature(session.getLastMessage());
		data.setNoteName(session.getLastTime());
		// The unread count rides in the type field, so it is added to any stored not_read rather
		// than replacing it.
		data.setType(session.getUnreadCount());
		return saveChatListItem(data);
	}

	public MemberInfoBean getMemberInfo(String username) {
		// Same lookup as getFriendInfoByUsername, including the empty bean when nothing matches.
		return getFriendInfoByUsername(username);
	}

	public RegionBean queryRegion(String column, String value) {
		// Shares getRegion's requirement that the column exists and a matching row is present.
		return getRegion(column, value);
	}

	/**
	 * 保存朋友列表
	 */
	public void saveFriendList(ArrayList<? extends ContactBean3> dataSet) {
		// The wildcard list is copied into a plain ArrayList<ContactBean3> so saveFriends can take
		// it; the table is still wiped first.
		saveFriends(new ArrayList<ContactBean3>(dataSet));
	}

	public ArrayList<String> getFriendIds() {
		// Returns decoded usernames from tb_friend.
		return getFriendUsernames();
	}

	public ArrayList<String> queryContactIds(String groupId) {
		// Returns the group's decoded member usernames.
		return getGroupMemberUsernames(groupId);
	}

	/**
	 * 根据用户ID获取朋友用户名; "" when no friend has this user_id.
	 */
	public String findUserName(String userId) {
		String username = "";
		DatabaseHelper db = DatabaseManager.switchDatabase(TApplication.currentUser.getUserNo());
		Cursor cursor = db.query("tb_friend", new String[] { "username" },
				"user_id = ? ", new String[] { userId }, null, null, null, null);
		// Only the first matching friend is used, and its username is decoded before returning.
		if (cursor.moveToNext()) {
			username = CryptoUtils.decode(TApplication.currentUser.getUserNo(), cursor.getString(0));
		}
		cursor.close();
		return username;
	}

	/** Portrait of a user's messages (is_mine "0" narrows them to that user). */
	public void updateContactPortrait(String isMine, String portrait, String username) {
		updatePortraitInChat(isMine, portrait, username);
	}

	/** Portrait of a user's row in the chat list. */
	public void updateSessionPortrait(String username, String portrait) {
		updateChatPortraitByUsername(username, portrait);
	}

	/** Portrait of a user in the friend table. */
	public void updateMessagePortrait(String username, String portrait) {
		updateFriendPortrait(username, portrait);
	}
}
