/*
 * Copies the given file into AppConfig.fileCopyDir under its own name when run; the copy's result
 * is discarded.
 */
package com.cybedor.diver.activity;

import java.io.File;

import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.FileUtils;

/**
 * 拷贝文件
 */
class FileCopyTask implements Runnable {
    private final String filePath;
    final ChatActivity activity;
    FileCopyTask(ChatActivity activity,String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }
    
    @Override
    public void run() {
        File sourceFile = new File(filePath);
        // The directory string is joined directly to the name, so fileCopyDir needs its trailing
        // separator.
        String targetFilePath = AppConfig.fileCopyDir
                + sourceFile.getName();
        File targetFile = new File(targetFilePath);
        new FileUtils();
        FileUtils.copyFile(sourceFile, targetFile);
    }
}
