/*
 * Video helpers built on MediaMetadataRetriever and mp4parser. extractFrame grabs one frame as a
 * bitmap. trimVideo first moves the requested cut times onto sync samples of the track that has
 * them, using findSyncTime, then crops every track to the samples covering those times and writes
 * a new MP4. concatVideos appends all audio tracks and all video tracks of several files, in the
 * given order, into one file. trimVideo and concatVideos wrap any failure in a RuntimeException.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.TimeToSampleBox;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class VideoUtil {
	/**
	 * Returns the sync frame closest to 1,000,000 microseconds, that is 1 second, or null if the
	 * data source is rejected with IllegalArgumentException; the retriever is released in every
	 * case.
	 */
	public static Bitmap extractFrame(String videoPath) {
		Bitmap bitmap = null;
		MediaMetadataRetriever media = new MediaMetadataRetriever();
		try {
			media.setDataSource(videoPath);
			bitmap = media.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} finally {
			try {
				media.release();
			} catch (Exception re) {
				re.printStackTrace();
			}
		}
		return bitmap;
	}
	// Moves a time in seconds onto a sync sample: the last one before it, or the first one after it when next is set.
	private static double findSyncTime(Track track, double startTime, boolean next) {
		double lastTime = 0;
		// Sync sample numbers are 1-based and must be sorted, because they are found by binary
		// search against currentSample + 1 below.
		long[] syncSamples = track.getSyncSamples();
		double[] timeOfSyncSamples = new double[syncSamples.length];
		long currentSample = 0;
		double currentTime = 0;
		long countEntries = track.getSampleDurations().length;
		for (int i = 0; i < countEntries; i++) {
			// Each duration becomes an entry of count 1, so the inner loop advances exactly one
			// sample per duration.
			TimeToSampleBox.Entry entry = new TimeToSampleBox.Entry(1, track.getSampleDurations()[i]);
			long countSampleInCurrentEntry = entry.getCount();
			for (int j = 0; j < countSampleInCurrentEntry; j++) {
				if (Arrays.binarySearch(syncSamples, currentSample + 1) >= 0) {
					timeOfSyncSamples[Arrays.binarySearch(syncSamples, currentSample + 1)] = currentTime;
				}
				// Durations are in timescale units; for example 500 at timescale 1000 adds 0.5 s.
				currentTime += (double) entry.getDelta() / (double) track.getTrackMetaData().getTimescale();
				currentSample++;
			}
		}
		// Example: sync samples at 0 s and 1.0 s with startTime 0.7 give 0 when next is false and
		// 1.0 when next is true; a startTime of exactly 0 gives 0.
		for (double num : timeOfSyncSamples) {
			if (num > startTime) {
				if (!next) {
					return lastTime;
				}
				return num;
			}
			lastTime = num;
		}
		// When no sync time is later than startTime, the last sync time is returned whatever next
		// is.
		return timeOfSyncSamples[timeOfSyncSamples.length - 1];
	}
	public static void trimVideo(File src, File dst, long start, long end) {
		try {
			Movie movie = MovieCreator.build(src.getAbsolutePath());
			List<Track> tracks = movie.getTracks();
			movie.setTracks(new LinkedList<Track>());
			// start and end are in milliseconds and are turned into seconds to match the sample
			// times.
			double startTime = start / 1000.0;
			double endTime = end / 1000.0;
			boolean timeCorrected = false;
			for (Track track : tracks) {
				// Only one track with sync samples may move the cut times. A second one throws,
				// which ends the method without writing dst.
				if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
					if (timeCorrected) {
						throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
					}
					startTime = findSyncTime(track, startTime, false);
					endTime = findSyncTime(track, endTime, true);
					timeCorrected = true;
				}
			}
			// Find the sample range that covers the start and end times
			for (Track track : tracks) {
				long currentSample = 0;
				double currentTime = 0;
				// -1 stays only if the track has no samples.
				long startSample = -1;
				long endSample = -1;
				for (int i = 0; i < track.getSampleDurations().length; i++) {
					TimeToSampleBox.Entry entry = new TimeToSampleBox.Entry(1, track.getSampleDurations()[i]);
					int j = 0;
					while (j < entry.getCount()) {
						// startSample ends up as the last sample starting at or before startTime;
						// for example, with 0.5 s samples and startTime 0.7, that is sample 1.
						if (currentTime <= startTime) {
							startSample = currentSample;
						}
						// endSample becomes the last sample starting at or before endTime; once a
						// sample starts later, the while loop stops and the remaining entries add
						// nothing.
						if (currentTime <= endTime) {
							endSample = currentSample;
							currentTime += (double) entry.getDelta() / (double) track.getTrackMetaData().getTimescale();
							j++;
							currentSample++;
						} else {
							break;
						}
					}
				}
				// Every track, with or without sync samples, is cropped with the same cut times.
				movie.addTrack(new CroppedTrack(track, startSample, endSample));
			}
			Container out = new DefaultMp4Builder().build(movie);
			// dst must include a parent directory, which is created when it is missing.
			dst.getParentFile().mkdirs();
			if(!dst.exists()){
			dst.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(dst);
			FileChannel fc = fos.getChannel();
			try {
				out.writeContainer(fc);
			} finally {
				fc.close();
				fos.close();
			}

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static void concatVideos(String[] paths, String outputPath) {
		try {
			Movie[] inMovies = new Movie[paths.length];
			int index = 0;
			// Files are parsed in the order given, and that order becomes the order of the
			// appended tracks.
			for (String url : paths) {
				inMovies[index] = MovieCreator.build(url);
				index++;
			}
			List<Track> videoTracks = new LinkedList<Track>();
			List<Track> audioTracks = new LinkedList<Track>();
			for (Movie m : inMovies) {
				for (Track t : m.getTracks()) {
					// Tracks whose handler is neither "soun" nor "vide" are left out of the
					// result.
					if (t.getHandler().equals("soun")) {
						audioTracks.add(t);
					}
					if (t.getHandler().equals("vide")) {
						videoTracks.add(t);
					}
				}
			}
			Movie result = new Movie();
			// A kind with no tracks at all is skipped, so the output may hold only audio or only
			// video.
			if (audioTracks.size() > 0) {
				result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
			}
			if (videoTracks.size() > 0) {
				result.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
			}

			Container out = new DefaultMp4Builder().build(result);

			// outputPath must include a parent directory, which is created when it is missing.
			new File(outputPath).getParentFile().mkdirs();
			RandomAccessFile raf = new RandomAccessFile(String.format(outputPath), "rw");
			FileChannel fc = raf.getChannel();
			try {
				out.writeContainer(fc);
				// "rw" keeps an existing file's bytes, so the file is cut at the end of what was
				// just written, removing leftovers from a longer earlier file.
				fc.truncate(fc.position());
			} finally {
				fc.close();
				raf.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}
}
