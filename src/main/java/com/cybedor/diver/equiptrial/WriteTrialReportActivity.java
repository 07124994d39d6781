/*
 * Edits a trial report made of text plus photo entries kept in photoView.photos, for the equipment
 * application whose id comes in the intent as "equipId". Photos come from the camera (request 10,
 * then a preview screen under request 15) or from the album (request 29). New entries are inserted
 * at index 0, so the "add" entry created in initData stays last, and the list is capped at ten
 * entries. The camera flow shares AppConstants.currentPhotoName between its two steps: request 10
 * sets it, and request 15 checks that the file with that name exists under IMAGE_DIR.
 */
package com.cybedor.diver.equiptrial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.activity.ImagePreviewActivity;
import com.cybedor.diver.bean.PhotoItem;
import com.cybedor.diver.config.AppConstants;
import com.cybedor.diver.task.LoadingDialog;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.GetPhotosView;
import com.cybedor.diver.view.TitleView;

import java.io.File;
import java.util.ArrayList;

/**
 * 撰写试用报告的界面
 */
public class WriteTrialReportActivity extends BaseActivity {
	/**
	 * Report editor with text and photos. photos always holds the "add" item made in initData,
	 * and real photos go in at index 0 so that item stays last.
	 */
	private TitleView titleView; // 标题栏
	GetPhotosView photoView; // 照片获取块
	EditText contentInput; // 报告内容文本框
	TextView countText; // 字数提示文本框
	String equipId; // 发表报告的装备申请ID
	private PhotoItem addPhotoItem; // 照片增加项
	Handler handler = new ReportHandler(this);

	/**
	 * 上传图片到服务器
	 * 
	 * @param path
	 *            图片路径
	 * @param name
	 *            图片名称
	 */
	void uploadPhoto(String path, String name) {
		LoadingDialog.show(this, getString(R.string.loading_tip), false);
		TaskExecutor.execute(new UploadPhotoTask(this, path, name));
	}

	/**
	 * 提交报告任务
	 * 
	 * @param content
	 * @param equipId
	 * @param images
	 */
	final void submitReport(String content, String equipId, ArrayList<String> images) {
		TaskExecutor.execute(new SubmitReportCallback(this, this, getString(R.string.loading), false,
				content, equipId, images));
	}

