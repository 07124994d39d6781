/*
 * Handles taps in the share grid: it finds the tapped item's icon in the full list, closes the
 * dialog, then either calls ShareDialog.shareTo for an external platform or opens an activity with
 * the shared content. The icon's drawable id, not the title, decides the target, so the icon order
 * in ShareDialog sets which label triggers what. The activity targets read the static
 * ShareDialog.context and shareInfo, so they send whatever the latest dialog stored.
 */
package com.cybedor.diver.util;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.activity.ShareFriend;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
	
	final ShareDialog owner;

	ShareItemClickListener(final ShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Grid positions are per page, so the page offset is added: page 1, position 2 reads icons
		// index 14.
		switch (owner.icons.get(owner.currentPage * 12 + position)) {
		// Each branch closes the dialog, if still showing, before acting.
		case R.drawable.ic_sharepopup_wechatmoments:
			//微信朋友圈
			if (owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			ShareDialog.shareTo(WechatMoments.NAME);
			break;
		case R.drawable.ic_sharepopup_wechat:
			if (owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			ShareDialog.shareTo(Wechat.NAME);
			break;
		case R.drawable.ic_sharepopup_qq:
			//QQ
			if (owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			ShareDialog.shareTo(QQ.NAME);
			break;
		case R.drawable.ic_sharepopup_weibo:
			if (owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			ShareDialog.shareTo(SinaWeibo.NAME);
			break;
		case R.drawable.ic_sharepopup_twitter:
			//twitter
			if (owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			ShareDialog.shareTo(Twitter.NAME);
			break;
		case R.drawable.ic_sharepopup_facebook:
			//facebook
			if (owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			ShareDialog.shareTo(Facebook.NAME);
			break;
		case R.drawable.ic_sharepopup_friends:
			//分享给船友
			if (owner.dialog.isShowing() ) {
				owner.dialog.dismiss();
			}
			Bundle sendBundle = new Bundle();
			// Passes the whole ShareInfo to ShareFriend under the bundle_share_info key.
			sendBundle.putSerializable(ShareDialog.context.getString(R.string.bundle_share_info), ShareDialog.shareInfo);
			ActivityNavigator.startActivityWithExtras(ShareDialog.context, ShareFriend.class,sendBundle);
			break;
		case R.drawable.ic_sharepopup_diary:
			if (owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			if (ShareDialog.shareInfo != null) {
				Bundle bundle = new Bundle();
				// Sign 1 marks this route; the sendgoodiver branch uses 2 for the same
				// SendBarActivity.
				bundle.putInt(
						ShareDialog.context.getString(R.string.bundle_share_sign), 1);
				// Image path wins; for a remote image the second put replaces the first under the
				// same key, so the local path from DateUtils is what is sent.
				if (ShareDialog.shareInfo.getImagePath() != null) {
					bundle.putString(ShareDialog.context.getString(R.string.bundle_share_image), ShareDialog.shareInfo.getImagePath());
				} else if (ShareDialog.shareInfo.getImageUrl() != null) {
					bundle.putString(ShareDialog.context.getString(R.string.bundle_share_image), ShareDialog.shareInfo.getImageUrl());
					bundle.putString(ShareDialog.context.getString(R.string.bundle_share_image), DateUtils.getLocalImagePath(ShareDialog.shareInfo.getImageUrl()));
				}
				// Share mode 1 sends empty text; otherwise title, content and URL are joined with
				// newlines, skipping nulls, so title T and URL U with no content give T, newline,
				// U.
				if (ShareDialog.shareInfo.getShareMode() == 1) {
					bundle.putString(ShareDialog.context.getString(R.string.bundle_share_text), "");
				} else {
					String shareString = "";
					if (ShareDialog.shareInfo.getTitle() != null) {
						shareString = ShareDialog.shareInfo.getTitle();
					}
					if (ShareDialog.shareInfo.getContent() != null) {
						shareString += (shareString.length() > 0 ? "\n" : "") + ShareDialog.shareInfo.getContent();
					}
					if (ShareDialog.shareInfo.getUrl() != null) {
						shareString += (shareString.length() > 0 ? "\n" : "") + ShareDialog.shareInfo.getUrl();
					}
					bundle.putString(ShareDialog.context.getString(R.string.bundle_share_text), shareString);
				}
				ActivityNavigator.startActivityWithExtras(ShareDialog.context, SendBarActivity.class,
						bundle);
			}
			break;
		// Only closes the dialog; no share follows.
		case R.drawable.ic_sharepopup_chatgroup:
			if (owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			break;
		case R.drawable.ic_sharepopup_sendgoodiver:
			if (owner.dialog.isShowing() ) {
				owner.dialog.dismiss();
			}
			if (ShareDialog.shareInfo != null) {
				Bundle sharebundle = new Bundle();
				// Same bundle as the diary branch but with sign 2.
				sharebundle.putInt(ShareDialog.context.getString(R.string.bundle_share_sign), 2);
				if (ShareDialog.shareInfo.getImagePath() != null) {
					sharebundle.putString(ShareDialog.context.getString(R.string.bundle_share_image), ShareDialog.shareInfo.getImagePath());
				} else if (ShareDialog.shareInfo.getImageUrl() != null) {
					sharebundle.putString(ShareDialog.context.getString(R.string.bundle_share_image), ShareDialog.shareInfo.getImageUrl());
					sharebundle.putString(ShareDialog.context.getString(R.string.bundle_share_image), DateUtils.getLocalImagePath(ShareDialog.shareInfo.getImageUrl()));
				}
				if (ShareDialog.shareInfo.getShareMode() == 1) {
					sharebundle.putString(ShareDialog.context.getString(R.string.bundle_share_text), "");
				} else {
					String shareString = "";
					if (ShareDialog.shareInfo.getTitle() != null) {
						shareString = ShareDialog.shareInfo.getTitle();
					}
					if (ShareDialog.shareInfo.getContent() != null) {
						shareString += (shareString.length() > 0 ? "\n" : "") + ShareDialog.shareInfo.getContent();
					}
					if (ShareDialog.shareInfo.getUrl() != null) {
						shareString += (shareString.length() > 0 ? "\n" : "") + ShareDialog.shareInfo.getUrl();
					}
					sharebundle.putString(ShareDialog.context.getString(R.string.bundle_share_text), shareString);
				}
				ActivityNavigator.startActivityWithExtras(ShareDialog.context, SendBarActivity.class,
						sharebundle);
			}
			
			break;
		default:
			break;
		}
	}

}
