/*
 * Shows a pull-to-refresh list of posts (QuestionBean items) drawn by a MixedItemAdapter and
 * backed by a SharedPreferences cache that is separate for each user. initExtras reads an optional
 * category; initListeners shows a loading footer, picks the cache file by barType, builds a fresh
 * list and adapter, and asks QuestionListTask for page 1 with caching on. Broadcasts update the
 * counters of the first matching pinned top post. onActivityResult merges what other screens
 * return, keyed by request codes 37, 38, 39, 59 and 70: removing, replacing or adding posts,
 * updating friend state or status, and for a removed top post also rewriting the cached list.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.chat.XmppConnectionManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.MixedItemAdapter;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.view.ImageMoveView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.LoadingFooterView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class DiveBarActivity extends BaseBroadcastActivity {

	protected TitleView titleView;
    protected ImageMoveView imageMoveView;
    protected PullToRefreshListView listView;
    protected LinearLayout emptyLayout;
    protected LinearLayout footerLayout;
    protected BaseAdapter adapter;
    protected Button actionButton;

    protected String headerText;

    //成员变量
    protected ArrayList<QuestionBean> items;
    /**
     * First page number, passed as pageToken to the initial load.
     */
    protected int currentPage = 1;
    protected SharedPreferences preferences;
    protected Bundle extras;
    ArrayList<Object> cachedItems;
    /**
     * Stays non-null: initExtras replaces a missing or empty extra with an empty string, and with
     * no extras at all it keeps this default.
     */
    protected String category = "";
    /**
     * "2" selects the buddy cache file and cache key suffix 4; any other value selects the main
     * cache file and suffix 2.
     */
    protected String barType = "1";

	/*================================= Layout ==========================================*/
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_post_list;
	}

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        // Both actions are handled the same way: the loop finds a top post whose top flag is "1"
        // and whose diver type equals the intent's diver-type extra. It copies four extras onto it
        // (an absent extra sets null) and stops.
        if ( "com.cybedor.diver.activity.barpost".equals(intent.getAction()) || "com.cybedor.diver.activity.buddy".equals(intent.getAction()) ) {
            for ( int i = 0; i < items.size(); i ++ ) {
                if ( items.get(i).getPostType().equals(getString(R.string.post_type_top)) ) {
                    if ( items.get(i).getTopFlag().equals("1") ) {
                        if ( items.get(i).getDiverType().equals(intent.getStringExtra(getString(R.string.extra_data_diver_type)))) {
                            items.get(i).setNewComment ( intent.getStringExtra(getString(R.string.extra_data_new_comment)) );
                            items.get(i).setNewBest ( intent.getStringExtra(getString(R.string.extra_data_new_best)));
                            items.get(i).setUnreadCount(intent.getStringExtra(getString(R.string.extra_data_unread_count)));
                            items.get(i).setQuestionOrder(intent.getStringExtra(getString(R.string.extra_data_question_order)));
                            adapter.notifyDataSetChanged();
                            // Only the first matching post is updated and the list is redrawn
                            // once.
                            break;
                        }
                    }
                }
            }
        }
        // The base class handles every broadcast after this one.
        super.onBroadcastReceived(context, intent);
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview);
        imageMoveView = (ImageMoveView) findViewById(R.id.imageMoveView);
        listView = (PullToRefreshListView) findViewById(R.id.posts_listview);
        emptyLayout = (LinearLayout) this.findViewById(R.id.ll_posts_empty);
        actionButton = (Button) this.findViewById(R.id.btn_posts_action);
        footerLayout = (LinearLayout) this.findViewById(R.id.ll_load_footer);

    }

    @Override
    protected void initListeners() {
        headerText = getString(R.string.xlistview_header_last_time);
        // The same text is passed for all three footer text arguments; the footer is set loading
        // and shown before the first request.
        LoadingFooterView loadingFooter = new LoadingFooterView(this, 1,headerText,headerText ,headerText);
        loadingFooter.startLoading();
        footerLayout.addView(loadingFooter);
        footerLayout.setVisibility(View.VISIBLE);

        titleView.setTitle(R.string.title_main_recommend);
        imageMoveView.setImageResource(R.drawable.custom_dialog_confirm_btn);

        // The cache file name ends with the current user number, so each user has a separate cache.
        // preferences must be set before resetListAdapter, because the adapter is given it there.
        if(barType.equals("2"))
        {
            // The buddy cache is keyed by user id, while the main cache below is keyed by user
            // number.
            preferences = getSharedPreferences(TApplication.appContext.getString(R.string.sp_dive_buddy_post_cache) + TApplication.currentUser.getUserId(), Context.MODE_PRIVATE);
        }
        else
        {
            preferences = getSharedPreferences(TApplication.appContext.getString(R.string.shared_preferences_main) + TApplication.currentUser.getUserNo(), Context.MODE_PRIVATE);
        }


        // resetListAdapter creates a new items list and a new adapter. Anything holding the old list
        // no longer affects the screen.
        resetListAdapter();

        // Page 1, page size "10", not a load-more, cache allowed, filtered by category.
        loadPosts(currentPage, "10", false, true, category);
    }

    @Override
    protected void initData() {
        // 设置标题
        titleView.showBackBtn();

        // Refresh and load-more events from the pull-to-refresh list go to LoadMoreListener2.
        listView.setOnRefreshListener(new LoadMoreListener2(this));

        setClickListeners();
    }

    @Override
    protected void initExtras() {
        // Extras may be null; category is only overwritten when extras exist.
        this.extras = getIntent().getExtras();
        if (this.extras != null) {
            category = extras.getString(getString(R.string.extra_data_question_order));
            if ( TextUtils.isEmpty(category) ) {
                category = "";
            }
        }
        super.initExtras();
    }

    protected void setClickListeners() {
        // 设置搜索按钮
        titleView.setRightImageBtn(R.drawable.title_search, new SearchClickListener2(this));
        imageMoveView.setOnClickListener(new SendBarCallback(this));
        actionButton.setOnClickListener(new SendBarClickListener2(this));
    }

    /**
     * 请求帖子数据
     */
    public void loadPosts(int pageToken, String pageSize, boolean isLoadMore, boolean isCache, String category) {
        // The task constructor takes isCache before category and isLoadMore last, unlike
        // loadPosts's own parameter order.
        TaskExecutor.execute(new QuestionListTask(this, pageToken, pageSize, isCache, category, isLoadMore));
    }

    protected void resetListAdapter() {
        // Replaces both the list and the adapter; preferences must already be set because the
        // adapter is created with it.
        items = new ArrayList<QuestionBean>();
        adapter = new MixedItemAdapter(this, items, false, false ,preferences);
        this.listView.getRefreshableView().setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 37 with RESULT_OK: position indexes both items and the cached list. If the deletion
        // marker key is present the post is removed, otherwise it is replaced by the returned
        // post. Separately, a returned user id can update that user's friend state.
        if (37 == requestCode && RESULT_OK == resultCode) {
            if ( data != null ) {
                // With data present, getExtras() is assumed non-null here.
                if (data.getExtras().containsKey(getString(R.string.position))) {
                    int position = data.getExtras().getInt(getString(R.string.position));
                    int barid = ( barType.equals("2") ) ? 4 : 2;
                    if (data.getExtras().containsKey(getString(R.string.RCE_ActivityResultMessage))) {
                        if (items.get(position).getPostType().equals(getString(R.string.post_type_top))) {
                            // For barid 2 the cache key is the post-list key string followed by
                            // "2"; the cached post is dropped only when position is a valid index
                            // into that list.
                            ArrayList<Object> list = CacheStore.readList(preferences, getString(R.string.CACHE_KEY_POST_LIST) + barid);
                            if (list != null && list.size() > 0 && position < list.size()) {
                                list.remove(position);
                                // clear() empties the whole preferences file, so only the
                                // rewritten post list remains in it afterwards.
                                preferences.edit().clear().commit();
                                CacheStore.saveList(preferences, getString(R.string.CACHE_KEY_POST_LIST) + barid, list );
                            }
                        }
                        // Removing shifts every later item down by one index.
                        items.remove(position);
                    } else {
                        // The returned post takes the old one's place at the same index.
                        QuestionBean post = (QuestionBean) data.getExtras().getSerializable(getString(R.string.Question));
                        items.remove(position);
                        items.add(position, post);
                    }
                }
                if( data.getExtras().containsKey(getString(R.string.extra_data_user_id)) ) {
                    String userId = data.getStringExtra(getString(R.string.extra_data_user_id));
                    if ( !TextUtils.isEmpty(userId) ) {
                        for ( QuestionBean post : items) {
                            if ( post.getUserId().equals(userId) ) {
                                // The friend lookup key is the user id, "@", and the XMPP domain;
                                // any non-empty stored type marks the post's friend state as "2".
                                String key = userId + "@" + XmppConnectionManager.domain();
                                String flag = new LocalDataDao().getNewFriendTypeByJid(key, userId);
                                if ( !TextUtils.isEmpty(flag) ) {
                                    post.setFriendState("2");
                                }
                                // Only the first post by that user is checked; other posts by the
                                // same user keep their state.
                                break;
                            }
                        }
                    }
                }

                adapter.notifyDataSetChanged();
            } else {
                // With no data returned the list is still redrawn.
                adapter.notifyDataSetChanged();
            }
        } else if (38 == requestCode && RESULT_OK == resultCode) {
            // Code 38 adds the returned post at the top, shows the list and hides the empty
            // layout; data and its extras are assumed present.
            listView.setVisibility(View.VISIBLE);
            this.imageMoveView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            QuestionBean post = (QuestionBean) data.getExtras().getSerializable(getString(R.string.extra_data_post));
            items.add(0, post);
            adapter.notifyDataSetChanged();
        } else if (39 == requestCode && RESULT_OK == resultCode) {
            // the post last opened in the search, under the name the search returns it
            QuestionBean post = (QuestionBean) data.getExtras().getSerializable(getString(R.string.str_md5_key));
            // Every item with the same question id is replaced, since the loop does not stop at
            // the first match; remove then add keeps the index.
            if (post != null) {
                for (int i = 0; i < items.size(); i++) {
                    // The item with the returned post's id is replaced.
                    if (items.get(i).getQuestionId().equals(post.getQuestionId())) {
                        items.remove(i);
                        items.add(i, post);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if (59 == requestCode && RESULT_OK == resultCode) {
            // Same friend-state update as in code 37, but the list is redrawn only when the state
            // changes.
            if ( data != null ) {
                String userId = data.getStringExtra(getString(R.string.extra_data_user_id));
                if ( !TextUtils.isEmpty(userId) ) {
                    for ( QuestionBean post : items) {
                        if ( post.getUserId().equals(userId) ) {
                            String key = userId + "@" + XmppConnectionManager.domain();
                            String flag = new LocalDataDao().getNewFriendTypeByJid(key, userId);
                            if ( !TextUtils.isEmpty(flag) ) {
                                post.setFriendState("2");
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }
        } else if (70 == requestCode && data != null) {
            // Code 70 does not check resultCode; a missing position extra reads as 0, and only the
            // status is copied, with a redraw only when it differs.
            int position = data.getExtras().getInt(getString(R.string.extra_data_position));
            QuestionBean post = (QuestionBean) data.getExtras().getSerializable(getString(R.string.extra_data_question));
            if (position < items.size() && post != null) {
                if (!items.get(position).getStatus().equals(post.getStatus())) {
                    items.get(position).setStatus(post.getStatus());
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // The base class sees every result after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
