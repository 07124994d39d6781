/*
 * Shows a coach's profile page on top of the user home page it extends: a header of coach details,
 * three tabs (coach, courses, comments) and a friend bar. The coach comes either as a serialized
 * Coach in the intent, which is bound at once, or as a chat id, in which case CoachInfoTask loads
 * it in the background. Photo and relation state reach the UI through photoHandler, as message 1
 * with relationState or message 2 with a decoded bitmap. Chat-service broadcasts update the friend
 * bar. onKeyDown and dispatchKeyEvent share popupDismissedOnBack so that a back press that only
 * closes the chat popup does not also close the page.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.chat.XmppConnectionManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FragmentTabAdapter;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.Coach;
import com.cybedor.diver.fragment.coach.CoachFragment;
import com.cybedor.diver.fragment.detail.CommentFragment;
import com.cybedor.diver.fragment.detail.CourseFragment;
import com.cybedor.diver.task.ApiRequest;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ChatHelper;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.util.ToastUtil;

import java.io.File;

public class CoachHomePageActivity extends UserHomePageActivity {
	protected TextView nameText;
	protected TextView titleText;
	protected TextView tagsText;
	protected TextView priceText;
	protected TextView areaText;
	protected TextView certText;
	protected RelativeLayout bottomLayout;
	protected RadioButton maleButton;
	protected RadioButton femaleButton;
	protected LinearLayout contactLayout;
	protected RatingBar ratingBar;
	protected ImageView genderImage;
	ImageView backgroundImage;
	RelativeLayout infoLayout;
	// The friend bar: sendText asks the coach to be friends, addFriend tells where that stands.
	TextView sendText;
	TextView addFriend;
	
	protected CoachFragment coachFragment;
	
	/**
	 * Tab positions in the pager, matching the order fragments are added in initTabs, where the
	 * comment tab sits at 2.
	 */
	protected final int TAB_COACH = 1;
	protected final int TAB_COURSE = 2;

	protected int statusCode;
	protected ActivityBean coachDetail;
	/**
	 * Built in initData around the empty coachDetail bean; onKeyDown checks it for a showing
	 * popup.
	 */
	protected ChatHelper popupHelper;
	/**
	 * Set when a back key-down only dismissed the popup, and cleared by the matching key-up in
	 * dispatchKeyEvent.
	 */
	boolean popupDismissedOnBack;
	Coach coach;
	
	Runnable photoTask = new CoachPhotoTask(this);
    
    /**
     * Receives message 1 carrying relationState and message 2 carrying a cached photo bitmap.
     */
    Handler photoHandler = new CoachPhotoHandler(this);
    
    
	@Override
	protected void initTabs(int position) {
		coachFragment = restoredOr(new CoachFragment(position, 0, "2"));
		courseFragment = restoredOr(new CourseFragment(position, 1));
		commentFragment = restoredOr(new CommentFragment(position, 2));
		courseFragment.setCallback(fragmentListener);
		commentFragment.setCallback(fragmentListener);
		coachFragment.setCallback(fragmentListener);
		fragments.add(coachFragment);
		fragments.add(courseFragment);
		fragments.add(commentFragment);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
		if (fragments != null && fragments.size() > 0) {
			// The tab indicator spans one tab's share of the screen, so a 1080-pixel-wide screen
			// with three tabs gives 360.
			params.width = DensityUtil.getScreenWidth(CoachHomePageActivity.this) / fragments.size();
		}
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(pagerAdapter);
		// Paging by swipe is off, so tabs change only through tabGroup; an offscreen limit equal
		// to the tab count keeps all three fragments alive.
		pager.setPagingEnabled(false);
		pager.setOffscreenPageLimit(fragments.size());
	}
	
	@Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        try {
            if ("com.cybedor.diver.service.ChatService.sendresult".equals(intent.getAction())) {
                String status = "";
                DialogUtil.dismiss();
                // The result flag picks the success or failure toast; the friend status is
                // refetched only when the request went to this coach's full jid, userId followed
                // by "@" and the XMPP domain.
                if (intent.getBooleanExtra(getString(R.string.result), false)) {
                	status = getString(R.string.broadcast_badgestatus_success);
                	if (intent.getStringExtra(getString(R.string.contact_jid)).equals(userId + "@" + XmppConnectionManager.domain())) {
						fetchFriendStatus();// 发送请求成功后刷新好友关系
					}
                } else {
                	status = getString(R.string.broadcast_badgestatus_failure);
                }
                ToastUtil.show(this, status);
			}else if ("com.cybedor.diver.service.ChatService.useragreesaddfriendrequest".equals(intent.getAction())) {
				String jid = intent.getStringExtra(getString(R.string.bundle_chatJid));
				// The accepted-request jid is compared with the bare userId, without a domain.
				// State 2 hides the send button and shows the agreed label.
				if (!TextUtils.isEmpty(jid) && !TextUtils.isEmpty(userId) && jid.equals(userId)) {
				    relationState = 2;
					sendText.setVisibility(View.GONE);
					addFriend.setText(getString(R.string.label_requsetaddfriend_agree));
				}
			}
        	
		} catch (Exception e) {
            e.printStackTrace();
        }
        
        super.onBroadcastReceived(context, intent);
    }
	
	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.title_activity_coach_homepage));
		// Posting to contentView defers the photo load until the view hierarchy has been attached.
		contentView.post(new CoachPhotoLoadRunnable(this));
		coachDetail = new ActivityBean();
		popupHelper = new ChatHelper(CoachHomePageActivity.this, coachDetail);
	}
	
	/**
	 * Fills the header from a coach; a field that is null or empty leaves its view as it was,
	 * apart from gender and background, which are hidden.
	 */
	void bindCoach(Coach coachBean) {
		if (!TextUtils.isEmpty(coachBean.getPhotoPath())) {
		    ImageLoader.loadAvatar(avatarView, 0, coachBean.getPhotoPath(), "2");
			// The photo path is appended to the base file URL from the system property
			// diver.file.url, or to a built-in default when the property is unset.
			showCoachPhoto(System.getProperty("diver.file.url", "http://file.example") + coachBean.getPhotoPath());
		}
		if (!TextUtils.isEmpty(coachBean.getNickname())) {
			nicknameView.setText(coachBean.getNickname());
		}
		if (!TextUtils.isEmpty(coachBean.getRating())) {
			int star = 0;
			// A rating that is not an integer leaves star at 0; the bar shows as many stars as the
			// rating, all filled, so "4" gives four full stars.
			try {
				star = Integer.parseInt(coachBean.getRating());
			} catch (Exception e) {
				e.printStackTrace();
			}
			ratingBar.setNumStars(star);
			ratingBar.setRating(star);
		}
		String coachName = "";
		// The last name is shown only after a first name; a coach with only a last name leaves
		// nameText unchanged.
		if (!TextUtils.isEmpty(coachBean.getFirstName())) {
			coachName = coachBean.getFirstName();
			String lastName = "";
			if (!TextUtils.isEmpty(coachBean.getLastName())) {
				lastName = coachBean.getLastName();
				coachName = coachName + " " + lastName;
			}
			nameText.setText(coachName);
		}
		if (!TextUtils.isEmpty(coachBean.getCoachTitle())) {
			titleText.setText(coachBean.getCoachTitle());
		}
		if (!TextUtils.isEmpty(coachBean.getTags())) {
		    // Comma-separated tags are shown space-separated, so "a,b" becomes "a b".
		    if (coachBean.getTags().contains(",")) {
		    	tagsText.setText(coachBean.getTags().replaceAll(",", " "));
		    }else {
		    	tagsText.setText(coachBean.getTags());
			}
		}
		if (!TextUtils.isEmpty(coachBean.getPrice())) {
			priceText.setText(coachBean.getPrice());
		}
		if (!TextUtils.isEmpty(coachBean.getArea())) {
			areaText.setText(coachBean.getArea());
		}
		if (!TextUtils.isEmpty(coachBean.getCertification())) {
			String certFormat = getString(R.string.coach_cert_format);
			certText.setText(String.format(certFormat, coachBean.getCertification()));
		}
		if (!TextUtils.isEmpty(coachBean.getSex())) {
			genderImage.setVisibility(View.VISIBLE);
			// "0" selects the female icon and "1" the male icon; any other non-empty value shows
			// the icon with whatever image it had.
			if (coachBean.getSex().equals("0")) {
				genderImage.setImageResource(R.drawable.coach_models_woman_gender);
			}else if (coachBean.getSex().equals("1")) {
				genderImage.setImageResource(R.drawable.coach_models_man_gender);
			}
		}else {
			genderImage.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(coachBean.getBackgroundUrl())) {
			backgroundImage.setVisibility(View.VISIBLE);
			ImageLoader.loadImage(backgroundImage, 1, coachBean.getBackgroundUrl(), ScaleType.CENTER_CROP, true);
		}else {
			backgroundImage.setVisibility(View.GONE);
		}
	}
	
	private void fetchCoachPhoto(String userId) {
		// Runs CoachPhotoFetcher on a new thread, off the UI thread.
		new Thread(new CoachPhotoFetcher(this, userId)).start();
	}
	
	/**
	 * Looks for a cached thumbnail of the photo first and downloads on a background thread only
	 * when none is decoded.
	 */
	void showCoachPhoto(String url) {
        Bitmap image = null;
        if (!TextUtils.isEmpty(url)) {
            // look for a cached 300x300 thumbnail first
            String mBlogFileName = DateUtils.getCachePath(url);
            // The thumbnail sits next to the cache file with _300x300 before the extension, so
            // a.jpg is looked up as a_300x300.jpg.
            mBlogFileName = mBlogFileName.replace(".jpg", "_300x300.jpg");
            if (new File(mBlogFileName).exists()) {
                image = BitmapFactory.decodeFile(mBlogFileName);
            }
        }
        
        if (image != null) {
            // A decoded bitmap is handed to the UI thread as message 2 rather than set here.
            HandlerUtil.sendMessage(photoHandler, 2, image);
        }else {
            new Thread(new CoachPhotoDownloader(this, url)).start();
        }
	}

	@Override
	protected void getIntentData() {
		super.getIntentData();
		// A coach in the bundle takes priority; the chat id is read only when there is none, and
		// userId then comes from the coach instead.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey(getString(R.string.bundle_coach))) {
				coach = (Coach) bundle.getSerializable(getString(R.string.bundle_coach));
			}else {
				userId = bundle.getString(getString(R.string.bundle_chatJid));
			}
			if (coach == null && !TextUtils.isEmpty(userId)) {
				// An empty Coach is kept while CoachInfoTask loads the real data.
				coach = new Coach();
				fetchCoachInfo(userId);
			}else if (coach != null) {
				bindCoach(coach);
				userId = coach.getUserId();
			}
			// Defaults to 0. A value of 0 with a known id triggers a photo fetch; every other case
			// passes relationState to photoHandler with message 1.
			relationState = getIntent().getIntExtra(getString(R.string.bundle_sex), 0);
			if (relationState == 0 && !TextUtils.isEmpty(userId)) {
				fetchCoachPhoto(userId);
			}else {
				HandlerUtil.sendMessage(photoHandler, 1, relationState);
			}
		}
	}

	void fetchCoachInfo(String userId) {
	    TaskExecutor.execute(new CoachInfoTask(this, userId));
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		// The title's right button, the contact row, the send and add-friend texts, the tab group
		// and pull-to-refresh each get a listener bound to this activity.
		titleView.setRightButton(R.drawable.usercenter_call_btn_selector, new CoachCallClickListener(this));
		refreshLayout.setOnRefreshListener(new CoachRefreshListener(this));
		tabGroup.setOnCheckedChangeListener(new CoachTabCheckedListener(this));
		contactLayout.setOnClickListener(new CoachContactClickListener(this));
		sendText.setOnClickListener(new CoachSendClickListener(this));
		addFriend.setOnClickListener(new CoachAddFriendClickListener(this));
	}
	
	private void fetchFriendStatus() {
	    // The relation to the coach is loaded through ApiRequest with FriendStatusListener; it
	    // runs after a friend request to this coach succeeds.
	    ApiRequest.send(new FriendStatusListener(this));
    }
	
	@Override
	protected View createHeaderView() {
		View topView = View.inflate(CoachHomePageActivity.this, R.layout.activity_coach_top_view, null);
		avatarView = (ImageView) topView.findViewById(R.id.coach_image);
		nicknameView = (TextView) topView.findViewById(R.id.coach_name);
		tabGroup = (RadioGroup) topView.findViewById(R.id.group);
		indicator = (ImageView) topView.findViewById(R.id.imgtest);
		infoLayout = (RelativeLayout) topView.findViewById(R.id.coach_info_layout);
		backgroundImage = (ImageView) topView.findViewById(R.id.coach_background);
		nameText = (TextView) topView.findViewById(R.id.coach_inactivity);
		titleText = (TextView) topView.findViewById(R.id.coach_title);
		tagsText = (TextView) topView.findViewById(R.id.coach_tags);
		priceText = (TextView) topView.findViewById(R.id.coach_price);
		areaText = (TextView) topView.findViewById(R.id.coach_area);
		contactLayout = (LinearLayout) topView.findViewById(R.id.coach_call_layout);
		certText = (TextView) topView.findViewById(R.id.coach_cert);
		ratingBar = (RatingBar) topView.findViewById(R.id.message_rating);
		genderImage = (ImageView) topView.findViewById(R.id.message_gender);
	    maleButton = (RadioButton) topView.findViewById(R.id.male);
        femaleButton = (RadioButton) topView.findViewById(R.id.female);
        bottomLayout = (RelativeLayout) topView.findViewById(R.id.bottom_layout);
        sendText = (TextView) topView.findViewById(R.id.send_text);
        addFriend = (TextView) topView.findViewById(R.id.add_friend);
		return topView;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Releasing back finishes the activity unless that press only dismissed the chat popup, and
		// the event is still passed on to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
		    if (popupDismissedOnBack) {
		        popupDismissedOnBack = false;
		    } else {
		        finish();
		    }
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Returns true for a back press that only dismissed the popup, which keeps super from
	    // handling it.
	    boolean handled = true;
	    if (keyCode == KeyEvent.KEYCODE_BACK && popupHelper != null && popupHelper.isShowing()) {
            // The flag set here is read by dispatchKeyEvent on the key-up that follows, so
            // finish() is skipped for this press.
            popupHelper.dismiss();
            popupDismissedOnBack = true;
        }else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
	
}
