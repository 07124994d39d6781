/*
 * Lets the user pick a recommender from a searchable list with a letter index. The adapter is
 * bound to filteredRecommenders, with allRecommenders kept beside it. A RecommenderSearchWatcher
 * listens to the search box and a RecommenderStatusListener to the letter index. A
 * RecommenderLoadTask run on TaskExecutor loads the entries.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.TopicAdapter;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.LetterIndexView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * choose the reCommender
 */

public class RecommenderActivity extends BaseBroadcastActivity{

	TopicAdapter recommenderAdapter; 
	ListView recommenderList;

	EditText searchEdit;

	/**
	 * Both lists stay null until initListeners creates them; the list view shows only what
	 * filteredRecommenders holds.
	 */
	ArrayList<ContactBean3> filteredRecommenders = null;
	ArrayList<ContactBean3> allRecommenders = null;

	private LetterIndexView letterIndex;
	TextView letterHint;
	TitleView titleView;
	
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_recommender;
	}

	
	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.bat_title);
		recommenderList = (ListView) findViewById(R.id.lv_topic);
		searchEdit = (EditText) findViewById(R.id.et_contacts_search);
		letterIndex = (LetterIndexView) findViewById(R.id.liv_topic_index);
		letterHint = (TextView) findViewById(R.id.tv_contacts_letter);
		
	}

	@Override
	protected void initListeners() {
		searchEdit.setHint(R.string.contact_search_hint);
		titleView.setTitle(R.string.contact_title4);
		allRecommenders = new ArrayList<ContactBean3>();
		filteredRecommenders = new ArrayList<ContactBean3>();
		// The adapter is bound to the filtered list, not allRecommenders.
		recommenderAdapter = new TopicAdapter(this, filteredRecommenders ,false); 
		recommenderList.setAdapter(recommenderAdapter);
		loadRecommenders();
	}

	@Override
	protected void initData() {
		titleView.setDefaultBackBtn();
		recommenderList.setOnItemClickListener(
				new RecommenderItemClickListener(this));

		searchEdit.addTextChangedListener(new RecommenderSearchWatcher(this));

		// The letter index is made visible and given its listener here, after the adapter exists.
		showLetterIndex();
		
	}

	public void showLetterIndex() {
		letterIndex.setVisibility(View.VISIBLE);
		letterIndex.initLetters(new RecommenderStatusListener(this) );
	}

	/**
	 * The activity is passed twice, followed by the loading text and true.
	 */
	public void loadRecommenders() {
		TaskExecutor.execute(new RecommenderLoadTask(
				RecommenderActivity.this, RecommenderActivity.this, 
				getString(R.string.loading), true));
	}
}
