/*
 * Downloads a URL with HTTP GET into a temporary file and renames it to the path
 * DateUtils.getFilePath gives for the URL and file type. If a file already exists at that path,
 * the call counts as success and sends no request. The progress variant also reports the running
 * byte count to a ProgressListener, and on failure it deletes the real file it created as a
 * placeholder.
 */
package com.cybedor.diver.util;

import com.cybedor.diver.interf.TApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * @title 文件下载
 * */
public class FileDownloader
{

// 文件下载过的字节数
private int downloadedBytes;

/**
 * 文件下载的方法
 * 
 * @param urlString
 *            下载路径
 * @param fileType
 *            文件类型
 * @return
 * */
@SuppressWarnings("resource")
public boolean downloadFile(String urlString, String fileType)
{
	// 文件路径
	String filePath = DateUtils.getFilePath(urlString, fileType);
	File realFile = new File(filePath); // 真实文件地址
	// The temp path is the real path with every ".t" replaced by ".temp".
	String tempFilePath = filePath.replace(".t", ".temp");
	File tempFile = new File(tempFilePath); // 缓存文件地址

	// The directory for this file type is prepared before anything is written into it.
	if (!(new File(filePath)).exists())
	{// 文件不存在
		FileUtils.createNoMediaDir(fileType);
	}

	if (realFile.exists())
	{// 文件存在
		return true;
	}
	else
	{
		// 文件缓存流
		OutputStream os = null;
		HttpURLConnection connection = null;
		InputStream inputStream = null;

		try
		{
			// 根据url获取缓存
			URL url = new URL(urlString);
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.connect();

			// Only status 200 is treated as success; any other code, even another 2xx, returns
			// false.
			if (connection.getResponseCode() == 200)
			{// 获取文件成功
				// 生成缓存文件
				inputStream = connection.getInputStream();

				if (!tempFile.exists())
				{// 文件不存在
					// FileOutputStream truncates an existing temp file, so leftovers from an
					// earlier attempt are overwritten.
					tempFile.createNewFile();
				}

				// 生成文件缓存流
				os = new FileOutputStream(tempFile);

				// 缓存byte
				byte[] buffer = new byte[1024];

				// 已经读取的数目
				int readCount;

				// 读取inputStream，写到文件中
				while ((readCount = inputStream.read(buffer)) != -1)
				{
					os.write(buffer, 0, readCount);
				}

				os.flush();
				// Because the rename comes only after the whole body is written, the existence
				// check above does not find a half-written file from this method.
				tempFile.renameTo(realFile);
			}
			else
			{
				return false;
			}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			try
			{
				os.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				if (inputStream != null)
				{
					inputStream.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (connection != null)
			{
				connection.disconnect();
			}
		}
	}

	return true;
}

/**
 * 下载文件并回调进度
 * */
public boolean downloadFileWithProgress(String urlString, String fileType,
		ProgressListener listener)
{
	// 文件路径
	String filePath = DateUtils.getFilePath(urlString, fileType);
	File realFile = new File(filePath); // 真实文件地址
	// Here the temp path is the real path with ".temp" appended.
	filePath += ".temp";
	File tempFile = new File(filePath); // 缓存文件地址

	OutputStream os = null;
	HttpURLConnection connection = null;
	InputStream inputStream = null;
	try
	{
		// An existing real file skips the request and returns true; otherwise an empty real file
		// is created first, and each failure path below deletes it so a later call can retry.
		if (!realFile.exists())
		{// 文件不存在，执行下载操作
			// 创建文件
			realFile.createNewFile();

			// 根据url获取缓存
			URL url = new URL(urlString);
			connection = (HttpURLConnection) url
					.openConnection();

			// 设置属性
			connection.setRequestMethod("GET");
			connection.setDoInput(true);

			// 连接
			connection.connect();

			if (connection.getResponseCode() == 200)
			{// 获取文件成功
				// 生成缓存文件
				inputStream = connection.getInputStream();

				if (!tempFile.exists())
				{// 文件不存在
					tempFile.createNewFile();
				}

				// 生成文件缓存流
				os = new FileOutputStream(tempFile);

				// 缓存byte
				byte[] buffer = new byte[1024];

				// 已经读取的数目
				int readCount;

				// 读取inputStream，写到文件中
				while ((readCount = inputStream.read(buffer)) != -1)
				{
					os.write(buffer, 0, readCount);
					synchronized (TApplication.appContext)
					{
						// The listener gets a cumulative byte total, not a percentage: chunks of
						// 1024, 1024 and 300 report 1024, 2048, 2348. The field is never reset, so
						// it counts every byte this instance has fetched this way, and the update
						// and callback share a lock on the application context.
						downloadedBytes += readCount;
						listener.onProgress(downloadedBytes);
					}
				}

				os.flush();
				tempFile.renameTo(realFile);
			}
			else
			{
				// A non-200 response removes the empty placeholder so the file is not later taken
				// as downloaded.
				realFile.delete();
				return false;
			}
		}
	}
	catch (Exception ex)
	{
		ex.printStackTrace();
		// Any exception also removes the placeholder and reports failure.
		realFile.delete();
		return false;
	}
	finally
	{
		try
		{
			os.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		try
		{
			if (inputStream != null)
			{
				inputStream.close();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		if (connection != null)
		{
			connection.disconnect();
		}
	}

	return true;
}

}
