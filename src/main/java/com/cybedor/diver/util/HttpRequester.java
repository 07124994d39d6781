/*
 * Sends form-encoded POST requests over HttpURLConnection and returns the body as a UTF-8 string;
 * it also probes a URL, checks connectivity and downloads a file. post keeps the connection and
 * its streams in fields and writes the query from buildQuery. It then calls readResponse, whose
 * finally block releases everything through closeConnection. InterruptChecker is called between
 * these steps and for each chunk read. Because the fields hold one connection, an instance carries
 * one request at a time.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeoutException;

import org.apache.http.util.EncodingUtils;

/**
 * 封装了HttpURLConnection，提供HTTP请求服务
 */
public class HttpRequester {

    /**
     * Set by post and released by closeConnection; a second post on the same instance overwrites
     * it.
     */
    private HttpURLConnection connection;
    private BufferedInputStream input;
    private DataOutputStream output;
    private String response;

    private String readResponse() throws CodedException, IOException {
        // Returned as is for any status other than 200, so callers get the string "error" rather
        // than an exception.
        String ret = "error";
        try {
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            input = new BufferedInputStream(connection.getInputStream());
            byte[] buf = new byte[1024];
            int len;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // 记录当前线程，用于检查中断
            Thread thread = Thread.currentThread();

            // 读取响应内容
            while ((len = input.read(buf)) != -1) {
                // 读取过程支持线程中断
                InterruptChecker.checkInterrupted(thread);
                baos.write(buf, 0, len);
            }
            // The whole body is buffered and decoded once as UTF-8, so a multi-byte character
            // split across two 1024-byte reads still decodes correctly.
            response = EncodingUtils.getString(baos.toByteArray(), "UTF-8");
            baos.close();
            input.close();
            // 检查中断标志
            InterruptChecker.checkInterrupted(thread);
            // 返回结果
            ret = (response);
        }
        } finally {
            // 关闭连接
            closeConnection();
        }
        return ret;
    }

    private String buildQuery(HashMap<String, String> params) {
        // Pairs come out in HashMap iteration order, which is unspecified.
        Iterator iterator = params.keySet().iterator();
        StringBuffer buf = new StringBuffer();
        while (iterator.hasNext()) {
            try {
                String key = (String) iterator.next();
                // Only values are URL-encoded, with the one-argument URLEncoder.encode, and keys
                // go in unchanged. An entry that throws, such as one with a null value, is skipped
                // silently.
                buf.append(
                        key
                                + "="
                                + URLEncoder.encode(params.get(key))
                                + "&");
            } catch (Exception ex) {
            }
        }
        // Drops the trailing "&": {a="1 2", b="x"} builds "a=1+2&b=x&" and returns "a=1+2&b=x",
        // and an empty map gives "".
        return buf.length() == 0 ? "" : buf.toString().substring(0,
                buf.toString().length() - 1);
    }

    /**
     * 根据URL判断服务器是否可用
     *
     * @param urlstr String in： url地址，比如http://www.baidu.com
     * @return boolean true：可以访问/false:无法访问
     */
    public static boolean isUrlAvailable(String urlstr) {
        boolean isavailable = false;
        URL url = null;
        HttpURLConnection httpconn = null;
        InputStream fin = null;
        try {
            url = new URL(urlstr);
            httpconn = (HttpURLConnection) url.openConnection();
            fin = httpconn.getInputStream();
            // True only when more than one byte can be read without blocking right after the
            // stream opens; error statuses make getInputStream throw, which ends in false.
            if (fin.available() > 1) {
                isavailable = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (httpconn != null) {
                httpconn.disconnect();
            }
        }
        return isavailable;
    }

    /**
     * 关闭当前连接
     */
    private void closeConnection() throws IOException {
        // The streams are closed but the fields are not cleared.
        if (input != null) {
            input.close();
        }
        if (output != null) {
            output.close();
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * 通过POST请求url，并传送数据
     *
     * @param url     String 请求地址。
     * @param timeout int 超时时间，在读取数据和链接过程中的超时
     * @param payload Parameter 请求参数
     * @return String 响应内容
     */
    public String post(String url, int timeout, HashMap<String, String> payload) throws CodedException, IOException, TimeoutException {
        String response;
        try {
            // 检查到服务器之前，线程未被中断
            InterruptChecker.checkCancelled();
            // 创建链接
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 设置超时
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // The same timeout, in milliseconds, bounds both the connect and each read.
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            // 建立连接后，服务器返回之前，线程未被中断
            connection.connect();
            InterruptChecker.checkCancelled();
            // 写入参数
            output = new DataOutputStream(connection.getOutputStream());
            // writeBytes sends the low byte of each char, which carries the ASCII text that
            // URLEncoder produces.
            output.writeBytes(buildQuery(payload));
            output.flush();
            InterruptChecker.checkCancelled();
            // 读取响应
            response = readResponse();
        } catch (SocketTimeoutException e) {
            // Only socket timeouts are converted; other IOExceptions propagate unchanged.
            throw new TimeoutException(e.getMessage());
        }
        return response;
    }

    /**
     * 判断网络是否可用
     *
     * @param context 程序上下文
     * @return true连接成功,false不成功
     */
    public boolean isNetworkConnected(Context context) {
        boolean flag = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int j = 0; j < networkInfo.length; j++) {
                    // Returns on the first network of any type in the CONNECTED state, otherwise
                    // false.
                    if (networkInfo[j].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 下载文件
     *
     * @param imgUrl 下载路径
     * @param path   本地路径
     * @return true 成功，false 不成功
     */
    public boolean downloadFile(String imgUrl, String path) throws IOException {
        boolean state;
        URL url;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        //声明保存文件
        File saveFile = null;
        OutputStream outputStream = null;
        try {
            url = new URL(imgUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();

            // Any status other than 200 returns false without creating the file.
            if (conn.getResponseCode() == 200) {
                //读取输入流
                inputStream = conn.getInputStream();
                saveFile = new File(path);
                // The result of createNewFile is ignored; FileOutputStream truncates a file that
                // already exists.
                saveFile.createNewFile();
                outputStream = new FileOutputStream(saveFile);
                //声明每次读取字节缓存
                byte[] buf = new byte[1024];
                //声明每次读取的字节长度
                int len;
                //循环将输入流写入到文件中
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
                outputStream.flush();
                state = true;
            } else {
                state = false;
            }

        } catch (MalformedURLException e) {
            // Both catches rethrow, so failures reach the caller while finally still closes the
            // streams and disconnects.
            throw e;
        } catch (IOException e) {
            throw e;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return state;
    }
}
