/*
 * Binds ActivityBean items to diver rows and drives the sign-up flow from them. A row's type sets
 * its state: "0" shows a tappable pick area, "1" shows that area without a listener while a
 * submission is pending, and "2" shows the apply area instead. A tap on the pick area goes through
 * DiverApplyClickListener to submitApply. That starts an ApplyTask, which calls back into
 * joinDiverIds, then edits diverList and cachePrefs and redraws this adapter. The fields the
 * listeners and the task read are package-private.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ImageGridLayout;
import com.cybedor.diver.util.LocaleUtil;

import java.util.ArrayList;
import java.util.List;

public class DiverListAdapter3 extends BaseAdapter {
	/**
	 * A single field reused on every bind; it refers to the holder of whichever row was bound
	 * last.
	 */
	private DiverViewHolder2 holder;
	Context context = null;
	List<ActivityBean> diverList = null;
	/**
	 * Unboxed when DiverItemClickListener tests it, so a null passed to the constructor would
	 * throw on tap.
	 */
	Boolean pickMode = false;

	Boolean fromHistory = false;
	/**
	 * ApplyTask checks this for null before saving the cached post list.
	 */
	SharedPreferences cachePrefs;

	public DiverListAdapter3(Context context, List<ActivityBean> diverList,
			Boolean pickMode, boolean fromHistory, SharedPreferences cachePrefs) {
		this.context = context;
		this.diverList = diverList;
		this.pickMode = pickMode;
		this.fromHistory = fromHistory;
		this.cachePrefs = cachePrefs;
	}

	// 上传图片并拼接返回的图片ID
	String joinDiverIds(String ims[], int postId) {
		FriendCircleService iService = new FriendCircleService();
		ArrayList<String> herderID = new ArrayList<String>();
		ResponseBean result;

		// Uploads each path in turn. The first status that is not a success returns null at once,
		// and the row's img is then left unchanged.
		for (int t = 0; t < ims.length; t++) {
			result = iService.uploadFile(ims[t]);
			if (result.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
				herderID.add((String) result.getObject());
			} else {
				return null;
			}
		}

		// Joins the IDs with commas and no trailing separator, e.g. ["a","b","c"] gives "a,b,c";
		// an empty array gives "".
		String herder = "";
		for (int i = 0; i < herderID.size(); i++) {
			if (i == 0) {
				herder = herder + herderID.get(i);
			} else {
				herder = herder + "," + herderID.get(i);
			}
		}
		// postId is used as an index into diverList. ApplyTask reads the joined IDs back from this
		// row.
		diverList.get(postId).setImg(herder);
		return herder;
	}

	// 提交报名请求
	void submitApply(final ActivityBean diver, final int position) {
		// Each call starts a new task. Repeat submissions are stopped only by the type check in
		// DiverApplyClickListener.
		TaskExecutor.execute(new ApplyTask(this, diver, position));
	}

	@Override
	public int getCount() {
		return diverList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return diverList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The id is the position, so it is not stable across inserts or removals.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ActivityBean diver = diverList.get(position);

		// Child views are looked up once per inflated row and kept in the tagged holder. A
		// recycled row carries its previous item's state, so each branch below must set
		// visibility, text and listeners for every case.
		if (convertView == null) {
			holder = new DiverViewHolder2(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_diver2, parent, false);

			holder.avatar = (ImageView) convertView
					.findViewById(R.id.iv_profile);
			holder.nickName = (TextView) convertView
					.findViewById(R.id.textview_institution_no);
			holder.institution = (TextView) convertView
					.findViewById(R.id.textview_institution);
			holder.diveNum = (TextView) convertView
					.findViewById(R.id.tv_dive_num);
			holder.sureIcon = (ImageView) convertView
					.findViewById(R.id.imageview_ensure_diver);
			holder.totalSignUps = (TextView) convertView
					.findViewById(R.id.last_day);
			holder.content = (TextView) convertView
					.findViewById(R.id.textview_content_diver);
			holder.title = (TextView) convertView
					.findViewById(R.id.textview_title);
			holder.visitCount = (TextView) convertView
					.findViewById(R.id.item_like);
			holder.commentCount = (TextView) convertView
					.findViewById(R.id.item_comment);
			holder.signUpCount = (TextView) convertView
					.findViewById(R.id.item_sign_up);
			holder.regionName = (TextView) convertView
					.findViewById(R.id.item_region);
			holder.actionText = (TextView) convertView
					.findViewById(R.id.item_action_text);
			holder.actionIcon = (ImageView) convertView
					.findViewById(R.id.item_action_icon);
			holder.imageContainer = (RelativeLayout) convertView
					.findViewById(R.id.item_images);
			holder.createTime = (TextView) convertView
					.findViewById(R.id.last_time);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.textview_status);
			holder.pickLayout = (LinearLayout) convertView
					.findViewById(R.id.linearlayout_return);
			holder.applyLayout = (LinearLayout) convertView
					.findViewById(R.id.linearlayout_apply_button);
			holder.signupLayout = (RelativeLayout) convertView
					.findViewById(R.id.signup_bg);
			holder.actionLayout = (RelativeLayout) convertView
					.findViewById(R.id.action_bg);
			holder.actionLabel = (TextView) convertView
					.findViewById(R.id.action_label);

			holder.languageIcon = (ImageView) convertView
					.findViewById(R.id.item_language_icon);

			// These two backgrounds are set only at inflation, because nothing later in getView
			// changes them.
			holder.signupLayout.setVisibility(View.GONE);
			holder.actionLayout.setVisibility(View.VISIBLE);

			// Each holder gets its own image grid wrapped around that row's image container.
			holder.imageGrid = new ImageGridLayout(context,
					holder.imageContainer);
			convertView.setTag(holder);
		} else {
			holder = (DiverViewHolder2) convertView.getTag();
		}
		holder.avatar.setTag(Integer.valueOf(position));

		// Top rows ("1") show a badge, the cn icon when the language is "zh" and the en icon
		// otherwise. An empty or other value hides the badge.
		if (!TextUtils.isEmpty(diver.getTop())) {
			if ("1".equals(diver.getTop())) {
				holder.languageIcon.setVisibility(View.VISIBLE);

				if (LocaleUtil.getLanguage().equals("zh")) {
					holder.languageIcon
							.setImageResource(R.drawable.icon_top_cn);
				} else {
					holder.languageIcon
							.setImageResource(R.drawable.icon_top_en);
				}

			} else {
				holder.languageIcon.setVisibility(View.GONE);
			}
		} else {
			holder.languageIcon.setVisibility(View.GONE);
		}

		// Status "1" gives the red background and the end label. Any other value, including empty,
		// gives green and the normal label.
		if (!TextUtils.isEmpty(diver.getStatus())) {
			if ("1".equals(diver.getStatus())) {
				holder.actionLayout
						.setBackgroundResource(R.drawable.bg_textview_round_red_rectangle);

				holder.actionLabel
						.setText(context
								.getString(R.string.action_answer_button_end));
			} else {
				holder.actionLayout
						.setBackgroundResource(R.drawable.bg_textview_round_green_rectangle);

				holder.actionLabel
						.setText(context
								.getString(R.string.action_answer_button_normal));
			}
		} else {
			holder.actionLayout
					.setBackgroundResource(R.drawable.bg_textview_round_green_rectangle);

			holder.actionLabel
					.setText(context
							.getString(R.string.action_answer_button_normal));
		}

		if (!TextUtils.isEmpty(diver.getImg())) {
			holder.imageContainer.setVisibility(View.VISIBLE);

			// Type "2" rows show full images and every other type shows thumbnails. getType must
			// be non-null here and in the type checks below.
			if (diver.getType().equals("2")) {
				holder.imageGrid.setThumbnailMode(false);
			} else {
				holder.imageGrid.setThumbnailMode(true);
			}

			// An already laid-out grid gets its images at once. Otherwise the string is passed to
			// loadImagesOnPreDraw.
			if (holder.imageGrid.isLaidOut()) {
				holder.imageGrid.setImages(diver.getImg());
			} else {
				holder.imageGrid.loadImagesOnPreDraw(diver.getImg(), false);
			}
		} else {
			holder.imageContainer.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(diver.getRegionName())) {
			holder.regionName.setVisibility(View.GONE);
		} else {
			holder.regionName.setVisibility(View.VISIBLE);
			holder.regionName.setText(diver.getRegionName());
		}

		// A new listener is built on each bind so that the tap uses this bean and position, not
		// those of the item the view showed before.
		convertView.setOnClickListener(new DiverItemClickListener(this, diver,
				position));
		// A type other than "0", "1" or "2" leaves the pick and apply areas as the recycled view
		// had them.
		if (diver.getType().equals("2")) {
			holder.pickLayout.setVisibility(View.GONE);
			holder.applyLayout.setVisibility(View.VISIBLE);
		} else if (diver.getType().equals("0")) {
			holder.pickLayout.setVisibility(View.VISIBLE);

			holder.actionIcon.setVisibility(View.VISIBLE);
			holder.actionText.setText(context
					.getString(R.string.diver_applied_button));
			holder.applyLayout.setVisibility(View.GONE);

			// setOnClickListener also makes the area clickable again after a type "1" bind turned
			// that off.
			holder.pickLayout
					.setOnClickListener(new DiverApplyClickListener(this, diver,
							position));
		} else if (diver.getType().equals("1")) {
			// Type "1" has no pick listener; one left on a reused row is cleared here, and a tap
			// goes on to the row as on a new one.
			holder.pickLayout.setOnClickListener(null);
			holder.pickLayout.setClickable(false);
			holder.pickLayout.setVisibility(View.VISIBLE);
			holder.applyLayout.setVisibility(View.GONE);

			holder.actionIcon.setVisibility(View.GONE);
			holder.actionText.setText(context
					.getString(R.string.diver_apply_button));
		}
		holder.avatar.setOnClickListener(new UserHomeClickListener(this, diver));
		ImageDisplay.displayThumbnail(holder.avatar, position,
				diver.getUserPortrait(), "2");

		holder.nickName.setText(diver.getNickName());
		// Shows "institution: level" unless both are empty. The isSure checks below may overwrite
		// this.
		if (TextUtils.isEmpty(diver.getInstitutionNo())
				&& TextUtils.isEmpty(diver.getLevelNo())) {
			holder.institution
					.setText(R.string.string_dont_have_published_credentials);
		} else {
			holder.institution.setText(diver.getInstitutionNo() + ": "
					+ diver.getLevelNo());
		}
		holder.diveNum.setText(diver.getDiveNum() + "");
		holder.createTime
				.setText(DateUtils.formatTime(diver.getCreateTime()) + "");
		// isSure "3" shows the verified icon and keeps the credentials text. "0", "1" and "2" hide
		// the icon and force the no-credentials text. Other values leave the recycled row's state,
		// and getIsSure must be non-null.
		if (diver.getIsSure().equals("3")) {
			holder.sureIcon.setVisibility(View.VISIBLE);
		} else if (diver.getIsSure().equals("2")) {
			holder.institution
					.setText(R.string.string_dont_have_published_credentials);
			holder.sureIcon.setVisibility(View.GONE);
		} else if (diver.getIsSure().equals("1")) {
			holder.institution
					.setText(R.string.string_dont_have_published_credentials);
			holder.sureIcon.setVisibility(View.GONE);
		} else if (diver.getIsSure().equals("0")) {
			holder.institution
					.setText(R.string.string_dont_have_published_credentials);
			holder.sureIcon.setVisibility(View.GONE);
		}

		// Signed-up rows ("1") get the white icon and light text; all others get the green icon
		// and darker text. getIsAlreadySignUp must be non-null.
		if (diver.getIsAlreadySignUp().equals("1")) {
			holder.statusIcon
					.setImageResource(R.drawable.icn_clockright_white);
			holder.signUpCount.setTextColor(context.getResources().getColor(
					R.color.gray_f5));
		} else {
			holder.statusIcon.setImageResource(R.drawable.icn_clockleft_green);
			holder.signUpCount.setTextColor(context.getResources().getColor(
					R.color.gray_9b));
		}

		// Content longer than 100 characters is cut to 100. If its last "[" falls in the final ten
		// characters, the cut ends before it. For example, "[" at index 95 leaves 95 characters,
		// and the omitted-parts suffix is then appended.
		if (diver.getContent().length() > 100) {
			String contentBody = diver.getContent().substring(0, 100);
			if (contentBody.lastIndexOf("[") > 89) {
				contentBody = contentBody.substring(0,
						contentBody.lastIndexOf("["));
			}
			contentBody += context.getString(R.string.string_omitted_parts);

			SpannableString spannableString = EmojiUtils.toEmojiText(context,
					17, contentBody);
			holder.content.setText(spannableString);
		} else {
			SpannableString spannableString = EmojiUtils.toEmojiText(context,
					17, diver.getContent() + "");
			holder.content.setText(spannableString);
		}

		if (!TextUtils.isEmpty(diver.getTitle())) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(diver.getTitle());
		} else {
			holder.title.setVisibility(View.GONE);
		}

		holder.visitCount.setText(diver.getVisit() + "");
		holder.commentCount.setText(diver.getCommentNum() + "");
		holder.signUpCount.setText(diver.getSignUpNum() + "");
		// The sign-up count fills two views.
		holder.totalSignUps.setText(diver.getSignUpNum() + "");

		return convertView;
	}

}
