/*
 * Publishes a text-only post. The typed text is checked for emptiness, then sent from a worker
 * thread. On success the new post's fields go back to the caller with RESULT_OK and the screen
 * closes. A counter below the field shows how many of the 6000 characters remain as the user
 * types.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.config.Constants;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

/**
 * @Description 图文文本
 */
public class EditPostsTextActivity extends BaseBroadcastActivity {

	private TitleView title;
	EditText contentEdit;
	TextView countView;
	private final int maxLength = 6000;

	/**
	 * images is sent as the second field and nickName as the fourth. Only a success status closes
	 * the screen; any other status leaves it open.
	 */
	final void submit(final String content,
			final String nickName, final String images, final String location) {
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				FriendCircleService fcs = new FriendCircleService();
				final ResponseBean bean = fcs.postTextDynamic( "1", images, content, nickName);
				runOnUiThread(new Runnable() {
					public void run() {
						if (bean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
							// the new post under the names the circle reads it (request 19)
							PostBean post = (PostBean) bean.getObject();
							Intent intent = new Intent();
							intent.putExtra(getString(R.string.source_post_name), post.getNickName());
							intent.putExtra(getString(R.string.source_cache_id), post.getUserInfoId());
							intent.putExtra(getString(R.string.source_post_images), post.getImages());
							intent.putExtra(getString(R.string.source_cache_category), post.getCategory());
							intent.putExtra(getString(R.string.source_post_status), "2");
							setResult(RESULT_OK, intent);
							finish();
						}
					}
				});
			}
		});

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_text;
	}

	@Override
	protected void initViews() {
		title = (TitleView) findViewById(R.id.title_view);
		contentEdit = (EditText) findViewById(R.id.text_edit_content);
		countView = (TextView) findViewById(R.id.text_count_view);
	}

	@Override
	protected void initListeners() {
		title.setTitle(getString(R.string.posts_text_title));
	}

	@Override
	protected void initData() {
		title.showBackButton();
		title.setRightTextButton(getString(R.string.title_publish),
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						String input = contentEdit.getText().toString();
						// Only fully empty text is refused; whitespace alone passes.
						if (TextUtils.isEmpty(input)) {
							ToastUtil.show(EditPostsTextActivity.this, getString(R.string.edit_editnotice_null));
							return;
						}

						// Constants.POST_TEXT fills the nickName slot, and images is empty.
						submit(contentEdit.getText().toString(), Constants.POST_TEXT,"", TApplication.currentUser.getCurrentAddress());
					}
				});
		
		setupCounter();
	}

	private void setupCounter() {
		countView.setText(maxLength + "");
		contentEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String input = contentEdit.getText().toString();
				if (TextUtils.isEmpty(input)) {
					countView.setText(maxLength + "");
					return;
				}
				// The remaining count is 6000 minus the length, so 12 characters show 5988.
				countView.setText((maxLength - input.length()) + "");
			}
		});
	}
}
