/*
 * Lists the blogs the user has collected in a pull-to-refresh list. CollectBlogListTask loads
 * pages into the shared blogs list behind blogAdapter, the refresh and item-click listeners drive
 * it, and onActivityResult applies changes made in a blog's detail screen.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.DiveBlogAdapter;
import com.cybedor.diver.bean.Blog;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 收藏里 潜游记
 */
public class CollectDiveBlogActivity extends BaseActivity {
	private TitleView titleView = null;
	PullToRefreshListView listView = null;
	
	public DiveBlogAdapter blogAdapter;
	public ArrayList<Blog> blogs;
	
	int page = 1;
	/**
	 * Read from the bundle_fromExtras extra in initExtras, before super.initExtras runs.
	 */
	Boolean fromExtras = false;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_dive_video;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView)findViewById(R.id.titleView);
		listView = (PullToRefreshListView)findViewById(R.id.activity_listView);
	}

	/**
	 * Page number and size travel to CollectBlogListTask as strings; clearBlogs is handed on with
	 * them.
	 */
	public void fetchDiveBlogs(String currentPage, String pageSize, boolean clearBlogs){
		TaskExecutor.execute(new CollectBlogListTask(this, currentPage, pageSize, clearBlogs));
	}
	
	@Override
	protected void initData() {
		titleView.setTitle(R.string.dive_blog_list);
		
		blogs = new ArrayList<Blog>();
		blogAdapter = new DiveBlogAdapter(this, blogs);
		listView.getRefreshableView().setAdapter(blogAdapter);
		
		// The first load asks for page 1 with 10 items.
		fetchDiveBlogs("1", "10", false);
	}

	@Override
	protected void initListeners() {
		titleView.setDefaultBackButton();
		listView.setOnRefreshListener(new CollectBlogRefreshListener(this));
		
		listView.getRefreshableView().setOnItemClickListener(new CollectBlogItemClickListener(this));
	}


	@Override
	protected void initExtras() {
		if (getIntent().getExtras() != null) {
			fromExtras = getIntent().getExtras().getBoolean(getString(R.string.bundle_fromExtras));
		}
		super.initExtras();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 102 must match the request code used when the blog detail was opened. The result carries
		// the list position and the updated blog under the names the details return them.
		if (requestCode == 102 && data != null) {
			try {
				int position = data.getExtras().getInt(
						getString(R.string.app_list_position));
				Blog blog = (Blog) data.getExtras().getSerializable(
						getString(R.string.app_blog_extra));
				if (blog != null) {
					// A blog returned with status "0" leaves the list, and only when its position
					// is still inside it; any other status puts the returned blog in place of the
					// old entry.
					if (!TextUtils.isEmpty(blog.getStatus()) && blog.getStatus().equals("0")) {
						if (position < blogs.size()) {
							blogs.remove(position);
						}
					}else {
						blogs.remove(position);
						blogs.add(position, blog);
					}
				}
				blogAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
