/*
 * When an image in the post grid is tapped, builds full URLs from the post's comma-separated image
 * paths. It stores them in TApplication.pendingKeys, puts the tapped position in
 * TApplication.activeCount, and then opens ImageBrowseActivity.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

import java.util.ArrayList;

/**
 * 动态详情页面的图片点击事件监听器
 */
class PostImageItemClickListener implements OnItemClickListener {
	final PostsDetailsActivity activity;

	PostImageItemClickListener(PostsDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArrayList<String> list = new ArrayList<String>();
		String[] urls = activity.postDetail.getImages().split(",");
		for (int i = 0; i < urls.length; i++) {
			// Each path gets the diver.file.url system property as its prefix, or the default host
			// when that is unset, so "a.jpg,b.jpg" yields two full URLs.
			list.add(System.getProperty("diver.file.url", "http://files.example") + urls[i]);
		}
		// 设置大图浏览的图片列表
		TApplication.pendingKeys.clear();
		TApplication.pendingKeys.addAll(list);
		// 当前大图的序号
		TApplication.activeCount = position;
		// 跳转到大图浏览界面
		ActivityNavigator.startActivity(activity, ImageBrowseActivity.class);
	}

}
