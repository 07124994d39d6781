/*
 * Opens PersonalAlbumActivity for the user behind a tapped liker avatar, passing that user's id,
 * nick name and portrait in a Bundle whose keys come from string resources.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PraiseBean;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * 动态详情页面的点赞数据列表头像的点击事件监听器
 */
class PhotoClickListener2 implements OnClickListener {

	/**
	 * The adapter is held only for its context, which supplies the key strings and starts the
	 * activity.
	 */
	final PhotoGridAdapter adapter;
	private final PraiseBean photo;

	PhotoClickListener2(PhotoGridAdapter adapter, PraiseBean photo) {
		this.adapter = adapter;
		this.photo = photo;
	}

	@Override
	public void onClick(View v) {

		// 将用户信息传到对方相册界面
		Bundle extras = new Bundle();
		extras.putString(this.adapter.context.getString(R.string.hall_userid), photo.getUserId());
		// The hall_userno key carries the nick name here, not a user number.
		extras.putString(this.adapter.context.getString(R.string.hall_userno), photo.getNickName());
		extras.putString(this.adapter.context.getString(R.string.trans_album_photo), photo.getPortrait());
		ActivityNavigator.startActivityWithExtras(this.adapter.context, PersonalAlbumActivity.class, extras);

	}

}
