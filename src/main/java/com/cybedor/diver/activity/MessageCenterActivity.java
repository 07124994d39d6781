package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FragmentTabAdapter;
import com.cybedor.diver.bean.Message;
import com.cybedor.diver.fragment.message.AllMessageFragment;
import com.cybedor.diver.fragment.message.NoticeFragment;
import com.cybedor.diver.fragment.message.ReplyFragment;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.PreferenceUtils;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity2 {

    /**
     * Set in readIntent, so getInstance returns the most recently created message center, or null
     * before any has been created.
     */
    protected static MessageCenterActivity instance;
    protected TitleView titleView;
    protected CustomPagerView pager;
    protected FragmentTabAdapter adapter;
    protected RadioGroup tabGroup;
    protected View indicator;
    protected int indicatorOffset;
    protected NoticeFragment noticeFragment;          //公告的fragment
    protected ReplyFragment replyFragment;            //回复的fragment
    protected AllMessageFragment allFragment;         //全部消息的fragment
    protected ImageView unreadDotOne, unreadDotTwo;
    protected List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Page to open first. The intent may set it, but readIntent then always replaces it with the
     * per-user go_message preference, which defaults to 0.
     */
    public int pendingTab = 0;



    /**
     * instance
     */
    public static MessageCenterActivity getInstance() {
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_viewpager_activity;
    }

    /**
     * Slides the indicator horizontally between two pixel offsets. TranslateAnimation offsets are
     * relative to the view's layout position, so from must be the previous target. Equal offsets
     * skip the animation, and fillAfter keeps the indicator at the end position.
     */
    protected void animateIndicator(int from, int to) {
        if (from == to) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(from, to, 0, 0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        indicator.startAnimation(animation);
    }

    /***
     * 替换消息: the message comes back in its row (index) of the page it was opened from, the page
     * shown, and in place of its copy on each other page that lists it.
     */
    public void replaceMessage(int index, Message message) {
        for (Fragment page : fragments) {
            ArrayList<Message> rows = ((AllMessageFragment) page).messages;
            for (int i = 0; message != null && i < rows.size(); i++) {
                if (page == fragments.get(pager.getCurrentItem()) ? i == index : message.getId().equals(rows.get(i).getId())) {
                    rows.set(i, message);
                }
            }
            ((AllMessageFragment) page).adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void findViews() {
        tabGroup = (RadioGroup) findViewById(R.id.tab_group_layout);
        pager = (CustomPagerView) findViewById(R.id.activity_pager);
        titleView = (TitleView) findViewById(R.id.titleView);
        indicator = findViewById(R.id.indicator);
        unreadDotOne = (ImageView) findViewById(R.id.unread_dot1);
        unreadDotTwo = (ImageView) findViewById(R.id.unread_dot);
    }

    @Override
    protected void initViews() {
        titleView.setTitle(getString(R.string.title_message_center));  //消息中心
        setupFragments();
    }

    @Override
    protected void readIntent() {
        // Assigned first so getInstance works even if the intent has no extras.
        instance = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When go_home is true, the home activity is started as well. This screen still
            // continues its setup.
            if (Boolean.valueOf(getIntent().getExtras().getBoolean(getString(R.string.go_home), false))) {
                IntentUtil.startHomeActivity(this);
            }
            pendingTab = bundle.getInt(getString(R.string.fragment_index));
            if (getIntent().getExtras().getBoolean(getString(R.string.hide_title), false)) {
                titleView.setVisibility(View.GONE);
            }
        }
        // The stored go_message value for the current user decides the tab, whatever
        // fragment_index was in the intent.
        pendingTab = PreferenceUtils.getInstance(TApplication.getUserInfo().getUserId(), Context.MODE_PRIVATE).getInt(TApplication.context.getString(R.string.go_message), 0);
        // The stored value is reset to 0 once read, so later openings start on the first tab.
        if (pendingTab > 0) {
            PreferenceUtils.getInstance(TApplication.getUserInfo().getUserId(), Context.MODE_PRIVATE).putInt(TApplication.context.getString(R.string.go_message), 0);
        }
    }


    @Override
    protected void bindListeners() {
        titleView.initBackButton();
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Keeps the radio tab in step with swiped pages. Page 1 also writes go_notice "0"
                // and hides the second dot. Page 0 hides the first dot.
                if (index == 1) {
                    tabGroup.check(R.id.rbtn_tab2);
                    PreferenceUtils.getInstance(TApplication.getUserInfo().getUserId(), Context.MODE_PRIVATE).putString(TApplication.context.getString(R.string.go_notice), "0");
                    unreadDotTwo.setVisibility(View.GONE);
                } else if (index == 2) {
                    tabGroup.check(R.id.rbtn_tab3);
                    unreadDotTwo.setVisibility(View.GONE);
                } else if (index == 0) {
                    tabGroup.check(R.id.rbtn_tab1);
                    unreadDotOne.setVisibility(View.GONE);
                }
            }
        });
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the checked button's child position and uses it as the page index, so the
                // button order must match the fragment order.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        pager.setCurrentItem(i);
                        // Target x is screenWidth * i / pageCount. Multiplying first keeps integer
                        // precision, e.g. 1080 * 2 / 3 = 720. The offset is saved as the start of
                        // the next animation.
                        animateIndicator(indicatorOffset, DensityUtil.getScreenWidth(MessageCenterActivity.this) * i / fragments.size());
                        indicatorOffset = DensityUtil.getScreenWidth(MessageCenterActivity.this) * i / fragments.size();
                        break;
                    }
                }
            }
        });
    }

    /**
     * User types "2" and "3" get three pages (all, notice, reply). Everyone else gets only the
     * all-messages page, with the tab bar, indicator and both dots hidden.
     */
    protected void setupFragments() {
        boolean isHidden = false;
        if (!TextUtils.isEmpty(TApplication.getUserInfo().getUserType()) && (TApplication.getUserInfo().getUserType().equals("2") || TApplication.getUserInfo().getUserType().equals("3"))) {
            noticeFragment = restoredOr(new NoticeFragment(1));
            replyFragment = restoredOr(new ReplyFragment(2));
            allFragment = restoredOr(new AllMessageFragment(0));
            fragments.add(allFragment);
            fragments.add(noticeFragment);
            fragments.add(replyFragment);
            tabGroup.setVisibility(View.VISIBLE);
        } else {
            allFragment = restoredOr(new AllMessageFragment(0));
            fragments.add(allFragment);
            tabGroup.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            isHidden = true;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        if (fragments != null && fragments.size() > 0) {
            // The indicator spans one tab, e.g. 1080 / 3 = 360 px.
            params.width = DensityUtil.getScreenWidth(this) / fragments.size();
        }
        adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // A limit equal to the page count keeps every fragment alive while swiping.
        pager.setOffscreenPageLimit(fragments.size());
        // Only values above the page count are reset to the first page.
        if (pendingTab > fragments.size()) {
            pendingTab = 0;
            pager.setCurrentItem(pendingTab);
        } else if (pendingTab == 1) {
            tabGroup.check(R.id.rbtn_tab2);
        } else if (pendingTab == 2) {
            tabGroup.check(R.id.rbtn_tab3);
            // On the third tab, the second dot shows only while go_notice is "1".
            if ("1".equals(PreferenceUtils.getInstance(TApplication.getUserInfo().getUserId(), Context.MODE_PRIVATE).getString(TApplication.context.getString(R.string.go_notice), "0"))) {
                unreadDotTwo.setVisibility(View.VISIBLE);
                unreadDotOne.setVisibility(View.GONE);
            }
        } else if (pendingTab == 0) {
            tabGroup.check(R.id.rbtn_tab1);
            // Opening the first tab clears go_notice. The first dot shows only while
            // has_new_message is "1".
            PreferenceUtils.getInstance(TApplication.getUserInfo().getUserId(), Context.MODE_PRIVATE).putString(TApplication.context.getString(R.string.go_notice), "0");
            if ("1".equals(PreferenceUtils.getInstance(TApplication.getUserInfo().getUserId(), Context.MODE_PRIVATE).getString(TApplication.context.getString(R.string.has_new_message), "0"))) {
                unreadDotOne.setVisibility(View.VISIBLE);
                unreadDotTwo.setVisibility(View.GONE);
            }
        }
        // Single-page users never see unread dots, whatever the branches above set.
        if (isHidden) {
            unreadDotTwo.setVisibility(View.GONE);
            unreadDotOne.setVisibility(View.GONE);
        }
        // Moves the indicator to the starting tab, e.g. pendingTab 2 on a 1080 px screen with 3
        // pages gives 720.
        if (fragments.size() > 0 && pendingTab > 0) {
            animateIndicator(0, pendingTab * DensityUtil.getScreenWidth(this) / fragments.size());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. This applies the edited message returned under the message and
        // message_index keys through replaceMessage. Any exception is logged and dropped.
        if (requestCode == 85 && RESULT_OK == resultCode && data != null) {
            try {
                replaceMessage(data.getIntExtra(getString(R.string.message_index), 0), (Message) data.getSerializableExtra(getString(R.string.message)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always reached, so fragments still receive the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
