/*
 * Shows a shop's profile page on top of the inherited user home page. It takes a Shop from the
 * intent or fetches one by id, copies the shop's fields into the header views, and loads the cover
 * from the local file cache off the main thread, passing the bitmap back through imageHandler.
 * Three tab fragments share one pager, and the page changes only through the radio group. Chat
 * broadcasts update the friend bar and relationState, while the title chat button, chatLayout and
 * friendText pass clicks along one chain. createContentView must have found the views before
 * bindShopInfo or bindListeners touch them.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.chat.XmppConnectionManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FragmentTabAdapter;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.Shop;
import com.cybedor.diver.fragment.coach.CoachFragment;
import com.cybedor.diver.fragment.detail.CommentFragment;
import com.cybedor.diver.fragment.detail.CourseFragment;
import com.cybedor.diver.net.Response;
import com.cybedor.diver.task.ApiRequest;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ChatHelper;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.ConfirmListener;

import java.io.File;
import java.util.ArrayList;

/**
 * 店铺首页
 */
public class ShopHomePageActivity extends UserHomePageActivity {
	/**
	 * Set to the live page in initData; onDestroy clears it only when it still points at the page
	 * being destroyed.
	 */
	protected static ShopHomePageActivity instance;
	/**
	 * Comes from the intent, or is replaced by fetchShopById on a worker thread. The share, dial,
	 * map and refresh listeners and coverRunnable all read it.
	 */
	Shop shopInfo;

	protected RelativeLayout headerLayout;
	ImageView coverView;
	ImageView logoView;
	TextView coverText;
	// The friend bar: addFriendButton asks the shop to be friends, friendText tells where that
	// stands.
	RelativeLayout friendLayout;
	TextView friendText;
	TextView addFriendButton;
	protected TextView contactText;
	protected RadioButton radioInfo;
	protected RadioButton radioService;

	protected final int MODE_INFO = 1;
	protected final int MODE_SERVICE = 2;

	// 店铺照片
	protected ImageView photoView;
	protected TextView titleText;
	protected TextView addressText;
	protected TextView nameText;
	protected TextView tagsText;
	protected TextView detailText;
	protected TextView priceText;
	protected RatingBar ratingBar;
	protected ImageView levelIcon;
	protected RelativeLayout mapLayout;
	// 营业时间
	protected RelativeLayout timeLayout;
	// 所在地址
	protected TextView addressValueText;
	// 店铺简介
	protected TextView descriptionText;
	// 分享
	private ImageView shareButton;
	protected LinearLayout chatLayout;
	protected RelativeLayout phoneLayout;
	protected CoachFragment infoFragment;
	protected int lineOffset;

	// 对话框
	protected ActivityBean dialogState;
	protected ChatHelper loadingDialog;

