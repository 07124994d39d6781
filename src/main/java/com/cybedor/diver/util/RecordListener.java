package com.cybedor.diver.util;

/**
 * Hears VoiceRecorder's progress: status 0 when recording starts, 1 on each poll, 2 when it
 * stops; volume is the smoothed level and duration the milliseconds recorded so far.
 */
public interface RecordListener {

    void onStatusChanged(int status, String fileUrl, double volume, long duration);
}
