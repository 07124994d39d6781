/*
 * Composes an image-and-text post. A four-column grid holds the photos plus a trailing "add"
 * placeholder, and photos and text can arrive prefilled from the intent. Tapping the placeholder
 * takes a camera shot, passes it through a preview screen, and adds the returned image before the
 * placeholder. Publishing uploads any photos not yet on the server on a worker thread and joins
 * all URLs with commas. After a confirm dialog it posts the text, URLs and current address. The
 * response reaches handleResult through handler, which returns the new post's fields to the caller
 * on success.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.adapter.ImageGridAdapter4;
import com.cybedor.diver.adapter.RemoveListener;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UploadImageBean;
import com.cybedor.diver.config.Constants;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

import java.io.File;
import java.util.ArrayList;

/**
 * @Description 发布
 */
public class EditPostsActivity extends BaseBroadcastActivity {

	private TitleView title;
	EditText contentEdit;

	private GridView gridView;
	ImageGridAdapter4 adapter;
	/**
	 * Placeholder cell with every path set to "add", kept last in images. The grid opens the
	 * camera for the last cell, and publishing skips any URL equal to "add".
	 */
	private UploadImageBean addButtonItem;

	/**
	 * Created in the constructor, so it exists before initExtras fills it and hands it to the
	 * adapter.
	 */
	ArrayList<UploadImageBean> images;