	/**
	 * Each field is written only when the shop value is non-empty, so a blank value keeps whatever
	 * the view already showed, for example after a refresh returns less data. Only the title has a
	 * fallback, the shop_info_title string. titleText is left unchanged when the name is empty.
	 */
	private void bindShopInfo(Shop shop) {
		if (!TextUtils.isEmpty(shop.getName())) {
			titleView.setTitle(shop.getName());
			titleText.setText(shop.getName());
		} else
			titleView.setTitle(getString(R.string.shop_info_title));

		// The cover is requested twice: once through ImageLoader, and once through loadCoverImage
		// from the file cache. The cache path is built from the file-server base, read from a
		// system property with a built-in default, followed by the cover path.
		if (!TextUtils.isEmpty(shop.getCover())) {
			ImageLoader.load(coverView, 0, shop.getCover(), "2");
			loadCoverImage(System.getProperty("diver.file.url", "http://file.appserver.example") + shop.getCover());
		}
		if (!TextUtils.isEmpty(shop.getCoverTitle()))
			coverText.setText(shop.getCoverTitle());
		// A value that cannot be parsed is caught and leaves level at 0, so "abc" gives zero
		// stars. "4" gives four stars, all filled.
		if (!TextUtils.isEmpty(shop.getLevel())) {
			int level = 0;
			try {
				level = Integer.parseInt(shop.getLevel());
			} catch (Exception e) {
				e.printStackTrace();
			}
			ratingBar.setNumStars(level);
			ratingBar.setRating(level);
		}
		// Commas become spaces, so "reef,wreck,night" shows as "reef wreck night". A value with no
		// comma is shown as it is.
		if (!TextUtils.isEmpty(shop.getTags())) {
			if (shop.getTags().contains(",")) {
				tagsText.setText(shop.getTags().replaceAll(",", " "));
			} else {
				tagsText.setText(shop.getTags());
			}
		}
		if (!TextUtils.isEmpty(shop.getDetail()))
			detailText.setText(shop.getDetail());
		if (!TextUtils.isEmpty(shop.getPrice())) {
			String format = getString(R.string.money_mark_price);
			// money_mark_price is used as a format string, and the price string is its only
			// argument.
			priceText.setText(String.format(format, shop.getPrice()));
		}
		if (!TextUtils.isEmpty(shop.getPhone()))
			contactText.setText(shop.getPhone());
		if (!TextUtils.isEmpty(shop.getAddress()))
			addressValueText.setText(shop.getAddress());
		if (!TextUtils.isEmpty(shop.getDescription()))
			descriptionText.setText(shop.getDescription());
		// Only "0" and "1" pick an image. Any other non-empty value still makes the icon visible
		// with whatever image it already had.
		if (!TextUtils.isEmpty(shop.getAptitude())) {
			levelIcon.setVisibility(View.VISIBLE);
			if (shop.getAptitude().equals("0"))
				levelIcon.setImageResource(R.drawable.ic_aptitude_advance_75);
			else if (shop.getAptitude().equals("1"))
				levelIcon.setImageResource(R.drawable.ic_aptitude_primary_75);
		} else
			levelIcon.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(shop.getLogo())) {
			logoView.setVisibility(View.VISIBLE);
			ImageLoader.displayScaledImage(logoView, 1, shop.getLogo(), ImageView.ScaleType.CENTER_CROP, true);
		} else
			logoView.setVisibility(View.GONE);
	}

	/**
	 * Sends the current relationState as message 1 to imageHandler from a new thread. The shopId
	 * argument takes no part in this.
	 */
	private void loadShopInfo(final String shopId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HandlerUtil.sendMessage(imageHandler, 1, Integer.valueOf(relationState));
			}

		}).start();
	}

	/**
	 * Rebuilds the cover path from the current shopInfo and reloads it. It does nothing while
	 * there is no shop or the shop has no cover.
	 */
	Runnable coverRunnable = new Runnable() {
		@Override
		public void run() {
			if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getCover())) {
				loadCoverImage(System.getProperty("diver.file.url", "http://file.appserver.example") + shopInfo.getCover());
			}
		}
	};

	/**
	 * First looks for a cached thumbnail: the cache path with ".jpg" replaced by "_300x300.jpg",
	 * so ".../a.jpg" becomes ".../a_300x300.jpg". If found, it is decoded on the calling thread
	 * and sent at once as message 2. Otherwise the full cached file is decoded on a new thread,
	 * which posts message 2 with the bitmap, or message 0 with null when decoding fails or the
	 * file is absent.
	 */
	private void loadCoverImage(final String path) {
		Bitmap bitmap = null;
		if (!TextUtils.isEmpty(path)) {
			String thumbPath = DateUtils.getCachePath(path).replace(".jpg", "_300x300.jpg");
			if (new File(thumbPath).exists())
				bitmap = BitmapFactory.decodeFile(thumbPath);
		}
		if (bitmap != null) {
			HandlerUtil.sendMessage(imageHandler, 2, bitmap);
		} else
			new Thread(new Runnable() {

				@Override
				public void run() {
					Bitmap cover = BitmapFactory.decodeFile(DateUtils.getCachePath(path));
					HandlerUtil.sendMessage(imageHandler, cover != null ? 2 : 0, cover);
				}
			}).start();
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage runs on the UI thread and may touch coverView. Only message 2 carrying a
	 * Bitmap changes the view.
	 */
	Handler imageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2 && msg.obj instanceof Bitmap) {
				coverView.setImageBitmap((Bitmap) msg.obj);
			}
		}
	};

	/**
	 * A Shop object in the extras wins over a plain user id. With only an id, an empty Shop is put
	 * in place and the real one is fetched in the background. With an object, it is bound at once
	 * and its id becomes userId. When the intent has no extras, nothing here runs.
	 */
	@Override
	protected void readIntentExtras() {
		super.readIntentExtras();
		if (getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			if (extras.containsKey(getString(R.string.app_intent_share_obj2))) {
				shopInfo = (Shop) extras.getSerializable(getString(R.string.app_intent_share_obj2));
			} else
				userId = extras.getString(getString(R.string.app_intent_user_id));

			// The empty placeholder lets the null checks in the listeners pass before the fetch
			// returns.
			if (shopInfo == null && !TextUtils.isEmpty(userId)) {
				shopInfo = new Shop();
				fetchShopById(userId);
			} else if (shopInfo != null) {
				bindShopInfo(shopInfo);
				userId = shopInfo.getId();
			}

			relationState = getIntent().getIntExtra(getString(R.string.app_intent_shop_firstpic), 0);
			// relationState defaults to 0 when the extra is missing. Only 0 together with a known
			// id goes through loadShopInfo; every other case posts message 1 straight away.
			if (relationState == 0 && !TextUtils.isEmpty(userId))
				loadShopInfo(userId);
			else
				HandlerUtil.sendMessage(imageHandler, 1, Integer.valueOf(relationState));
		}
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();

		// The title chat button clicks chatLayout, which clicks friendText, so all three share
		// friendText's decision.
		titleView.setRightButton(R.drawable.ic_menu_chat_2, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chatLayout.performClick();
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shopInfo != null) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, shopInfo.getName());
					startActivity(Intent.createChooser(intent, null));
				}
			}
		});

		contactText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getPhone())) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopInfo.getPhone())));
				}
			}
		});
		// The long-click listener only consumes the event. It is attached only if the address text
		// is already non-empty when listeners are bound.
		View.OnLongClickListener longListener = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		};
		if (!TextUtils.isEmpty(addressValueText.getText()))
			addressValueText.setOnLongClickListener(longListener);
		addressValueText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The address is sent as an encoded geo query, so "1 Main St" becomes
				// "geo:0,0?q=1%20Main%20St".
				if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getAddress())) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("geo:0,0?q=" + Uri.encode(shopInfo.getAddress()))));
				}
			}
		});

		photoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				coverView.performClick();
			}
		});

		// Pull-to-refresh fetches again only while the page is not finishing and the id is known.
		refreshLayout.setOnRefreshListener(new ConfirmListener() {
			@Override
			public void onRefresh() {
				if (!isFinishing() && !TextUtils.isEmpty(userId))
					fetchShopById(userId);
			}
		});

		// 切换显示类别
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The radio ids map to pages 0 to 2, in the same order as the fragments are added
				// in setupFragments.
				switch (checkedId) {
				case R.id.radio_0:
					pager.setCurrentItem(0);
					break;
				case R.id.radio_1:
					pager.setCurrentItem(1);
					break;
				case R.id.radio_2:
					pager.setCurrentItem(2);
					break;
				}
			}
		});

		chatLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				friendText.performClick();
			}
		});

		addFriendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adding a friend here only hides the friend bar.
				friendLayout.setVisibility(View.GONE);
			}
		});

		friendText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With relationState 0 the click is passed to addFriendButton; any other state
				// hides the bar directly.
				if (relationState == 0)
					addFriendButton.performClick();
				else
					friendLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Runs on TaskExecutor. On success, the first shop in the returned list replaces shopInfo.
	 * Either way the shop is bound again on the UI thread, so after a failed call the previous
	 * shop, or the empty placeholder, is shown again.
	 */
	private void fetchShopById(final String shopId) {
		TaskExecutor.execute(new Runnable() {
			@Override
			@SuppressWarnings("unchecked")
			public void run() {
				// The shop is loaded by its id; without an answer the page keeps what it shows.
				Response found = com.cybedor.diver.net.ApiClient.getShop(shopId);
				if (found.success) {
					shopInfo = ((ArrayList<Shop>) found.data).get(0);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						bindShopInfo(shopInfo);
					}
				});
			}
		});
	}

	/**
	 * When the request answers and the page is not finishing, friendText shows the chat label. The
	 * response body is not read.
	 */
	private void refreshChat() {
		ApiRequest.request(new ApiRequest.ResponseListener() {

			@Override
			public boolean shouldDoAfterResponse() {
				return !isFinishing();
			}

			@Override
			public void onResponse(String result) {
				friendText.setText(getString(R.string.xml_chat));
			}

			@Override
			public void doBeforeRequest() {}
		});
	}

	/**
	 * Order matters: info, course and comment become pages 0, 1 and 2. The indicator width is the
	 * screen width divided by the page count, so 1080 px over 3 pages gives 360 px. Paging by
	 * swipe is turned off, so only the tabs change pages. The off-screen limit equals the count,
	 * so all pages are kept alive.
	 */
	@Override
	protected void setupFragments(int initPage) {
		infoFragment = restoredOr(new CoachFragment(initPage, 0, "3"));
		courseFragment = restoredOr(new CourseFragment(initPage, 1));
		commentFragment = restoredOr(new CommentFragment(initPage, 2));
		courseFragment.setCallback(fragmentListener);
		commentFragment.setCallback(fragmentListener);
		infoFragment.setCallback(fragmentListener);
		fragments.add(infoFragment);
		fragments.add(courseFragment);
		fragments.add(commentFragment);

		LinearLayout.LayoutParams cursor_Params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
		if (fragments != null && fragments.size() > 0)
			cursor_Params.width = (DensityUtil.getScreenWidth(ShopHomePageActivity.this) / fragments.size());

		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(pagerAdapter);
		pager.setPagingEnabled(false);
		pager.setOffscreenPageLimit(fragments.size());
	}

	/**
	 * Two actions are handled. A send result closes the progress dialog and shows a success or
	 * failure toast; on success to this shop's JID (userId@domain) the chat label is refreshed. An
	 * accepted friend request from this same userId sets relationState to 2 and hides the add
	 * button. Exceptions are printed, and the superclass handler still runs afterwards.
	 */
	@Override
	protected void handleChatBroadcast(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if ("com.cybedor.diver.service.ChatService.sendresult".equals(action)) {
				DialogUtil.dismiss();
				String dialogLabel = "";
				if (intent.getBooleanExtra(getString(R.string.result), false)) {
					dialogLabel = getString(R.string.chat_send_success);
					if (intent.getStringExtra(getString(R.string.contact_jid))
							.equals(userId + "@" + XmppConnectionManager.domain())) {
						refreshChat();
					}
				} else {
					dialogLabel = getString(R.string.chat_send_fail);
				}
				ToastUtil.show(this, dialogLabel);
			} else if ("com.cybedor.diver.service.ChatService.useragreesaddfriendrequest".equals(action)) {
				String senderFriend = intent.getStringExtra(getString(R.string.app_intent_user_id));
				if(!TextUtils.isEmpty(senderFriend)&&!TextUtils.isEmpty(userId)){
					if (senderFriend.equals(userId)) {
						relationState = 2;
						addFriendButton.setVisibility(View.GONE);
						friendText.setText(getString(R.string.xml_chat));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleChatBroadcast(context, intent);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first closes a showing loadingDialog and is consumed. Otherwise it is
		// handled as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initData() {
		instance = this;
		// The scroll to the top is posted so that it runs after the content has been laid out.
		contentView.post(new Runnable() {
			@Override
			public void run() {
				contentView.scrollTo(0, 0);
			}
		});
		dialogState = new ActivityBean();
		loadingDialog = new ChatHelper(this, dialogState);
	}

	@Override
	protected void onDestroy() {
		// A newer page may already have taken the static slot, so it is only cleared when it still
		// holds this page.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	/**
	 * Also fills inherited fields such as tabGroup and indicator. bindListeners and setupFragments
	 * depend on them being set here.
	 */
	@Override
	protected View createContentView() {
		View view = View.inflate(this, R.layout.activity_shop_home_page, null);
		coverView = (ImageView) view.findViewById(R.id.user_cover);
		logoView = (ImageView) view.findViewById(R.id.icon_shop_logo);
		coverText = (TextView) view.findViewById(R.id.cover_photograph);
		tabGroup = (RadioGroup) view.findViewById(R.id.rgp_top_tab);
		indicator = (ImageView) view.findViewById(R.id.cursor);
		friendLayout = (RelativeLayout) view.findViewById(R.id.layout_xml);
		friendText = (TextView) view.findViewById(R.id.friend);
		addFriendButton = (TextView) view.findViewById(R.id.add_friend);
		titleText = (TextView) view.findViewById(R.id.txt_shop_title);
		addressText = (TextView) view.findViewById(R.id.txt_shop_adress);
		tagsText = (TextView) view.findViewById(R.id.txt_tag);
		detailText = (TextView) view.findViewById(R.id.txt_shop_description);
		nameText = (TextView) view.findViewById(R.id.txt_shop_group);
		chatLayout = (LinearLayout) view.findViewById(R.id.icon_shop_chat);
		priceText = (TextView) view.findViewById(R.id.electronic_fee);
		ratingBar = (RatingBar) view.findViewById(R.id.shop_score);
		levelIcon = (ImageView) view.findViewById(R.id.pagpi_icon);
		radioInfo = (RadioButton) view.findViewById(R.id.radio_0);
		radioService = (RadioButton) view.findViewById(R.id.radio_1);

		headerLayout = (RelativeLayout) view.findViewById(R.id.layout_header);

		phoneLayout = (RelativeLayout) view.findViewById(R.id.layout_link_manag);
		mapLayout = (RelativeLayout) view.findViewById(R.id.layout_map);
		timeLayout = (RelativeLayout) view.findViewById(R.id.layout_opening_hours);

		contactText = (TextView) view.findViewById(R.id.txt_contact_manage);
		addressValueText = (TextView) view.findViewById(R.id.txt_address_details);
		photoView = (ImageView) view.findViewById(R.id.shop_photo);
		descriptionText = (TextView) view.findViewById(R.id.txt_description);
		shareButton = (ImageView) view.findViewById(R.id.share_button);
		return view;
	}
}
