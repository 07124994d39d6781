/*
 * Records microphone audio to an AMR-NB file and reports progress to a RecordListener. start
 * creates the file and recorder and queues status 0, which makes RecorderHandler start
 * RecorderPollTask reporting status 1 every 100 ms; stop releases the recorder, stores the
 * duration and queues status 2, which ends the polling. Reports carry the smoothed amplitude and
 * currentDuration, which changes only in getCurrentDuration and stop.
 */
package com.cybedor.diver.util;

import android.media.MediaRecorder;
import android.os.Handler;

import com.cybedor.diver.R;
import com.cybedor.diver.config.AppConfig;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
	
	public static final int[] levelIcons = { R.drawable.icon_voiceprogress_1, R.drawable.icon_voiceprogress_2,
			R.drawable.icon_voiceprogress_3, R.drawable.icon_voiceprogress_4, R.drawable.icon_voiceprogress_5,
			R.drawable.icon_voiceprogress_6
		};
	
	public static final int[] levelIconsAlt = { R.drawable.icon_voiceprogress_alt_1, R.drawable.icon_voiceprogress_alt_2,
			R.drawable.icon_voiceprogress_alt_3, R.drawable.icon_voiceprogress_alt_4, R.drawable.icon_voiceprogress_alt_5,
			R.drawable.icon_voiceprogress_alt_6
		};

	private MediaRecorder recorder;

	private double amplitude = 0;

	String fileName;
	long currentDuration = 0;
	private long startTime;
	private long stopTime;
	private long finalDuration = 0;

	private boolean recording = false;

	RecordListener listener;

	Handler handler = new RecorderHandler(this);
	
	Runnable pollTask = new RecorderPollTask(this);

	public void start() {
		if (!recording) {
			// Status 0 is queued before the file and recorder are set up, so polling starts even
			// if a later step returns early.
			HandlerUtil.sendMessage(handler, 0);

			startTime = System.currentTimeMillis();
			stopTime = -1;
			// Named by the current time in ms with a .t suffix, under AppConfig.VOICE_PATH.
			fileName = System.currentTimeMillis() + ".t";
			File file = new File(AppConfig.VOICE_PATH + fileName);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
			}
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setOutputFile(AppConfig.VOICE_PATH + fileName);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

			try {
				recorder.prepare();
			} catch (IOException e) {
				e.printStackTrace();
				recorder.release();
				recorder = null;
				return;
			}
			recorder.start();
			recording = true;
		}
	}

	public void setListener(RecordListener listener) {
		this.listener = listener;
	}

	public void stop() {
		if (recording) {
			stopTime = System.currentTimeMillis();
			finalDuration = stopTime - startTime;
			currentDuration = stopTime - startTime;

			if (recorder != null) {
				try {
					// Stop failures are ignored, but the recorder is still released and cleared in
					// finally.
					recorder.stop();
				} catch (Exception e) {
					// ignore stop failures
				} finally {
					recorder.release();
					recorder = null;
					recording = false;
				}
			}
			recorder = null;
			recording = false;
			HandlerUtil.sendMessage(handler, 2);
		}
	}

	public String getFileName() {
		return fileName;
	}

	public long getCurrentDuration() {
		// Recomputes elapsed ms from startTime and stores it, so later status reports carry this
		// value.
		currentDuration = System.currentTimeMillis() - startTime;
		return currentDuration;
	}

	public long getFinalDuration() {
		return finalDuration;
	}

	public double getAmplitude() {
		// getMaxAmplitude gives the peak since the previous call, here divided by 3000, so 1500
		// gives 0.5.
		return recorder != null ? (recorder.getMaxAmplitude() / 3000.0) : 0;
	}

	public double getSmoothedAmplitude() {
		// Exponential smoothing: the new reading weighs 0.6 and the previous value 0.4, so old 1.0
		// and new 0.5 give 0.7.
		amplitude = 0.6 * getAmplitude() + 0.4 * amplitude;
		return amplitude;
	}

}
