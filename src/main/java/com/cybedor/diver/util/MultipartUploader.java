/*
 * Posts text fields and files as one multipart request with Apache HttpClient and returns the
 * response body on status 200. Each failure path returns the string "805" instead of throwing.
 */
package com.cybedor.diver.util;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class MultipartUploader {


    /**
     * Both maps must be non-null, since size() is called on each; empty maps just add no parts.
     */
    public String upload(String url, HashMap<String, String> postParams, HashMap<String, File> files) {
        // A new client is created on each call.
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);
        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        if (postParams.size() > 0) {
            for (String key : postParams.keySet()) {
                try {
                    // Text parts are encoded as UTF-8, and the catch returns before any request is
                    // sent.
                    reqEntity.addPart(key, new StringBody(postParams.get(key), Charset.forName("UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    return "805";
                }
            }
        }
        if (files.size() > 0) {
            for (String key : files.keySet()) {
                // Each file becomes a part named by its map key.
                reqEntity.addPart(key, new FileBody(files.get(key)));
            }
        }
        post.setEntity(reqEntity);
        String result = "805";
        try {
            //发送post请求
            HttpResponse response = client.execute(post);
            //响应信息
            int rspState = response.getStatusLine().getStatusCode();
            // The status is logged before it is checked, so non-200 replies are traced too.
            CrashReporter.logTrace("上传响应码" + rspState);
            if (rspState == 200) {
                //读取响应内容
                result = EntityUtils.toString(response.getEntity(), "utf-8");
            }
        } catch (Exception e) {
            // Any exception from sending or reading leaves result at "805".
            e.printStackTrace();
        } finally {
            try {
                // Runs whether or not the request succeeded, releasing the entity and aborting the
                // post.
                reqEntity.consumeContent();
                post.abort();
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //返回结果
        return result;
    }
}