	public EditPostsActivity() {
		images = new ArrayList<UploadImageBean>();
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			handleResult(((ResponseBean) msg.obj));
		}

	};

	void handleResult(ResponseBean bean) {
		DialogUtil.dismissDialog();
		if (bean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			PostBean post = ((PostBean) bean.getObject());
			Intent intent = new Intent();
			intent.putExtra(getString(R.string.bun_nickname), post.getNickName());
			intent.putExtra(getString(R.string.bun_useranous), post.getUserInfoIdAlias());
			intent.putExtra(getString(R.string.bun_image), post.getImages());
			intent.putExtra(getString(R.string.bun_category), post.getCategory());
			setResult(RESULT_OK, intent);
			finish();
		} else {
			// If the list has been emptied, the placeholder goes back in so the grid still offers
			// the camera cell.
			if(images.size() <= 0){
				images.add(addButtonItem);
				adapter.notifyDataSetChanged();
			}
			ToastUtil.show(EditPostsActivity.this, bean.getInfo());
		}
	}

	/**
	 * Uploads each file by its image path in turn, on the calling thread; the publish step calls
	 * it from a worker. Beans whose upload succeeds get the returned URL, and the list is then cut
	 * to those alone. A failed upload therefore drops its photo from this post.
	 */
	void filterUploaded(ArrayList<UploadImageBean> data) {
		FriendCircleService fs = new FriendCircleService();
		ArrayList<UploadImageBean> temp = new ArrayList<>();
		for (int i = 0; i < data.size(); i++) {
			ResponseBean bean = fs.uploadFile(data.get(i).getImagePath());
			if (bean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
				data.get(i).setImageUrl((String) bean.getObject());
				temp.add(data.get(i));
			}
		}
		data.clear();
		data.addAll(temp);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_problem;
	}

	@Override
	protected void initViews() {
		title = (TitleView) findViewById(R.id.title_view);
		contentEdit = (EditText) findViewById(R.id.edit_content);
		gridView = (GridView) findViewById(R.id.edit_gridview);
	}

	@Override
	protected void initListeners() {
		title.setTitle(getString(R.string.posts_title));
		// adapter is created in initExtras, so this relies on initExtras running before
		// initListeners. Removing a cell drops its bean from images by position.
		adapter.setListener(new RemoveListener() {

			@Override
			public void onRemove(int pos) {
				images.remove(pos);
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void initData() {
		title.showBackButton();
		title.setRightTextButton(getString(R.string.title_publish),
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// With at most one item, normally just the placeholder, text is required.
						// Once photos are present, the text may be empty.
						if (images.size() <= 1) {
							if (contentEdit.getText().toString().trim().length() < 1) {
								ToastUtil.show(EditPostsActivity.this,
										getString(R.string.edit_submit_nil));
								return;
							}
						}

						final ArrayList<UploadImageBean> waitingUpload = new ArrayList<UploadImageBean>();
						final ArrayList<String> uploaded = new ArrayList<String>();
						for (int i = 0; i < images.size(); i++) {
							// Beans with a URL fall into three groups. Checked ones are already on
							// the server and are used as they are. The placeholder's "add" is
							// skipped. The rest are uploaded first. Beans with an empty URL are
							// ignored.
							if (!TextUtils.isEmpty(images.get(i).getImageUrl())) {
								if (images.get(i).isChecked()) {
									uploaded.add(images.get(i).getImageUrl());
								} else {
									if (!images.get(i).getImageUrl()
											.equals("add")) {
										waitingUpload.add(images.get(i));
									}
								}
							}
						}
						// The photos are uploaded off the main thread; the post is then confirmed on it.
						TaskExecutor.execute(new Runnable() {
							@Override
							public void run() {
								StringBuilder upload = new StringBuilder();
								if (waitingUpload.size() > 0) {
									filterUploaded(waitingUpload);
									for (int i = 0; i < waitingUpload.size(); i++) {
										if (!TextUtils.isEmpty(waitingUpload.get(i).getImageUrl())) {
											// DIR_THUM is replaced by PT in each new URL before
											// joining, as setInitialData does for prefilled ones.
											uploaded.add(waitingUpload.get(i).getImageUrl().replace(Constants.DIR_THUM, Constants.PT));
										}
									}
								}

								// Joins with commas, so ["u1", "u2"] gives "u1,u2". With no URLs,
								// images stays null rather than an empty string.
								for (int i = 0; i < uploaded.size(); i++) {
									if (i != 0) {
										upload.append(",");
									}
									upload.append(uploaded.get(i));
								}

								String images = null;
								if (uploaded.size() > 0) {
									images = upload.toString();
								}
								final String joined = images;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The screen may have been closed while the photos were uploading.
										if (!isFinishing()) {
											uploadPost(joined,contentEdit.getText().toString(),TApplication.currentUser.getCurrentAddress());
										}
									}
								});
							}
						});
					}
				});

		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the last cell, where the placeholder sits, starts the camera. Photo cells
				// do nothing on tap.
				if (position == parent.getCount() - 1) {
					Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
							android.net.Uri.fromFile(new File(AppConfig.cameraImagePath)));
					// The camera writes to AppConfig.cameraImagePath rather than into the result
					// intent, so the request 10 branch reads that path.
					startActivityForResult(cameraIntent, 10);
				}

			}
		});
	}

	/**
	 * Returns the string under the first key present in bundle, or null when none is present. A
	 * key that is present with a null value also gives null.
	 */
	private String firstString(Bundle bundle, int... keys) {
		for (int key : keys) {
			if (bundle.containsKey(getString(key))) {
				return bundle.getString(getString(key));
			}
		}
		return null;
	}

	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		String upload = "";
		String content = "";
		if (bundle != null) {
			// The screens that open this one name the photos and the text differently; the first
			// name present is used.
			upload = firstString(bundle, R.string.bun_images, R.string.source_pick_mode, R.string.source_edit_image,
					R.string.image_directory, R.string.photo_temp);
			content = firstString(bundle, R.string.bun_useranous, R.string.source_cache_id, R.string.user_info_id,
					R.string.photo_content);
		}
		addButtonItem = new UploadImageBean();
		addButtonItem.setImagePath("add");
		addButtonItem.setThumPath("add");
		addButtonItem.setImageUrl("add");
		int width = ScreenUtils.getScreenWidth(this);
		// Cell width is the screen width less dpToPx(20), split four ways. For a 1080 width and a
		// 60 return, that is (1080 − 60) / 4 = 255.
		int col = (width - ScreenUtils.dpToPx(this, 20.0F)) / 4;

		// Runs before the adapter is made, so the first draw already has the prefilled photos and
		// the placeholder.
		setInitialData(upload,content);
		adapter = new ImageGridAdapter4(this, col, images);
		gridView.setAdapter(adapter);
	}
	
	/**
	 * upload is a comma-separated list of URLs or device paths. The placeholder is removed, each is
	 * added (checked, that is already uploaded, when it is no file on the device), and the
	 * placeholder is re-added last. The thumbnail and URL get DIR_THUM replaced by PT; the image
	 * path is left unchanged.
	 */
	private void setInitialData(String upload,String content) {
		//Set initial content
		if (!TextUtils.isEmpty(content)) {
			contentEdit.setText(content);
		}
		
		//Set initial images
		if (!TextUtils.isEmpty(upload)) {
			// The placeholder is taken out first so it stays last after the new photos. The remove
			// does nothing when the placeholder is absent.
			images.remove(addButtonItem);
			String[] url = upload.split(",");
			for (int i = 0; i < url.length; i ++) {
				UploadImageBean bean = new UploadImageBean();
				bean.setImagePath(url[i]);
				bean.setThumPath(url[i].replace(Constants.DIR_THUM,Constants.PT));
				bean.setImageUrl(url[i].replace(Constants.DIR_THUM,Constants.PT));
				// a photo on the device is uploaded; one already on the server is kept as it is
				bean.setChecked(!new File(url[i]).exists());
				images.add(bean);
			}
			images.add(addButtonItem);
		} else {
			// With no photos to add, the placeholder goes in only when the list is empty, so a
			// repeated call does not duplicate it.
			if (images.size() <= 0) {
				images.add(addButtonItem);
			}
		}
		
	}

	final void uploadPost(final String uploads,
			final String content, final String member) {
		DialogUtil.showDialog(this, getString(R.string.dialog_publish),
				new DialogUtil.OnOkClickListener() {

					@Override
					public boolean onClick() {
						TaskExecutor.execute(new Runnable() {
							@Override
							public void run() {
								FriendCircleService fcs = new FriendCircleService();
								// Post type "1" is sent with the comma-joined URLs or null, the
								// text, and the current address passed in as member.
								ResponseBean bean = fcs.postImageDynamic("1", uploads, content, member);
								Message msg = Message.obtain();
								msg.obj = bean;
								handler.sendMessage(msg);
							}
						});
						return true;
					}
				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 10
				&& resultCode == RESULT_OK) {
			Bundle bundle = new Bundle();
			// The preview keeps the camera's image under this name.
			Constants.UPLOAD_IMG_NAME = System.currentTimeMillis() + ".jpg";
			bundle.putString(getString(R.string.pamars_key_imageurl), AppConfig.cameraImagePath);
			bundle.putString(getString(R.string.pamars_key_imageid),
					Constants.UPLOAD_IMG_NAME);
			ActivityNavigator.startActivityForResultWithExtras(
					EditPostsActivity.this, ImagePreviewActivity.class, bundle,
					15);
		} else if (requestCode == 29
				&& resultCode == RESULT_OK) {
			if (data != null) {
				setInitialData(data.getExtras().getString(getString(R.string.bun_image_path)), data.getExtras().getString(getString(R.string.bun_useranous)));
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 15
				&& resultCode == RESULT_OK) {
			if (data != null) {
				// The preview returns the full image path and a thumbnail path. The thumbnail must
				// exist on disk, otherwise the photo is refused with a toast.
				String imagePath = data.getExtras().getString(
						getString(R.string.pamars_key_objectid));
				String thumPath = data.getExtras().getString(
						getString(R.string.pamars_key_objecttype));

				File f = new File(thumPath);
				if (f.exists()) {
					UploadImageBean item = new UploadImageBean();
					item.setImagePath(imagePath);
					item.setThumPath(thumPath);
					// The thumbnail path doubles as the URL and the bean stays unchecked, so
					// publishing uploads it.
					item.setImageUrl(thumPath);
					images.remove(addButtonItem);
					images.add(item);
					images.add(addButtonItem);
					adapter.notifyDataSetChanged();
				} else {
					ToastUtil.show(this,
							getString(R.string.dialog_save_image_failed));
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
