package com.cybedor.diver.config;

import com.cybedor.diver.interf.TApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 原始资源拷贝工具
 */
public class RawResourceCopier {
	
	public void copyRawResource(String targetDir, String fileName, int resId) {
		File file = new File(targetDir + File.separator + fileName);
		// Any existing file counts as copied and is kept; a file left partly written when a copy
		// below fails is removed. Errors there are only printed.
		if (file.exists()) {
			return;
		}
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			file.createNewFile();
			inputStream = TApplication.appContext
					.getResources().openRawResource(resId);
			outputStream = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int count = 0;
			while ((count = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, count);
			}
			outputStream.close();
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
		} finally {
			closeQuietly(outputStream);
			closeQuietly(inputStream);
		}
		
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
