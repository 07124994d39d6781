package com.cybedor.diver.video;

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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Small MP4 files for the video tests: one video track of 0.2 s samples, a sync sample every 2 s. */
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
}
