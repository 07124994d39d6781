package com.netcompss.ffmpeg4android;

/** Stand-in for ffmpeg4android's bad-command error (see com.netcompss.loader.LoadJNI). */
public class CommandValidationException extends Exception {

    public CommandValidationException(String message) {
        super(message);
    }
}
