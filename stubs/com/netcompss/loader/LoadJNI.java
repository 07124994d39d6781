package com.netcompss.loader;

import android.content.Context;

import com.netcompss.ffmpeg4android.CommandValidationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for ffmpeg4android's native ffmpeg runner (a native video engine, which can't be had
 * here). It does not transcode or cut: it copies the "-i" input file to the output file (the last
 * argument) and writes "progress=100" to vk.log in the work folder when done.
 */
public class LoadJNI {

    public void run(String[] args, String workFolder, Context context) throws CommandValidationException {
        String input = null;
        for (int n = 0; n + 1 < args.length; n++) {
            if ("-i".equals(args[n])) {
                input = args[n + 1];
            }
        }
        if (input == null || args.length < 3 || !new File(input).isFile()) {
            throw new CommandValidationException("no readable -i input file in the command");
        }
        File output = new File(args[args.length - 1]);
        try {
            if (output.getParentFile() != null) {
                output.getParentFile().mkdirs();
            }
            try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            }
            new File(workFolder).mkdirs();
            try (OutputStream log = new FileOutputStream(new File(workFolder, "vk.log"))) {
                log.write("progress=100\n".getBytes("UTF-8"));
            }
        } catch (IOException e) {
            throw new CommandValidationException(e.toString());
        }
    }
}
