/*
 * Abstract list-row holder for the post list. getView inflates the row layout and caches its child
 * views; setPosition then binds the QuestionBean at a position of the shared list into them and
 * attaches the row's click listeners. init must run before either, because both read the context
 * and list it stores, and getView must come before setPosition. The listeners and FriendActionTask
 * reach back into this object's package-visible list, adapter, context, preferences and add
 * controls, and call joinIds, addFriend, runFriendTask and runFriendAction. As a result, the list
 * and adapter are shared state that several callbacks change and then refresh.
 */
package com.cybedor.diver.contacts;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.chat.XmppConnectionManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.ListItemHolder;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class FriendItemView implements ListItemHolder {

	/** 列表引用 */
	List<QuestionBean> friends;

	/** 内容视图查看 */
	protected View rootView;

	/** 用户头像 */
	private ImageView avatar = null;

	/** 用户昵称 */
	private TextView nickname = null;

	/** 发布时间 */
	private TextView viewCount = null;

	/** 简介 */
	private TextView subtitle = null;

	/** 等级 */
	private TextView count = null;

	/** 徽章图片 */
	private ImageView badge = null;

	/** 加好友按钮 */
	ImageView addButton = null;

	/** 已添加标识 */
	TextView addedLabel = null;

	/** 问题的内容 */
	private TextView content = null;

	/** 显示浏览数量 */
	private TextView commentCount = null;

	/**
	 * Bound to the post_time view and filled with the item's isCollect value in setPosition.
	 */
	private TextView likeCount = null;

	/** 显示问题标题 */
	private TextView title = null;

	/** 同意、等待操作标识 */
	private TextView actionLabel = null;

	/** 同意、等待操作图片 */
	private ImageView actionIcon = null;

	/** 同意、等待操作布局 */
	private LinearLayout actionLayout = null;

	/** 点赞数量 */
	private TextView statusText = null;

	/** 问题单个容器 */
	protected RelativeLayout container = null;

	/** 内容布局 */
	public LinearLayout contentLayout = null;

	/** 回复布局 */
	public LinearLayout replyLayout = null;

	/** 等待布局 */
	private LinearLayout waitingLayout = null;

	/** 点赞图标 */
	private ImageView genderIcon = null;

	/** 回复的图片 */
	public ImageView thumbnail = null;

	/** 置顶图标 */
	public ImageView flagIcon = null;

	/** 上下文依赖 */
	Context context;

	/** 适配器 */
	BaseAdapter adapter;

	/** 分享模式 */
	boolean shareMode;

	/**
	 * When true, PostClickListener puts it into the details bundle under the post_update key.
	 */
	boolean forward = false;

	/**
	 * Holds the cached post list that FriendActionTask reloads and rewrites after clearing this
	 * whole preference file.
	 */
	SharedPreferences prefs;

	/**
	 * 朋友圈列表项初始化
	 * 
	 * @param context
	 * @param friends
	 * @param shareMode
	 * @param adapter
	 * @param forward
	 * @param prefs
	 */
	protected void init(Context context, List<QuestionBean> friends,
			boolean shareMode, BaseAdapter adapter, boolean forward,
			SharedPreferences prefs) {
		// The list is kept by reference, so inserts and removals made here or in FriendActionTask
		// are what the adapter renders.
		this.context = context;
		this.friends = friends;
		this.adapter = adapter;
		this.shareMode = shareMode;
		this.forward = forward;
		this.prefs = prefs;
	}

	/**
	 * 图片上传并组装ID
	 * 
	 * @param assets
	 * @param position
	 */
	String joinIds(String[] assets, int position) {

		// Uploads the assets in order and returns null at the first response whose status is not
		// ApiClient.RESPONSE_SUCCESS, without touching the item.
		FriendCircleService service = new FriendCircleService();
		ArrayList<String> idList = new ArrayList<String>();
		for (int x = 0; x < assets.length; x++) {
			ResponseBean responseBean = service.uploadFile(assets[x]);
			String status = responseBean.getStatus();
			if (!status.equals(ApiClient.RESPONSE_SUCCESS)) {
				return null;
			}
			idList.add((String) responseBean.getObject());
		}

		// The ids are joined with commas, e.g. uploads returning "11" and "12" give "11,12". An
		// empty asset array yields "", which still overwrites the item's image.
		String ids = "";
		for (int y = 0; y < idList.size(); y++) {
			ids = (y == 0) ? ids + idList.get(y) : ids + "," + idList.get(y);
		}
		// FriendActionTask reads getImg after this call and relies on the image field now holding
		// the server ids.
		friends.get(position).setImg(ids);
		return ids;
	}

	/**
	 * 添加好友
	 * 
	 * @param question
	 * @param position
	 */
	final void addFriend(QuestionBean question, int position,
			ImageView addButton, TextView addedLabel) {

		// The outcome depends on the locally stored new-friend type for this user. Type "4" or no
		// record sends an add-friend broadcast and marks the user added (roster "2"). Type "2"
		// sends a verify-friend broadcast and marks the user pending (roster "1"). Any other
		// stored type changes nothing.
		ConfigBean loginRequest = null;
		String userId = question.getUserNo();
		String rosterId = "";
		boolean twoFlag = false;
		boolean oneFlag = false;
		// This bean is used only as the record saved when no local entry exists. Its fields carry
		// the other user's number, chat jid, displayed nickname and portrait.
		loginRequest = new ConfigBean();
		loginRequest.setLastLoginTime("4");
		loginRequest.setLanguage("1");
		loginRequest.setCookie("1");
		loginRequest.setUserKey(ConfigBean.TYPE_ONE);
		loginRequest.setAccount(question.getUserNo());
		loginRequest.setPassword(question.getUserNo() + "@" + XmppConnectionManager.domain());
		loginRequest.setAddress(question.getContent());
		loginRequest.setSessionKey(question.getContent());
		loginRequest.setDeviceToken(question.getUserPortrait());
		loginRequest.setVersion("1");
		loginRequest.setSecret("");
		loginRequest.setPhone(question.getUserNo());
		loginRequest.setEmail(question.getUserNo());
		/* 本地离线信息 */
		LocalDataDao localDataDao = new LocalDataDao();
		// The lookup key is the user number @ the chat domain. An empty result means
		// no record and leads to the save-and-send branch below.
		String type = localDataDao.getNewFriendTypeByJid(userId
				+ "@" + XmppConnectionManager.domain(), question.getUserNo());
		/* 是否存在离线信息 */
		if (!TextUtils.isEmpty(type)) {
			if (type.equals("4")) {
				Intent intent = new Intent();
				// The add broadcast carries the user number read from the list entry at position,
				// under the official_account_userId key.
				intent.setAction("com.cybedor.diver.service.ChatService.addfriend");
				intent.putExtra(
						TApplication.appContext
								.getString(R.string.official_account_userId),
						friends.get(position).getUserNo());
				TApplication.appContext.sendBroadcast(intent);
				// 埋点
				OperaSubmitter.submit("01_04");
				ToastUtil.show(context,
						context.getString(R.string.add_friend_toast));
				addButton.setVisibility(View.GONE);
				addedLabel.setVisibility(View.VISIBLE);
				twoFlag = true;
				rosterId = "2";
			} else if (type.equals("2")) {
				/* 用户验证反馈 */
				Intent intent = new Intent();
				// The verify broadcast passes the other user's jid, the row's nickname text and
				// the row position.
				intent.setAction("com.cybedor.diver.service.ChatService.verifyfriend");
				intent.putExtra(
						context.getString(R.string.verify_friend_jid),
						question.getUserNo() + "@" + XmppConnectionManager.domain());
				intent.putExtra(context.getString(R.string.user_jid),
						question.getContent());
				intent.putExtra(context.getString(R.string.action_position),
						position);
				TApplication.appContext.sendBroadcast(intent);
				// INVISIBLE keeps the button's space while hiding it, matching how setPosition
				// draws roster "1".
				addButton.setVisibility(View.INVISIBLE);
				addedLabel.setVisibility(View.GONE);
				twoFlag = true;
				rosterId = "1";
			}
		} else {
			oneFlag = true;
		}

		/* 本地离线信息处理 */
		if (oneFlag) {
			// 保存本地离线信息
			LocalDataDao dataDao = new LocalDataDao();
			// With no record, the request bean is stored locally and then followed by the same
			// broadcast, toast and button change as the "4" case.
			dataDao.saveNewFriend(loginRequest);
			Intent intent = new Intent();
			intent.setAction("com.cybedor.diver.service.ChatService.addfriend");
			intent.putExtra(
					TApplication.appContext
							.getString(R.string.official_account_userId),
					friends.get(position).getUserNo());
			TApplication.appContext.sendBroadcast(intent);
			// 埋点
			OperaSubmitter.submit("01_04");
			ToastUtil.show(context,
					context.getString(R.string.add_friend_toast));
			addButton.setVisibility(View.GONE);
			addedLabel.setVisibility(View.VISIBLE);
			twoFlag = true;
			rosterId = "2";
		}
		if (twoFlag) {
			// setFriendState applies the roster value to every row of this user, so all of their
			// posts update together.
			setFriendState(question.getUserNo(), rosterId);
		}
	}

	/**
	 * 添加问题到后台
	 * 
	 * @param userId
	 * @param questionContent
	 * @param address
	 * @param type
	 */
	final void runFriendTask(String ids, String userId, String questionContent,
			String address, String type, int position, String theme) {
		// The parameter order differs from the task constructor: ids comes first here and last
		// there.
		TaskExecutor.execute(new FriendActionTask(this, position, userId,
				questionContent, address, type, theme, ids));
	}

	/**
	 * 初始化内容视图
	 */
	@Override
	public View getView() {
		// Inflates a fresh post_normal_item on each call and caches its children in fields, which
		// setPosition dereferences.
		rootView = View.inflate(context, R.layout.post_normal_item, null);
		avatar = (ImageView) rootView.findViewById(R.id.img_circle);
		nickname = (TextView) rootView.findViewById(R.id.post_nickname);
		subtitle = (TextView) rootView.findViewById(R.id.post_description);
		count = (TextView) rootView.findViewById(R.id.post_level);
		badge = (ImageView) rootView.findViewById(R.id.post_badge);
		addButton = (ImageView) rootView.findViewById(R.id.add_button);
		addedLabel = (TextView) rootView.findViewById(R.id.added_button);
		content = (TextView) rootView.findViewById(R.id.post_content);
		commentCount = (TextView) rootView.findViewById(R.id.post_reply_count);
		likeCount = (TextView) rootView.findViewById(R.id.post_time);
		title = (TextView) rootView.findViewById(R.id.post_title);
		statusText = (TextView) rootView.findViewById(R.id.post_status);
		actionLabel = (TextView) rootView.findViewById(R.id.post_action_label);
		actionIcon = (ImageView) rootView.findViewById(R.id.post_action_icon);
		container = (RelativeLayout) rootView
				.findViewById(R.id.post_container);
		viewCount = (TextView) rootView.findViewById(R.id.post_unread);
		contentLayout = (LinearLayout) rootView
				.findViewById(R.id.post_content_layout);
		replyLayout = (LinearLayout) rootView.findViewById(R.id.reply_layout);
		genderIcon = (ImageView) rootView.findViewById(R.id.friend_sex_icon);
		thumbnail = (ImageView) rootView.findViewById(R.id.post_thumbnail);
		flagIcon = (ImageView) rootView.findViewById(R.id.post_flag_icon);
		actionLayout = (LinearLayout) rootView
				.findViewById(R.id.post_action_layout);
		waitingLayout = (LinearLayout) rootView
				.findViewById(R.id.post_waiting_layout);
		return rootView;
	}

	/**
	 * 内容视图初始化
	 */
	@Override
	public void setPosition(int position) {
		// position must be within the list. The bean's type, isSure, rosterId, userNo and
		// questionContent must be non-null for this method to finish, since they are compared or
		// measured directly.
		QuestionBean friend = friends.get(position);
		avatar.setTag(position);
		if (TextUtils.isEmpty(friend.getTitle())) {
			title.setVisibility(View.GONE);
		} else {
			title.setVisibility(View.VISIBLE);
			title.setText(friend.getTitle());
		}
		// 点击事件处理
		rootView.setOnClickListener(new PostClickListener(this, friend,
				position));
		/** 判断是否为已同意/等待状态 */
		if (friend.getType().equals("2")) {
			// Type "2" (sent) shows the waiting layout. "0" (failed) shows the action with its
			// icon, the agree label and ApproveClickListener. "1" (sending) shows the waiting
			// label without icon or listener.
			actionLayout.setVisibility(View.GONE);
			waitingLayout.setVisibility(View.VISIBLE);
		} else if (friend.getType().equals("0")) {
			actionLayout.setVisibility(View.VISIBLE);
			waitingLayout.setVisibility(View.GONE);
			actionIcon.setVisibility(View.VISIBLE);
			actionLabel.setText(context.getString(R.string.action_agree));
			actionLayout
					.setOnClickListener(new ApproveClickListener(this, friend,
							position));
		} else if (friend.getType().equals("1")) {
			actionLayout.setVisibility(View.VISIBLE);
			waitingLayout.setVisibility(View.GONE);
			actionIcon.setVisibility(View.GONE);
			actionLabel.setText(context.getString(R.string.action_waiting));
		}
		// 跳转到个人中心
		avatar.setOnClickListener(new UserHomeClickListener(this, friend));
		/** 用户头像处理 */
		ImageDisplay.displayThumbnail(avatar, position,
				friend.getUserPortrait(), "2");
		/** 用户昵称处理 */
		nickname.setText(friend.getContent());
		/** 探索地点处理 */
		if (TextUtils.isEmpty(friend.getRegionNameZh())
				&& TextUtils.isEmpty(friend.getDiveNum())) {
			// The placeholder appears only when both region and dive count are empty; otherwise
			// they are joined as "region: count".
			subtitle.setText(R.string.post_nonintro);
		} else {
			subtitle.setText(friend.getRegionNameZh() + ": "
					+ friend.getDiveNum());
		}
		/** 潜水等级处理 */
		count.setText(friend.getLevelNo() + "");
		/** 几分钟前更新时间 */
		viewCount.setText(DateUtils.formatDate(friend.getCreateTime()) + "");
		/** 认证标识处理 好友标识处理 */
		if (TextUtils.isEmpty(friend.getRelType())
				|| !friend.getRelType().equals("2")) {
			// Outside relation type "2", isSure "3" shows the badge, while "0" to "2" hide it and
			// also replace the subtitle set above with the placeholder.
			if (friend.getIsSure().equals("3")) {
				badge.setVisibility(View.VISIBLE);
			} else if (friend.getIsSure().equals("2")) {
				subtitle.setText(R.string.post_nonintro);
				badge.setVisibility(View.GONE);
			} else if (friend.getIsSure().equals("1")) {
				subtitle.setText(R.string.post_nonintro);
				badge.setVisibility(View.GONE);
			} else if (friend.getIsSure().equals("0")) {
				subtitle.setText(R.string.post_nonintro);
				badge.setVisibility(View.GONE);
			}
			// Roster "0" shows the add button, "2" shows the added label, and "1" hides both while
			// keeping the button's space. The check below then hides both for the logged-in user's
			// own posts.
			if (friend.getRosterId().equals("0")) {
				addButton.setVisibility(View.VISIBLE);
				addedLabel.setVisibility(View.GONE);
			} else if (friend.getRosterId().equals("2")) {
				addButton.setVisibility(View.GONE);
				addedLabel.setVisibility(View.VISIBLE);
			} else if (friend.getRosterId().equals("1")) {
				addButton.setVisibility(View.INVISIBLE);
				addedLabel.setVisibility(View.GONE);
			}
			// 自己发布的内容不显示加好友
			if (friend.getUserNo().equals(
					TApplication.getCurrentUser().getUserNo())) {
				addButton.setVisibility(View.INVISIBLE);
				addedLabel.setVisibility(View.GONE);
			}
		} else if (friend.getRelType().equals("2")) {
			// Relation type "2" hides the subtitle, badge and both add controls, whatever isSure
			// and rosterId hold.
			subtitle.setVisibility(View.GONE);
			badge.setVisibility(View.GONE);
			addButton.setVisibility(View.INVISIBLE);
			addedLabel.setVisibility(View.GONE);
		}
		// The add listener is attached in every case, even when the button is hidden.
		addButton.setOnClickListener(new AddFriendClickListener(this, friend,
				position));
		/** 点赞状态处理 */
		if (friend.getIsLove() == 1) {
			// isLove 1 picks the alternative icon and text colour for the like count; any other
			// value uses the default pair.
			genderIcon.setImageResource(R.drawable.post_beauty_icon);
			statusText.setTextColor(context.getResources().getColor(
					R.color.postPraiseBeauty));
		} else {
			genderIcon.setImageResource(R.drawable.post_status_icon);
			statusText.setTextColor(context.getResources().getColor(
					R.color.postPraise));
		}

		// 内容视图
		contentLayout.setOnClickListener(new ToggleClickListener(this, friend,
				position));
		/** 发布内容处理 */
		if (friend.getQuestionContent().length() > 100) {
			// Content over 100 characters is cut to its first 100 plus the omitted marker. If the
			// last "[" in that cut lies past index 89, the cut moves back to that bracket so a
			// trailing bracketed token isn't half shown. E.g. a "[" at 95 keeps 95 characters,
			// while one at 80 keeps all 100.
			String tempString = friend.getQuestionContent()
					.substring(0, 100);
			if (tempString.lastIndexOf("[") > 89) {
				String other = tempString.substring(0,
						tempString.lastIndexOf("["));
				tempString = other + context.getString(R.string.post_omitted);
			} else {
				tempString = tempString
						+ context.getString(R.string.post_omitted);
			}
			SpannableString sString = EmojiUtils.toEmojiText(context,
					17, tempString);
			content.setText(sString);
		} else {
			SpannableString sString = EmojiUtils.toEmojiText(context,
					17, friend.getQuestionContent() + "");
			content.setText(sString);
		}
		/** 浏览数处理 */
		commentCount.setText(friend.getVisit() + "");
		likeCount.setText(friend.getIsCollect() + "");
		/** 点赞数处理 */
		statusText.setText(friend.getPraiseNum() + "");
		/** 置顶标识处理 */
		if ("1".equals(friend.getTop())) {
			// Pinned posts ("1") show the pin icon, with a Chinese variant when LocaleUtil reports
			// "zh" and an English one otherwise.
			flagIcon.setVisibility(View.VISIBLE);
			if (LocaleUtil.getLanguage().equals("zh")) {
				flagIcon.setImageResource(R.drawable.post_top_icon);
			} else {
				flagIcon.setImageResource(R.drawable.post_en_top_icon);
			}
		} else {
			flagIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置好友状态
	 * 
	 * @param userId
	 * @param rosterId
	 */
	public void setFriendState(String userId, String rosterId) {
		// Matches by user number across the whole shared list, then refreshes the adapter once.
		for (QuestionBean q : friends) {
			if (q.getUserNo().equals(userId)) {
				q.setRosterId(rosterId);
			}
		}
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * 提交点赞切换请求
	 * 
	 * @param type
	 * @param id
	 * @param method
	 * @param uid
	 * @param question
	 * @param position
	 */
	public void runFriendAction(String type, String id, String method,
			String uid, QuestionBean question, final int position) {
		// Passes type, id, method and uid unchanged to a PraiseTask, along with the friend_request
		// message, the flag true, the item and its position.
		TaskExecutor.execute(new PraiseTask(this, context, context
				.getString(R.string.friend_request), true, uid, type, id,
				method, question, position));
	}
}
