package com.netcompss.ffmpeg4android;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stand-in for ffmpeg4android's progress reader (see com.netcompss.loader.LoadJNI): reads the last
 * "progress=N" line of the log that LoadJNI writes, 0 while there is none.
 */
public class ProgressCalculator {

    private final String logPath;

    public ProgressCalculator(String logPath) {
        this.logPath = logPath;
    }

    public int calcProgress() {
        int progress = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(logPath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("progress=")) {
                    progress = Integer.parseInt(line.substring("progress=".length()).trim());
                }
            }
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
        return progress;
    }

    /** Forgets the finished run, so the next one starts from 0. */
    public void initCalcParamsForNextInter() {
        new File(logPath).delete();
    }
}
