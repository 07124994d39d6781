/*
 * Turns a Throwable into a text crash report and writes it to a new file under AppConfig.LOG_DIR.
 * The stack trace is printed into an in-memory stream. Device details from DeviceInfoBean are then
 * formatted with string resources from TApplication.appContext and prepended to it. The file name
 * is the current time in milliseconds plus .txt, joined directly to AppConfig.LOG_DIR, so that
 * directory string needs its own trailing separator.
 */
package com.cybedor.diver.util;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DeviceInfoBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.interf.TApplication;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

public class CrashReporter {

	public static void logInfo(Object message) {
        StackTraceElement callerInfo = new Throwable().getStackTrace()[1];
    }
    
    public static void logPair(Object first, Object second) {
        StackTraceElement callerInfo = new Throwable().getStackTrace()[1];
    }
    
    private static String reportHeader = "";
    
    /**
     * If capturing the trace fails, the trace is left empty but the report is still written. An
     * IOException on the file is printed and not passed to the caller.
     */
    public static void writeCrashLog(Throwable crash) {

        ByteArrayOutputStream byteStream = null;
        PrintStream printStream = null;

        String stackTraceString = "";
        try {
            byteStream = new ByteArrayOutputStream();
            printStream = new PrintStream(byteStream);
            crash.printStackTrace(printStream);
            byte[] bytes = byteStream.toByteArray();
            // Decoded with the platform default charset.
            stackTraceString = new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (printStream != null) {
                    printStream.close();
                }
                if (byteStream != null) {
                    byteStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // each line is put in front of the text built so far
        DeviceInfoBean deviceInfo = new DeviceInfoBean();
        String stackTraceLog = String.format(TApplication.appContext.getString(R.string.crash_model), deviceInfo.getModel()) + stackTraceString;
        stackTraceLog = String.format(TApplication.appContext.getString(R.string.crash_phone), deviceInfo.getDeviceId()) + stackTraceLog;
        stackTraceLog = String.format(TApplication.appContext.getString(R.string.crash_osversion), deviceInfo.getOsVersion()) + stackTraceLog;
        stackTraceLog = String.format(TApplication.appContext.getString(R.string.crash_platform), deviceInfo.getPlatform()) + stackTraceLog;
        // With the literal as written this test is false, so the crash_test line is used. After
        // all the prepends, the report reads: that line, then platform, OS version, device id,
        // model, then the trace.
        if ("http://www.diveapp.example/Api/version/diving/1".endsWith("0"))
            stackTraceLog = String.format(TApplication.appContext.getString(R.string.crash_version), deviceInfo.getAppVersion()) + stackTraceLog;
        else
            stackTraceLog = String.format(TApplication.appContext.getString(R.string.crash_test), deviceInfo.getAppVersion()) + stackTraceLog;

        try {
            FileWriter logWriter = new FileWriter(AppConfig.LOG_DIR
                    + System.currentTimeMillis() + ".txt");
            try {
                logWriter.flush();
                logWriter.write(stackTraceLog);
            } finally {
                logWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public static void logTrace(Object message) {
        StackTraceElement callerInfo = new Throwable().getStackTrace()[1];
    }
}
