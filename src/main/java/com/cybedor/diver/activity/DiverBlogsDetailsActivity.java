/*
 * Shows one diving blog post with its author header, media items, comment input and two tab pages,
 * and lets the viewer comment, reply, like, collect, report, follow, block or edit the post. The
 * post comes in through the launching Intent, either as a serialized Blog that is bound at once or
 * as an id that LoadCommentsTask fetches. bindBlog fills the header views, keeps the media list in
 * items and then builds the tab fragments with setupTabs. Network work runs as tasks on
 * TaskExecutor that take this activity as context. Pressing back returns the possibly changed blog
 * and its list position to the caller.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.chat.XmppConnectionManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FragmentTabAdapter;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.Blog;
import com.cybedor.diver.bean.BlogDraft;
import com.cybedor.diver.bean.ContactRecord;
import com.cybedor.diver.bean.MediaItem;
import com.cybedor.diver.db.BlogApi;
import com.cybedor.diver.fragment.CommentsFragment;
import com.cybedor.diver.fragment.DetailsFragment;
import com.cybedor.diver.fragment.FragmentListener;
import com.cybedor.diver.interf.ActivityListener;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.Analytics;
import com.cybedor.diver.util.ChatHelper;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.EmojiMap;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.SpannableUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.CustomScrollView;
import com.cybedor.diver.view.FaceView;
import com.cybedor.diver.view.HorizontalInnerViewPager;
import com.cybedor.diver.view.TitleView;

import java.io.File;
import java.util.ArrayList;

public class DiverBlogsDetailsActivity extends BaseActivity2 {
    /**
     * Index of this post in the caller's list, read from the Intent and sent back unchanged on
     * back press; -1 when the caller gave none.
     */
    int position = -1;
    /**
     * Only set in bindListeners; initData hides the comment bar, tabs and pager based on whatever
     * value this holds when it runs.
     */
    private boolean isReadOnly = false;
    InputMethodManager inputMethod = null;
    boolean fromNotification = false;
    String blogId;
    Blog blog;
    boolean showLoading = true;
    private Handler handler = new Handler();
    /**
     * Media of the current blog; bindBlog replaces the contents, and renderComments and
     * openImageBrowser read it.
     */
    ArrayList<MediaItem> items;
    private ImageView avatarImage;
    CustomScrollView scrollView;
    TitleView titleView;
    ImageView indicator;
    private ImageView genderIcon;
    private TextView nicknameText;
    private TextView subtitleText;
    private ImageView levelIcon;
    private TextView contentText;
    private RelativeLayout photoContainer;
    private ImageView photoImage;
    private LinearLayout commentsContainer;
    private ImageView coverImage;
    private TextView dateText;
    private TextView locationText;
    LinearLayout headerLayout;
    private LinearLayout bottomBar;
    protected RadioGroup tabGroup;
    public RadioButton firstTab;
    public RadioButton secondTab;
    CommentsFragment firstFragment;
    DetailsFragment secondFragment;
    HorizontalInnerViewPager viewPager;
    FaceView faceView;
    EditText commentInput;
    TextView sendText;
    ImageView faceToggle;
    private ArrayList<Fragment> fragments;
    private FragmentTabAdapter pagerAdapter;
    private int screenWidth;
    TextView friendStatusText;
    int pageIndex;
    int tabIndex;
    /**
     * The three reply fields are reset to empty strings in initData and set together by
     * setReplyTarget; empty means the next comment is not a reply.
     */
    public String replyUid;
    public String replyCommentId;
    public String replyNickname;
    ImageView followIcon;
    BlogDraft userInfo;
    ImageView collectIcon;
    protected FragmentListener fragmentListener = new BlogFragmentListener(this);
    protected ActivityListener callback = new BlogActivityListener(this);
    protected ActivityBean config;
    protected ChatHelper dataHelper;
    /**
     * Screen height minus 168dp, computed in findViews.
     */
    int contentHeight;
    boolean chatEnabled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blogs;
    }

    /**
     * Estimates pixel scroll offset by assuming every row is as tall as the first visible child;
     * for example, first visible position 3, row height 100 and child top -40 give 3 * 100 + 40 =
     * 340. Returns 0 when the list has no children.
     */
    public int getScrollY(AbsListView listView) {
        int scrollY = 0;
        View firstChild = listView.getChildAt(0);
        if (firstChild != null) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int top = -firstChild.getTop();
            scrollY = firstVisiblePosition * firstChild.getHeight() + top;
        }
        return scrollY;
    }

    public void postComment(final String content, final String category) {
        // The task gets the activity twice, a progress message and the flag true, plus the comment
        // text and its category.
        TaskExecutor.execute(new PostCommentTask(this, this, this.getString(R.string.blogs_comment_sending), true, content, category));
    }

    public void setReplyTarget(String nickname, String uid, String commentId) {
        try {
            this.replyUid = uid;
            this.replyCommentId = commentId;
            this.replyNickname = nickname;
            this.faceView.setVisibility(View.GONE);
            this.commentInput.setText("");
            this.commentInput.setFocusable(true);
            this.commentInput.setFocusableInTouchMode(true);
            this.commentInput.requestFocus();
            this.commentInput.setHint("@" + nickname + "\uff1a");
            this.inputMethod = (InputMethodManager) this.commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            this.inputMethod.showSoftInput(this.commentInput, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void findViews() {
        avatarImage = (ImageView) findViewById(R.id.avatar_image);
        scrollView = (CustomScrollView) findViewById(R.id.main_scrollview);
        titleView = (TitleView) findViewById(R.id.title_view);
        indicator = (ImageView) findViewById(R.id.indicator);
        genderIcon = (ImageView) findViewById(R.id.gender_icon);
        nicknameText = (TextView) findViewById(R.id.nickname_text);
        subtitleText = ((TextView) findViewById(R.id.tv_subtitle));
        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        levelIcon = (ImageView) findViewById(R.id.level_icon);
        dateText = (TextView) findViewById(R.id.date_text);
        locationText = (TextView) findViewById(R.id.location_text);
        followIcon = (ImageView) findViewById(R.id.iv_follow);
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        contentText = (TextView) findViewById(R.id.tv_content);
        photoImage = (ImageView) findViewById(R.id.photo_image);
        photoContainer = (RelativeLayout) findViewById(R.id.rl_photo);
        commentsContainer = (LinearLayout) findViewById(R.id.ll_comments);
        viewPager = (HorizontalInnerViewPager) findViewById(R.id.view_pager);
        firstTab = (RadioButton) findViewById(R.id.first_radio_button);
        secondTab = (RadioButton) findViewById(R.id.second_radio_button);
        collectIcon = (ImageView) findViewById(R.id.iv_collect);
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        commentInput = (EditText) findViewById(R.id.et_comment);
        sendText = (TextView) findViewById(R.id.tv_send);
        friendStatusText = ((TextView) findViewById(R.id.tv_friend_status));
        faceView = (FaceView) findViewById(R.id.fv_face);
        faceToggle = (ImageView) findViewById(R.id.iv_face);
        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
        faceView.setSelectEnable(false);
        // Both sizes come from the default display in raw pixels; screenWidth later scales media
        // items to full width.
        contentHeight = getWindowManager().getDefaultDisplay().getHeight() - DensityUtil.dpToPx(this, 168.0F);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    protected void initData() {
        // Clearing the reply target here means a new comment starts as a plain comment until
        // setReplyTarget is called.
        pageIndex = 0;
        replyUid = "";
        replyCommentId = "";
        replyNickname = "";
        if (isReadOnly) {
            bottomBar.setVisibility(View.GONE);
            tabGroup.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            tabGroup.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }

        commentsContainer.setFocusable(false);
        titleView.setTitle(getString(R.string.task_blog));
        // Posting to the header view defers HeaderLayoutRunnable until the view is processed by
        // its message queue, after the current layout pass has been queued.
        headerLayout.post(new HeaderLayoutRunnable(this));
        config = new ActivityBean();
        // The helper is built with the freshly created ActivityBean, so both are new on each
        // initData call.
        dataHelper = new ChatHelper(this, config);
    }

    @Override
    protected void loadArguments() {
        position = -1;
        fragments = new ArrayList<>();
        items = new ArrayList<>();
        // Argument keys are string resources, so caller and this activity must use the same
        // resource names.
        position = getIntent().getIntExtra(this.getString(R.string.app_list_position), -1);
        fromNotification = getIntent().getBooleanExtra(this.getString(R.string.app_from_notification), false);
        if (getIntent().getExtras() != null) {
            // A serialized Blog is bound right away and no loading request is made; otherwise only
            // the id is known and the post is fetched through loadComments, which also shows the
            // loading dialog while showLoading is true.
            if (getIntent().getExtras().containsKey(this.getString(R.string.app_blog_extra))) {
                blog = (Blog) getIntent().getExtras().getSerializable(this.getString(R.string.app_blog_extra));
                if (blog != null) {
                    bindBlog(blog);
                    blogId = blog.getId();
                }
            } else {
                blogId = getIntent().getExtras().getString(this.getString(R.string.app_blogId_extra));
                loadComments(blogId);
            }

            // A non-empty dynamicId extra triggers a separate load in addition to either path
            // above.
            if (getIntent().getExtras().containsKey("dynamicId") && !TextUtils.isEmpty(getIntent().getExtras().getString("dynamicId"))) {
                loadDynamic();
            }

            chatEnabled = getIntent().getExtras().getBoolean(getString(R.string.app_is_show_dialog), false);
        }

        (new Thread(new LoadContactsRunnable(this))).start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        // Every back key event is consumed, including the key-up, so the base class never sees
        // back; only the first down event without repeats builds the result and finishes.
        if (event.getKeyCode() == 4) {
            handled = true;
            // Back key hands the (possibly updated) blog back to the caller
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                Intent intent = new Intent();
                intent.putExtra(this.getString(R.string.app_blog_extra), blog);
                intent.putExtra(this.getString(R.string.app_list_position), position);
                this.setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }

    @Override
    protected void bindListeners() {
        if (getIntent().getExtras() != null) {
            // The read-only flag decides which right button the title bar gets: a launch button
            // when read-only, otherwise the share image button.
            isReadOnly = getIntent().getExtras().getBoolean(getString(R.string.app_is_readonly), false);
        }

        titleView.setBackBtn(new BlogBackClickListener(this));
        if (isReadOnly) {
            titleView.setRightButton(getString(R.string.dialog_tip_go_launch), new GoLaunchClickListener(this));
        } else {
            titleView.setRightImageButton(R.drawable.share_other, new BlogMoreClickListener(this));
        }

        viewPager.setOnPageChangeListener(new BlogPageChangeListener(this));
        commentInput.setOnClickListener(new CommentInputClickListener(this));
        faceToggle.setOnClickListener(new FaceToggleListener(this));
        faceView.setOnItemClickListener(new FaceItemClickListener2(this));
        faceView.setOnItemLongClickListener(new FaceItemLongClickListener2(this));
        faceView.setOnDeleteListener(new FaceDeleteListener2(this));
        scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new BlogTabCheckedListener(this));
        avatarImage.setOnClickListener(new BlogAvatarClickListener(this));
        followIcon.setOnClickListener(new BlogFollowClickListener(this));
        photoImage.setOnClickListener(new BlogPhotoClickListener(this));
        commentInput.addTextChangedListener(new BlogCommentTextWatcher(this));
        collectIcon.setOnClickListener(new CollectClickListener(this));
        sendText.setOnClickListener(new SendClickListener3(this));
    }

    /**
     * Builds the two tab fragments for the post id, preferring blogId and falling back to
     * blog.getId(), so at least one of them must be set before the call. Both fragments share one
     * FragmentListener and one ActivityListener. The indicator width is the screen width divided
     * by the fragment count, e.g. 1080 / 2 = 540 pixels.
     */
    protected void setupTabs() {
        String id;
        if (!TextUtils.isEmpty(blogId)) {
            id = blogId;
        } else {
            id = blog.getId();
        }

        firstFragment = restoredOr(new CommentsFragment(0, id, this));
        firstFragment.setFragmentListener(this.fragmentListener);
        secondFragment = restoredOr(new DetailsFragment(1, id, this));
        secondFragment.setFragmentListener(fragmentListener);
        firstFragment.setActivityListener(callback);
        secondFragment.setActivityListener(this.callback);
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        if (fragments != null && fragments.size() > 0) {
            layoutParams.width = DensityUtil.getScreenWidth(this) / fragments.size();
        }

        pagerAdapter = new FragmentTabAdapter(this.getSupportFragmentManager(), this.fragments);
        viewPager.setAdapter(this.pagerAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 107 with RESULT_OK marks the local blog as collected; 102 with RESULT_OK
        // passes RESULT_OK on to the caller and closes this screen.
        if (requestCode == 107 && resultCode == Activity.RESULT_OK) {
            blog.setCollected("1");
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Moves the tab indicator horizontally over 200 ms; fillAfter keeps it drawn at the end
     * position after the animation stops.
     */
    void slideView(final int fromX, final int toX) {
        TranslateAnimation translate = new TranslateAnimation(fromX, toX, 0.0F, 0.0F);
        translate.setDuration(200L);
        translate.setFillAfter(true);
        indicator.startAnimation(translate);
    }

    /**
     * The emoji drawable is scaled to a 20dp square and shown through an ImageSpan covering the
     * whole inserted text. The underlying text is the code EmojiMap gives for the key, or the key
     * itself when none is mapped, so the sent comment carries that text. The span is always
     * appended at the end of the input, not at the cursor.
     */
    void insertEmojiSpan(int drawableId, String key) {
        Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), drawableId), DensityUtil.dpToPx(this, 20.0F), DensityUtil.dpToPx(this, 20.0F), true);
        ImageSpan span = new ImageSpan(this, bitmap);
        String code;
        if (EmojiMap.emojiCodes.get(key) != null) {
            code = EmojiMap.emojiCodes.get(key);
        } else {
            code = key;
        }

        SpannableString spannable = new SpannableString(code);
        spannable.setSpan(span, 0, code.length(), 33);
        commentInput.append(spannable);
    }

    void openImageBrowser(int position, ArrayList<MediaItem> items) {
        // File URLs are built from the diver.file.url system property with a fixed default prefix,
        // joined with each item's relative path.
        String selectedUrl = System.getProperty("diver.file.url", "http://files.example") + items.get(position).getUrl();
        ArrayList urls = new ArrayList<>();

        // Items with an empty URL are left out, so indexes in urls can differ from indexes in
        // items.
        for (int index = 0; index < items.size(); ++index) {
            if (!TextUtils.isEmpty(items.get(index).getUrl())) {
                urls.add(System.getProperty("diver.file.url", "http://files.example") + items.get(index).getUrl());
            }
        }

        try {
            if (!TextUtils.isEmpty(selectedUrl)) {
                // Maps the tapped item to its index in the filtered list; the loop does not stop
                // early, so the last equal URL wins, and with no match the passed position stays
                // as it was.
                for (int index = 0; index < urls.size(); ++index) {
                    if (selectedUrl.equals(urls.get(index))) {
                        position = index;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            position = 0;
        }

        // The URL list and start index go through static fields of TApplication rather than Intent
        // extras, so ImageBrowseActivity reads whatever was stored last; request code 30 is used
        // for the result.
        TApplication.imageUrls.clear();
        TApplication.imageUrls.addAll(urls);
        TApplication.imagePosition = position;
        Bundle bundle = new Bundle();
        bundle.putBoolean(this.getString(R.string.app_is_compress), true);
        IntentUtil.startActivityForResult(this, ImageBrowseActivity.class, bundle, 30);
    }

    /**
     * Binds a post to the header views and then rebuilds the tabs. items is refilled before
     * BindBlogRunnable is posted, so the runnable, which runs later on the main thread, sees the
     * new media list.
     */
    void bindBlog(Blog blogInfo) {
        items.clear();
        items.addAll(blogInfo.getMediaItems());
        handler.post(new BindBlogRunnable(this));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoContainer.getLayoutParams();
        // Integer math gives two thirds of the screen width, e.g. 1080 / 3 * 2 = 720 pixels.
        layoutParams.height = getResources().getDisplayMetrics().widthPixels / 3 * 2;
        photoContainer.setLayoutParams(layoutParams);
        ImageLoader.loadAvatar(avatarImage, 0, blogInfo.getAvatarUrl(), "1");
        if (TextUtils.isEmpty(blogInfo.getGender())) {
            genderIcon.setVisibility(View.GONE);
        } else {
            genderIcon.setVisibility(View.VISIBLE);
            // Gender "0" shows one icon and any other non-empty value shows the other.
            if (blogInfo.getGender().equals("0")) {
                genderIcon.setImageResource(R.drawable.f_icon);
            } else {
                genderIcon.setImageResource(R.drawable.m_icon);
            }
        }

        if (blogInfo.getCollectFlag() != null && blogInfo.getCollectFlag().equals("1")) {
            collectIcon.setImageResource(R.drawable.favourite_2);
        } else {
            collectIcon.setImageResource(R.drawable.favourite);
        }

        nicknameText.setText("" + blogInfo.getNickname());
        if (TextUtils.isEmpty(blogInfo.getSubtitle())) {
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText("" + blogInfo.getSubtitle());
        }

        if (TextUtils.isEmpty(blogInfo.getLevel())) {
            levelIcon.setVisibility(View.GONE);
        } else {
            levelIcon.setVisibility(View.VISIBLE);
            // Level "1" hides the icon, "2" and "3" pick an icon, and any other non-empty value
            // leaves the icon visible with whatever image it already had.
            if (blogInfo.getLevel().equals("1")) {
                levelIcon.setVisibility(View.GONE);
            } else if (blogInfo.getLevel().equals("2")) {
                levelIcon.setImageResource(R.drawable.blue_chevron_up);
            } else if (blogInfo.getLevel().equals("3")) {
                levelIcon.setImageResource(R.drawable.yellow_chevron_up);
            }
        }

        dateText.setText("" + blogInfo.getDate());
        locationText.setText(DateUtils.formatDate(blogInfo.getCreateTime()));
        SpannableString content = SpannableUtils.buildSpannable(this, 17, "" + blogInfo.getContent());
        contentText.setText(content);
        contentText.setShadowLayer(5.0F, 5.0F, 5.0F, getResources().getColor(R.color.white_opacity_80));
        // Prefixing with an empty string turns a null privacy into "null", so equals does not
        // throw. Privacy "0" on another user's post shows the follow icon, "2" shows the friend
        // status text, and every other case, including the user's own post, hides both.
        if (("" + blogInfo.getPrivacy()).equals("0") && !blogInfo.getUserId().equals(TApplication.getSession().getUserNo())) {
            followIcon.setVisibility(View.VISIBLE);
            friendStatusText.setVisibility(View.GONE);
        } else if (("" + blogInfo.getPrivacy()).equals("2") && !blogInfo.getUserId().equals(TApplication.getSession().getUserNo())) {
            friendStatusText.setVisibility(View.VISIBLE);
            followIcon.setVisibility(View.GONE);
        } else {
            friendStatusText.setVisibility(View.GONE);
            followIcon.setVisibility(View.GONE);
        }

        // Tab labels wrap the counts in full-width parentheses.
        firstTab.setText(getString(R.string.str_blog_like) + "\uff08" + blogInfo.getLikeCount() + "\uff09");
        secondTab.setText(getString(R.string.str_blog_comment) + "\uff08" + blogInfo.getCommentCount() + "\uff09");
        // Photo URLs containing "upload" go through loadImageFromUrl; all others go through
        // loadImage.
        if (blogInfo.getPhotoUrl() != null && blogInfo.getPhotoUrl().contains("upload")) {
            ImageLoader.loadImageFromUrl(photoImage, 1, blogInfo.getPhotoUrl(), ImageView.ScaleType.CENTER_CROP, false);
        } else {
            ImageLoader.loadImage(photoImage, 1, blogInfo.getPhotoUrl(), ImageView.ScaleType.CENTER_CROP, "3");
        }

        if (!TextUtils.isEmpty(blogInfo.getCoverUrl())) {
            coverImage.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedImage(coverImage, 1, blogInfo.getCoverUrl(), ImageView.ScaleType.CENTER_CROP, true);
        } else {
            coverImage.setVisibility(View.GONE);
        }

        try {
            // Adds one local view to a numeric count, e.g. "12" becomes "13"; a null or
            // non-numeric count makes parseInt throw and the value is left as it was.
            blogInfo.setViewCount("" + (Integer.parseInt(blogInfo.getViewCount()) + 1));
        } catch (Exception e) {
            blogInfo.setViewCount(blogInfo.getViewCount());
            e.printStackTrace();
        }

        setupTabs();
    }

    /**
     * Builds a ContactRecord for the post's author and asks BlogApi for the friend state of the
     * author's JID on the XMPP domain. State "2" broadcasts a verify-friend request and hides the
     * follow view; any other state, including empty, broadcasts a delete, saves the contact, then
     * broadcasts an add, records an analytics event and shows the friend status text.
     */
    void addFriend(Blog blogInfo, int listPosition, ImageView followView) {
        ContactRecord contact = new ContactRecord();
        contact.setContactType("4");
        contact.setStatus("1");
        contact.setFlag("1");
        contact.setCategory(ContactRecord.DEFAULT_CATEGORY);
        contact.setUsername(blogInfo.getUserId());
        contact.setJid(blogInfo.getUserId() + "@" + XmppConnectionManager.domain());
        contact.setNickname(blogInfo.getNickname());
        contact.setRemark(blogInfo.getNickname());
        contact.setAvatar(blogInfo.getAvatarUrl());
        contact.setGender(blogInfo.getGender());
        contact.setSignature("");
        contact.setSortKey(blogInfo.getUserId());
        contact.setDisplayName(blogInfo.getUserId());
        String friendState = new BlogApi().checkFriend(blogInfo.getUserId() + "@" + XmppConnectionManager.domain(), blogInfo.getUserId());
        if (!TextUtils.isEmpty(friendState) && friendState.equals("2")) {
            Intent intent = new Intent();
            intent.setAction("com.cybedor.diver.service.ChatService.verifyfriend");
            intent.putExtra(this.getString(R.string.app_verify_jid), blogInfo.getUserId() + "@" + XmppConnectionManager.domain());
            intent.putExtra(this.getString(R.string.app_nickname), blogInfo.getNickname());
            intent.putExtra(this.getString(R.string.app_verify_position), listPosition);
            TApplication.context.sendBroadcast(intent);
            followView.setVisibility(View.INVISIBLE);
        } else {
            Intent intent = new Intent();
            intent.setAction("com.cybedor.diver.service.ChatService.deletefriend");
            intent.putExtra(TApplication.context.getString(R.string.app_jid), blogInfo.getUserId() + "@" + XmppConnectionManager.domain());
            intent.putExtra(TApplication.context.getString(R.string.app_is_show_dialog), true);
            TApplication.context.sendBroadcast(intent);
            new BlogApi().saveContact(contact);
            // The same Intent object is reused for the add broadcast, so it still carries the JID
            // and show-dialog extras from the delete broadcast next to the added user id.
            intent.setAction("com.cybedor.diver.service.ChatService.addfriend");
            intent.putExtra(TApplication.context.getString(R.string.app_user_id), blogInfo.getUserId());
            TApplication.context.sendBroadcast(intent);
            Analytics.recordEvent("05_01");
            ToastUtil.showToast(this, this.getString(R.string.str_request_followed));
            followView.setVisibility(View.GONE);
            friendStatusText.setVisibility(View.VISIBLE);
        }

    }

    private void loadComments(String id) {
        if (showLoading) {
            DialogUtil.showLoadingDialog(this);
        }

        TaskExecutor.execute(new LoadCommentsTask(this, id));
    }

    void reportBlog(String reason, PopupWindow window) {
        TaskExecutor.execute(new ReportTask(this, this, this.getString(R.string.dialog_send_report_in_progress), true, reason, window));
    }

    /**
     * commentId, temp and the popup are passed through to DeleteCommentTask unchanged.
     */
    void deleteComment(String commentId, String temp, PopupWindow window) {
        TaskExecutor.execute(new DeleteCommentTask(
                        this,
                        this,
                        this.getString(R.string.blogs_comment_posting), true, commentId, temp, window)
        );
    }

    /**
     * Opens the image browser on a single image at index 0, using the same static hand-off and
     * request code as openImageBrowser.
     */
    final void showImage(String imgUrl) {
        ArrayList urls = new ArrayList<>();
        urls.add(System.getProperty("diver.file.url", "http://files.example") + imgUrl);
        TApplication.imageUrls.clear();
        TApplication.imageUrls.addAll(urls);
        TApplication.imagePosition = 0;
        Bundle bundle = new Bundle();
        bundle.putBoolean(getString(R.string.app_is_compress), true);
        IntentUtil.startActivityForResult(this, ImageBrowseActivity.class, bundle, 30);
    }

    final void replyComment(String commentId, String content, String nick) {
        TaskExecutor.execute(new ReplyCommentTask(this, this, this.getString(R.string.blogs_comment_posting), true, commentId, content, nick));
    }

    /**
     * Inflates one item_photo view per media item and appends it to commentsContainer; nothing is
     * removed first, so repeated calls add further copies.
     */
    final void renderComments() {
        for (int index = 0; index < items.size(); ++index) {
            MediaItem mediaItem = items.get(index);
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_photo, null);
            TextView desc = (TextView) itemView.findViewById(R.id.photo_text);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.item_photo_image);
            WebView webView = (WebView) itemView.findViewById(R.id.photo_web);
            RelativeLayout photoLayout = (RelativeLayout) itemView.findViewById(R.id.photo_layout);
            // With a known size the frame fills the screen width and keeps the aspect ratio, e.g.
            // an 800x600 item on a 1080 pixel screen gets 600 * (1080 / 800) = 810 pixels of
            // height; a zero width or height keeps the layout's own size.
            if (mediaItem.getWidth() > 0 && mediaItem.getHeight() > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoLayout.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (mediaItem.getHeight() * ((float) screenWidth / mediaItem.getWidth()));
                photoLayout.setLayoutParams(layoutParams);
            }

            // The tag holds the item index; it is read back as the slot argument for ImageLoader
            // and is available to the click listener.
            imageView.setTag(index);
            if (!TextUtils.isEmpty(mediaItem.getDescription())) {
                desc.setVisibility(View.VISIBLE);
                desc.setText(SpannableUtils.buildSpannable(this, mediaItem.getDescription().length() - 1, "" + mediaItem.getDescription()));
            } else {
                desc.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mediaItem.getUrl())) {
                // URLs containing "upload" are shown through the WebView as an img tag scaled to
                // full width, square when the item size is unknown; other URLs are loaded into the
                // ImageView.
                if (mediaItem.getUrl().contains("upload")) {
                    webView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams webParams;
                    if (mediaItem.getWidth() > 0 && mediaItem.getHeight() > 0) {
                        webParams = new RelativeLayout.LayoutParams(screenWidth, (int) (mediaItem.getHeight() * ((float) screenWidth / mediaItem.getWidth())));
                    } else {
                        webParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                    }

                    webParams.addRule(13);
                    webView.setLayoutParams(webParams);
                    StringBuilder html = new StringBuilder();
                    // Prefer the locally cached copy of an uploaded image
                    String localPath = DateUtils.getLocalCachePath(mediaItem.getUrl());
                    // The cached file is used when it exists on disk, otherwise the remote URL
                    // under the file base; both are HTML-encoded before going into the src
                    // attribute.
                    if ((new File(localPath)).exists()) {
                        html.append("<img  style=\"width:100%;height:auto\" src=\"" + TextUtils.htmlEncode("file:///" + localPath) + "\"/>");
                    } else {
                        html.append("<img  style=\"width:100%;height:auto\" src=\"" + TextUtils.htmlEncode(System.getProperty("diver.file.url", "http://files.example") + mediaItem.getUrl()) + "\"/>");
                    }

                    webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
                } else {
                    webView.setVisibility(View.GONE);
                    ImageLoader.loadImage(imageView, (Integer) imageView.getTag(), mediaItem.getUrl(), ImageView.ScaleType.CENTER_CROP, "3");
                }

                imageView.setOnClickListener(new CommentImageClickListener(this, imageView));
            } else {
                // Items without a URL keep their row, holding only the description text, but hide
                // the photo frame and WebView.
                photoLayout.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
            }

            commentsContainer.addView(itemView);
        }

    }

    final void praiseBlog() {
        TaskExecutor.execute(new PraiseTask(this, this, this.getString(R.string.blogs_comment_posting), true));
    }

    /**
     * Hides the soft keyboard first so the popup is not covered, then builds a full-screen menu
     * over a dimmed background; nothing is shown while blog is null.
     */
    final void showMoreMenu() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
        if (blog != null) {
            PopupWindow popup = new PopupWindow();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_blogs_more, null);
            Button followButton = (Button) view.findViewById(R.id.button_follow);
            Button blockButton = (Button) view.findViewById(R.id.button_block);
            Button editButton = (Button) view.findViewById(R.id.button_edit);
            Button deleteButton = (Button) view.findViewById(R.id.button_delete);
            // Edit and delete appear only when the post's user id matches the session user.
            if (blog.getUserId() != null && blog.getUserId().equals(TApplication.getSession().getUserNo())) {
                editButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                editButton.setOnClickListener(new EditBlogClickListener(this));
                deleteButton.setOnClickListener(new DeleteBlogClickListener(this, popup));
            } else {
                editButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }

            view.findViewById(R.id.button_share).setOnClickListener(new MenuShareClickListener(this, popup));
            view.findViewById(R.id.button_report).setOnClickListener(new MenuReportClickListener(this, popup));
            view.findViewById(R.id.button_cancel).setOnClickListener(new MenuCancelClickListener(this, popup));
            // Block status "1" switches the button label to unblock; the same listener handles
            // both labels.
            if (!TextUtils.isEmpty(blog.getBlockStatus()) && blog.getBlockStatus().equals("1")) {
                blockButton.setText(getString(R.string.str_unblock));
            } else {
                blockButton.setText(getString(R.string.str_block));
            }

            blockButton.setOnClickListener(new MenuBlockClickListener(this, popup));
            // The follow button is hidden on the user's own post and disabled with an
            // already-invited label when friend status is "1".
            if (blog.getUserId().equals(TApplication.getSession().getUserNo())) {
                followButton.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(blog.getFriendStatus()) && blog.getFriendStatus().equals("1")) {
                followButton.setText(this.getString(R.string.dialog_diary_invited_already));
                followButton.setTextColor(getResources().getColor(R.color.gray_background_press));
                followButton.setEnabled(false);
            } else {
                followButton.setOnClickListener(new MenuFollowClickListener(this, popup));
            }

            popup.setContentView(view);
            popup.setWidth(-1);
            popup.setHeight(-1);
            popup.setFocusable(true);
            popup.setTouchable(true);
            popup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_opacity_60)));
            popup.showAtLocation((View) findViewById(R.id.activity_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    /**
     * Like praiseBlog, this task gets the activity, the posting message and true, with no further
     * arguments.
     */
    final void collectBlog() {
        TaskExecutor.execute(new CollectTask(this, this, getString(R.string.blogs_comment_posting), true));
    }

    /**
     * Started from loadArguments only when a non-empty dynamicId extra is present.
     */
    private void loadDynamic() {
        TaskExecutor.execute(new LoadDynamicTask(this));
    }
}
