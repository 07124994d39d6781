package com.cybedor.diver.util;

/**
 * @decrption 下载进度监测
 * */
public interface ProgressListener
{

// 进度监测
void onProgress(int progress);

}
