/*
 * Three-tab screen for the user's posts, replies and comments, each a fragment in a pager, with a
 * radio-group title bar, a sliding indicator and a floating action menu. readIntent records the
 * starting tab and, when asked, launches the home screen; setupFragments builds the pages and
 * checks the matching tab. Swiping to pages 0 to 2 checks tabs "1" to "3", and tab checks are
 * handled by PostTabCheckListener. The back key closes the floating menu if it is open and
 * otherwise finishes. Results for request codes 37 and 102 go to the fragment on the current page.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FragmentTabAdapter;
import com.cybedor.diver.fragment.post.CommentFragment;
import com.cybedor.diver.fragment.post.PostFragment;
import com.cybedor.diver.fragment.post.ReplyPostFragment;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.view.FloatingMenu;
import com.cybedor.diver.view.TitleViewRadiogroupThree;
import com.cybedor.diver.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子
 */
public class MyPostActivity extends BaseActivity2 {

    /**
     * Set in readIntent and cleared in onDestroy only while it still refers to this activity, so
     * destroying an older screen does not clear a newer one.
     */
    protected static MyPostActivity instance;
    protected TitleViewRadiogroupThree titleBar;
    protected CustomPagerView pager;
    protected FragmentTabAdapter adapter;
    protected int pendingIndex;
    protected PostFragment postFragment;
    protected ReplyPostFragment replyFragment;
    protected CommentFragment commentFragment;
    FloatingMenu floatingMenu;
    RelativeLayout menuContainer;
    /* 3个fragments的集合*/
    protected List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * The starting tab, taken from the fragment_index extra; it is 0 when there are no extras or
     * the key is absent.
     */
    public int currentIndex = 0;

    /**
     * Called from findViews because it needs the floating_menu container. The three items are
     * added in order, then the main button is set up, and the container is made visible.
     */
    private void initFloatingMenu() {
        menuContainer = (RelativeLayout) findViewById(R.id.floating_menu);
        floatingMenu = new FloatingMenu();
        floatingMenu.attachTo(this, menuContainer);
        floatingMenu.addItem(getResources().getDrawable(R.drawable.post_add_bg), new PostAddClickListener(this));
        floatingMenu.addItem(getResources().getDrawable(R.drawable.post_tie_bg), new PostTieClickListener(this));
        floatingMenu.addItem(getResources().getDrawable(R.drawable.post_good_bg), new PostGoodClickListener(this));
        floatingMenu.setMainDrawable(getResources().getDrawable(R.drawable.ic_menu_compose));
        menuContainer.setVisibility(View.VISIBLE);
        floatingMenu.setupMainButton(0, new PostMenuMainListener(this), R.drawable.ic_menu_compose);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_post_activity;
    }

    protected void animateIndicator(int from, int to) {
        // Returns early when start and end match, so reselecting the same tab starts no animation.
        if (from == to) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(from, to, 0, 0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        titleBar.indicatorView.startAnimation(animation);
    }

    @Override
    protected void findViews() {
        pager = (CustomPagerView) findViewById(R.id.activity_pager);
        titleBar = (TitleViewRadiogroupThree) findViewById(R.id.titleView);
        initFloatingMenu();
    }

    /**
     * 初始化view控件
     */
    @Override
    protected void initViews() {
        titleBar.setTabTexts(R.string.my_post, R.string.my_reply, R.string.my_comment);
        setupFragments();
    }

    /**
     * 读取传入的参数
     */
    @Override
    protected void readIntent() {
        instance = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When the go_home extra is true, the home activity is started first; the starting tab
            // is still read afterwards.
            if (Boolean.valueOf(getIntent().getExtras().getBoolean(getString(R.string.go_home), false))) {
                IntentUtil.startHomeActivity(this);
            }
            currentIndex = bundle.getInt(getString(R.string.fragment_index));
        }
    }


    /**
     * 按下Back键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Acts only on the first down event with no repeat, so holding the key neither repeats
            // the close nor finishes twice. Returning true consumes every back event, including
            // the up event.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (floatingMenu.isExpanded) {
                    floatingMenu.getCloseAnimator().start();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 标签与页面的切换
     */
    @Override
    protected void bindListeners() {
        titleBar.initBackButton();
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {  //不同的标签界面
            @Override
            public void onPageSelected(int index) {
                // Pages 0, 1 and 2 map to the tab keys "1", "2" and "3".
                if (index == 1) {
                    titleBar.setRadioGroupCheck("2");
                } else if (index == 2) {
                    titleBar.setRadioGroupCheck("3");
                } else if (index == 0) {
                    titleBar.setRadioGroupCheck("1");
                }
            }
        });
        titleBar.setRadioGroup(new PostTabCheckListener(this));  //标签的选择
    }

    /**
     * 设置Fragments集合
     */
    protected void setupFragments() {
        postFragment = new PostFragment(0);
        replyFragment = new ReplyPostFragment(1);
        commentFragment = new CommentFragment(2);
        fragments.add(postFragment);
        fragments.add(replyFragment);
        fragments.add(commentFragment);
        adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // A limit equal to the page count keeps all three fragments alive while switching between
        // them.
        pager.setOffscreenPageLimit(fragments.size());
        // Values of 3 and above fall back to page 0. Values 1 and 2 only check their tab here.
        if (currentIndex >= fragments.size()) {
            currentIndex = 0;
            pager.setCurrentItem(currentIndex);
            titleBar.setRadioGroupCheck("1");
        } else if (currentIndex == 0) {
            titleBar.setRadioGroupCheck("1");
        } else if (currentIndex == 1) {
            titleBar.setRadioGroupCheck("2");
        } else if (currentIndex == 2) {
            titleBar.setRadioGroupCheck("3");
        }
    }

    /**
     * onActivityResult结果返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Request 37, when it carries data, goes to the posts page or the replies page,
            // whichever is showing; on the comment page nothing receives it.
            if (requestCode == 37 && RESULT_OK == resultCode) {
                if (data != null) {
                    switch (pager.getCurrentItem()) {
                        case 0:
                            postFragment.onActivityResult(requestCode, resultCode, data);
                            break;
                        case 1:
                            replyFragment.onActivityResult(requestCode, resultCode, data);
                            break;
                    }
                }
            } else if (requestCode == 102 && RESULT_OK == resultCode) {
                // Request 102 reaches the comment page only while that page is current.
                switch (pager.getCurrentItem()) {
                    case 2:
                        commentFragment.onActivityResult(requestCode, resultCode, data);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this activity.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
