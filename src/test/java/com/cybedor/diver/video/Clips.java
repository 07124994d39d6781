package com.cybedor.diver.video;

import android.hardware.Camera;
import android.media.CamcorderProfile;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small MP4 files for the video tests: one video track of 0.2 s samples, a sync sample every 2 s;
 * a back camera to record them, a server handing one out, and the beans that name a video.
 */
final class Clips {

	private Clips() {
	}

	static File make(File file, int seconds) throws Exception {
		final int count = seconds * 5;
		final List<Sample> samples = new ArrayList<Sample>();
		final long[] sync = new long[(count + 9) / 10];
		for (int i = 0; i < count; i++) {
			samples.add(new SampleImpl(ByteBuffer.wrap(new byte[] { (byte) i, 1, 2, 3 })));
			if (i % 10 == 0) {
				sync[i / 10] = i + 1;
			}
		}
		final long[] durations = new long[count];
		Arrays.fill(durations, 200);
		final TrackMetaData meta = new TrackMetaData();
		meta.setTimescale(1000);
		meta.setWidth(320);
		meta.setHeight(240);
		final SampleDescriptionBox stsd = new SampleDescriptionBox();
		VisualSampleEntry entry = new VisualSampleEntry(VisualSampleEntry.TYPE3);
		entry.setWidth(320);
		entry.setHeight(240);
		stsd.addBox(entry);
		Track track = new AbstractTrack("clip") {
			public SampleDescriptionBox getSampleDescriptionBox() {
				return stsd;
			}

			public long[] getSampleDurations() {
				return durations;
			}

			public long[] getSyncSamples() {
				return sync;
			}

			public TrackMetaData getTrackMetaData() {
				return meta;
			}

			public String getHandler() {
				return "vide";
			}

			public List<Sample> getSamples() {
				return samples;
			}

			public void close() {
			}
		};
		Movie movie = new Movie();
		movie.addTrack(track);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
		out.close();
		return file;
	}

	/** Length of a file's video track in seconds, as the MP4 reader finds it. */
	static double seconds(String path) throws Exception {
		Track track = MovieCreator.build(path).getTracks().get(0);
		return (double) track.getDuration() / track.getTrackMetaData().getTimescale();
	}

	/** Serves the clip's bytes at the path on a free localhost port (started). */
	static HttpServer serve(String path, byte[] clip) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, clip.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(clip);
			}
		});
		server.start();
		return server;
	}

	/** A video's bean as its openers pass it (it has no setters; its list's parser fills it). */
	static <T> T bean(Class<T> type, String... fields) throws Exception {
		T bean = type.newInstance();
		for (int i = 0; i + 1 < fields.length; i += 2) {
			Field f = type.getDeclaredField(fields[i]);
			f.setAccessible(true);
			f.set(bean, fields[i + 1]);
		}
		return bean;
	}

	/** The device's back camera and the recording profiles it offers. */
	static void backCamera() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		for (int quality : new int[] { CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH }) {
			ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(30, quality, 2, 2, 768000, 25, 176, 144, 3, 64000, 44100, 1));
		}
	}
}
