/*
 * Shows the user's blacklist in a list with a search box and a letter index. loadBlacklist runs
 * BlackManageLoadTask behind a loading dialog. It runs on the first setup and again when request 9
 * returns result code 10. Two user lists are created, and only shownUsers is bound to
 * TopicAdapter. The handler, item listener, search watcher and letter listener each receive this
 * activity.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.TopicAdapter;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.view.LetterIndexView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class BlackManageActivity extends BaseActivity{
	
	private TitleView titleBar;
	private LetterIndexView letterIndex;
	
	ListView listView;
	TopicAdapter adapter;
	TextView emptyText;
	
	ArrayList<ContactBean3> allUsers = null,  shownUsers = null;
	EditText searchInput;
	Handler handler = new BlackManageHandler(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// The blacklist is reloaded only for request 9 with result code 10. Any other result
    	// leaves the list unchanged.
    	if(9 == requestCode && 10 == resultCode){
    		loadBlacklist();
    	}
    }
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_black;
	}

	private void loadBlacklist(){
		DialogUtil.showDialog(this, getString(R.string.str_loading), new BlackManageLoadTask(this));
	}
	
	@Override
	protected void initViews() {
		titleBar = (TitleView) findViewById(R.id.top_layout);
		searchInput = (EditText) findViewById(R.id.search_input);
		listView = (ListView) findViewById(R.id.listview);
		letterIndex = (LetterIndexView) findViewById(R.id.letter_index);
		emptyText =  (TextView) findViewById(R.id.text_empty);
	}

	@Override
	protected void initListeners() {
		// Both lists must exist before TopicAdapter is built on shownUsers and before
		// loadBlacklist runs.
		allUsers = new ArrayList<ContactBean3>();
    	shownUsers = new ArrayList<ContactBean3>();
		titleBar.setTitle(R.string.str_my_blacklist);
		adapter = new TopicAdapter(this, shownUsers,false);
		listView.setAdapter(adapter);
		loadBlacklist();
	}
	
	@Override
	protected void initData() {
		titleBar.setDefaultBackBtn();
		listView.setOnItemClickListener(new BlackManageItemClickListener(this));
		searchInput.addTextChangedListener(new BlackManageSearchWatcher(this));
		initLetterIndex();
	}

	/**
	 * Makes the letter index visible and gives it a BlackManageListener that receives this
	 * activity.
	 */
	public void initLetterIndex(){
		letterIndex.setVisibility(View.VISIBLE);
        letterIndex.initLetters(new BlackManageListener(this));
	}
	
}
