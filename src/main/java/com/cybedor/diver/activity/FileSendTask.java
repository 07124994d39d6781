/*
 * Uploads one chat file and, on success, broadcasts its URL as a message of the given send type,
 * passing extra as the message index. When source and target paths differ, the file is copied
 * first and the copy is uploaded. A failure in copying or uploading posts code 50 with extra to
 * the activity's handler, and in every case imagePath is cleared.
 */
package com.cybedor.diver.activity;

import java.io.File;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.FileUtils;
import com.cybedor.diver.util.HandlerUtil;

/**
 * 文件逻辑处理<br>
 * 1.文件拷贝<br>
 * 2.上传文件 <br>
 * 3.上传结果处理<br>	
 */
class FileSendTask implements Runnable {
	private final String sourcePath;
	private final String targetPath;
	private final String extra;
	private final int sendType;
	final ChatActivity activity;
	FileSendTask(ChatActivity activity, String sourcePath, String targetPath, int sendType,String extra) {
		this.activity=activity;
		this.sourcePath = sourcePath;
		this.targetPath = targetPath;
		this.sendType = sendType;
		this.extra = extra;
	}

	@Override
	public void run() {
		ResponseBean result;
		UserApi api;
		if (sourcePath.equals(targetPath)) {
			// 直接上传
			api = new UserApi();
			result = api.uploadFile(targetPath);
		} else {
			// 拷贝文件
			File file = new File(sourcePath);
			File targetFile = new File(targetPath);
			if (FileUtils.copyFile(file, targetFile)) {
				api = new UserApi();
				result = api.uploadFile(targetPath);
			} else {
				// 文件操作失败
				result = new ResponseBean();
				// A failed copy gets a non-success status, so it takes the same failure path as a
				// failed upload.
				result.setStatus("805");
			}
		}

		// 上传结果处理
		if (result.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			// 上传成功则发送
			String url = (String) result.getObject();
			activity.sendBroadcastMessage(url, new StringBuilder(String.valueOf(sendType)).toString(), "", extra);
		} else {
			HandlerUtil.sendMessage(activity.handler, 50, extra);
		}
		
		activity.imagePath = "";
	}
}
