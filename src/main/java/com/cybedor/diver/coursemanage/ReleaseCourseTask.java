package com.cybedor.diver.coursemanage;

import android.content.Context;
import android.os.Message;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ActivityImageBean;
import com.cybedor.diver.bean.PhotoItem;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UploadImageBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * First step of a release, behind the loading dialog: uploads the picked and taken photos into the course's
 * photos, then hands the course to the screen's handler, which sends it. A photo that fails to
 * upload stops the release with the server's message.
 */
class ReleaseCourseTask extends BaseRequestTask {
	final CourseReleasedActivity activity;
	private final ActivityDetailBean course;

	ReleaseCourseTask(Context context, CourseReleasedActivity activity, String message, boolean cancelable,
			ActivityDetailBean course) {
		super(context, message, cancelable);
		this.activity = activity;
		this.course = course;
	}

	@Override
	public ResponseBean compute() {
		FriendCircleService service = new FriendCircleService();
		activity.coursePhotos.clear();
		// the album's photos, then the camera's beside the add tile, as the form shows them
		ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>(activity.photoAdapter.getItems());
		for (UploadImageBean shown : activity.photosView.photos) {
			if (!"add".equals(shown.getThumPath())) {
				photos.add((PhotoItem) shown);
			}
		}
		for (PhotoItem photo : photos) {
			ResponseBean uploaded = service.uploadFile(photo.getPath());
			if (!"10000".equals(uploaded.getStatus())) {
				return uploaded;
			}
			try {
				activity.coursePhotos.add(ActivityImageBean.fromJson(new JSONObject()
						.put("url", uploaded.getObject()).put("name", photo.getDescription())));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return new ResponseBean("10000", "", course);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		Message message = activity.handler.obtainMessage(0, course);
		activity.handler.sendMessage(message);
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
