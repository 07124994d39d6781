/*
 * Runnable task that downloads a shared file and then broadcasts whether the download succeeded.
 */
package com.cybedor.diver.chat;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.FileDownloader;

class FileDownloadTask implements Runnable {
final ChatDispatcher host;
private final String filePath;
private final String fileType;
 FileDownloadTask(ChatDispatcher host, String filePath, String fileType){
	this.host = host;
	this.filePath = filePath;
	this.fileType = fileType;
}
@Override
public void run() {
			// The base URL comes from the diver.file.url system property, with a fallback.
			// filePath is appended as is, so it must supply its own leading separator.
			String urlString = System.getProperty("diver.file.url", "http://files.example")+filePath;
			String saveFileDir = null;
			// Type "2" saves to the image directory and "4" to the file directory. Any other type
			// passes a null directory to FileDownloader.
			if(fileType.equals("2")){
				saveFileDir = AppConfig.imageDir;
			}else if(fileType.equals("4")){
				saveFileDir = AppConfig.fileDir;
			}
			FileDownloader fd = new FileDownloader();
			boolean isSuccess  = fd.downloadFile(urlString, saveFileDir);
			// The success flag is stored under the notification_issharing string resource as its
			// extra key.
			Intent intent = new Intent();
			intent.putExtra(TApplication.appContext.getString(R.string.notification_issharing),
					isSuccess);
			intent.setAction("com.cybedor.diver.service.ChatService.downloadfinish");
			TApplication.appContext.sendBroadcast(intent);

	

}

}
