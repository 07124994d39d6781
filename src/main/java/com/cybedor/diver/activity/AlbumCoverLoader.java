/*
 * Fetches an album's photo groups with FriendCircleService.searchGroupPhotos and hands the model
 * list to AlbumCoverActivity.renderAlbumGroups. Both a fresh success and a cached result take that
 * same path. produceResult reads the cache under a key that ends with albumId, and a failure shows
 * the response's info text as a toast.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.PhotoGroupBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * 加载相册封面数据的后台任务
 */
class AlbumCoverLoader extends CachedResultTask {

	final AlbumCoverActivity activity;
	/**
	 * Album id used both in the request and in the cache key.
	 */
	private final String albumId;

	AlbumCoverLoader(AlbumCoverActivity activity, String albumId) {
		this.activity = activity;
		this.albumId = albumId;
	}

	@Override
	public ResponseBean compute() {
		return new FriendCircleService().searchGroupPhotos(albumId);
	}

	@Override
	public void onSuccess(ResponseBean resp) {
		// The model is cast to ListBean, so a successful response must carry a ListBean.
		ArrayList<PhotoGroupBean> modelList = ((ListBean) resp.getModel()).getModelList();
		this.activity.renderAlbumGroups(modelList);
	}

	@Override
	public ResponseBean produceResult() {
		// The cache key ends with albumId, so each album keeps its own entry.
		return loadCachedResult("groupPhotoService.searchAllGroupPhoto" + albumId, PhotoGroupBean.class);
	}

	@Override
	public void onFailure(ResponseBean resp) {
		ToastUtil.showToast(this.activity, resp.getInfo());
	}

	@Override
	public void onResult(ResponseBean resp) {
		ArrayList<PhotoGroupBean> modelList = ((ListBean) resp.getModel()).getModelList();
		this.activity.renderAlbumGroups(modelList);
	}

}