	/**
	 * 从字符串中分析路径数组并添加图片项
	 * 
	 * @param images
	 *            以逗号分隔的图片路径字符串
	 * @param path
	 *            子名称字符串（未使用）
	 */
	private void addImagesFromPaths(String images, String path) {
		try {
			Boolean isAdd;
			// A null images string throws on split and is caught below, so nothing is added or
			// refreshed. Each comma-separated path becomes one entry.
			String afterPaths[] = images.split(",");
			for (int i = 0; i < afterPaths.length; i++) {
				PhotoItem item = new PhotoItem();
				item.setPath(afterPaths[i]);
				// Display path and key are both the path with IMAGE_DIR replaced by THUMBNAIL_DIR;
				// the key is what duplicates are matched on.
				item.setDisplayPath(afterPaths[i].replace(AppConstants.IMAGE_DIR, AppConstants.THUMBNAIL_DIR));
				item.setKey(afterPaths[i].replace(AppConstants.IMAGE_DIR, AppConstants.THUMBNAIL_DIR));
				item.setChecked(true);
				isAdd = true;
				// An entry is refused once the list already holds more than 9 entries. With 9
				// entries a path is added and the list reaches 10; the next path shows the
				// max-count toast. The toast fires once for each refused path.
				if (photoView.photos == null || photoView.photos.size() > 9) {
					ToastUtil.show(WriteTrialReportActivity.this,
							getString(R.string.max_photo_count_error));
					isAdd = false;
				} else {
					int count = photoView.photos.size();
					for (int pos = 0; pos < count; pos++) {
						// A path whose thumbnail key matches an entry already in the list is
						// skipped, so picking the same album photo twice adds it once.
						if (item.getKey().equals(((PhotoItem) photoView.photos.get(pos)).getKey())) {
							isAdd = false;
							break;
						}
					}
				}

				if (isAdd) {
					// Inserting at index 0 keeps the add entry last and puts the newest photo
					// first.
					photoView.photos.add(0, item);
				}
			}
			// Layout and visibility are refreshed once after the whole batch, not once per path.
			photoView.refreshLayout();
			updatePhotoVisibility();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据图片数据更新图片块的显示状态
	 */
	final void updatePhotoVisibility() {
		// One entry or fewer counts as empty, since that lone entry can be the add item; photoView
		// is then hidden.
		if (photoView.photos == null || photoView.photos.size() <= 1) {
			photoView.setVisibility(View.GONE);
		} else {
			photoView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.write_report_activity;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
		contentInput = (EditText) findViewById(R.id.content_input);
		countText = (TextView) findViewById(R.id.count_text);
		photoView = (GetPhotosView) findViewById(R.id.photosview);
	}

	@Override
	protected void initData() {

		titleView.setTitle(getString(R.string.title_write_report));

		// 创建默认增加图片项
		addPhotoItem = new PhotoItem();
		// The display path "add" marks this entry; it gets no path or key, unlike the photo
		// entries.
		addPhotoItem.setDisplayPath("add");
		photoView.photos.add(addPhotoItem);
		photoView.refreshLayout();
	}

	@Override
	protected void initListeners() {
		titleView.initBackButton();
		// 右按钮监听
		titleView.setRightButton(getString(R.string.report_submit), new ReportRightTitleClickListener(this));
		contentInput.addTextChangedListener(new ReportContentTextWatcher(this));
		photoView.setOnDeleteListener(new PhotoDeleteListener(this));
		photoView.gridView.setOnItemClickListener(new PhotoItemClickListener(this));
	}

	@Override
	protected void initExtras() {
		super.initExtras();
		equipId = getIntent().getExtras().getString("equipId");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10:// 从相机获取图片
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = new Bundle();
				// A fresh timestamp name goes into the shared AppConstants.currentPhotoName so the
				// request-15 step can find the saved file; the camera output itself is at
				// AppConstants.cameraPhotoPath.
				AppConstants.currentPhotoName = (System.currentTimeMillis() + ".jpg");
				bundle.putString(getString(R.string.pamars_key_imageurl), AppConstants.cameraPhotoPath);
				bundle.putString(getString(R.string.pamars_key_imageid), AppConstants.currentPhotoName);
				// The preview is started for result under request code 15, which brings control
				// back to the case below.
				IntentUtil.startForResult(WriteTrialReportActivity.this, ImagePreviewActivity.class, bundle,
						15);
			}
			break;
		// Album results carry the chosen paths as one comma-separated string, under the names the
		// photo picker returns them (key_img_path, and its note as key_notice).
		case 29:// 从相册获取图片
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// The whole string is passed on; splitting, thumbnail keys, duplicate checks
					// and the count limit all happen in addImagesFromPaths.
					addImagesFromPaths(data.getExtras().getString(getString(R.string.key_img_path)), data
							.getExtras().getString(getString(R.string.key_notice)));
				}
			}
			break;
		case 15:// 预览后，保存成功的图片
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					String path = data.getExtras().getString(getString(R.string.pamars_key_objectid));
					String name = data.getExtras().getString(getString(R.string.pamars_key_objecttype));
					// The saved file is looked up under IMAGE_DIR with the name set in request 10,
					// not with the path the preview returned. A missing file shows
					// savephotofail_error instead of adding an entry.
					File tmpImageFile = new File(AppConstants.IMAGE_DIR + AppConstants.currentPhotoName);
					if (tmpImageFile.exists()) {
						PhotoItem item = new PhotoItem();
						item.setPath(path);
						item.setDisplayPath(name);
						item.setKey(name);
						// 最多上传10张图片
						if (photoView.photos != null && photoView.photos.size() < 10) {
							// Below 10 entries the item goes in at the front; at 10 it is dropped
							// without a toast, unlike the album path.
							photoView.photos.add(0, item);
						}
						photoView.refreshLayout();
						updatePhotoVisibility();
					} else {
						updatePhotoVisibility();
						ToastUtil.show(WriteTrialReportActivity.this,
								getString(R.string.savephotofail_error));
					}
				} else {
					// Without result data the list is unchanged and only the visibility is
					// re-evaluated.
					updatePhotoVisibility();
				}
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
