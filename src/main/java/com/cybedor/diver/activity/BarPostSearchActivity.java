/*
 * Searches the board's questions and lets the user pick one. It follows the same flow as the
 * appointment search, with QuestionBean items shown through ItemListAdapter. Submit and pull
 * listeners call searchBarPosts, which queues a BarPostSearchTask. A question returned for request
 * 40 is remembered in selected and passed back when the back key is pressed.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ItemListAdapter;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 搜索问答
 */
public class BarPostSearchActivity extends BaseActivity {
	
	TitleView titleBar;
	EditText searchInput;
	PullToRefreshListView refreshList;
	ItemListAdapter adapter;
	ArrayList<QuestionBean> results;
	String keyword;
	/**
	 * Set only when request 40 returns a question under the Question key. Otherwise it stays null
	 * and is returned as null.
	 */
	QuestionBean selected = null;
	int page = 1;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.partial_page_search;
	}
	
	 /**
	  * Queues a BarPostSearchTask with the searching text. The arguments are passed on in the
	  * task's order (cache before keyword and append), which differs from this method's order.
	  */
	 public void searchBarPosts(String page, String rows, boolean append, String keyword, boolean cache)
	    {
	    	TaskExecutor.execute(new BarPostSearchTask(this, this, getString(R.string.str_searching), true, page, rows, cache, keyword, append));
	    }
	
	@Override
	protected void initViews() {
		titleBar = (TitleView) findViewById(R.id.top_layout);
		searchInput = (EditText) findViewById(R.id.search_input);
		refreshList = (PullToRefreshListView) findViewById(R.id.search_listview);
	} 
	
	@Override
	protected void initListeners() {
		titleBar.setTitle(R.string.str_search_board);
		results = new ArrayList<QuestionBean>();
        adapter = new ItemListAdapter(this,results);
        refreshList.getRefreshableView().setAdapter(adapter);
	}
	
	@Override
	protected void initData() {
		titleBar.setBackBtn(new BarPostSearchConfirmListener(this));
		titleBar.setRightBtn(getString(R.string.str_search), new BarPostSearchSubmitListener(this));
		refreshList.setOnRefreshListener(new BarPostSearchPullListener(this));
		refreshList.getRefreshableView().setOnItemClickListener(new BarPostItemClickListener(this));
	}
	
	@Override
	protected void initExtras() {
		
		super.initExtras();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 40 && resultCode == RESULT_OK) {
			if (data != null) {
				// The selection is read under the Question key but handed back on back under
				// str_md5_key, so callers must read that key.
				if (data.getExtras().containsKey(getString(R.string.Question))) {
					selected = (QuestionBean) data.getExtras().getSerializable(getString(R.string.Question));
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes with RESULT_OK and the current selection, even when none was made.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Intent ret = new Intent();
        	ret.putExtra(getString(R.string.str_md5_key), selected);
        	setResult(RESULT_OK,ret);
        	finish();
        }
		return super.onKeyDown(keyCode, event);
	}
}
