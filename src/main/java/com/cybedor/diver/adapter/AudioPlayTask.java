/*
 * Runnable that ChatListAdapter.playAudio posts to the UI thread to play one audio file. It puts a
 * fresh MediaPlayer on the adapter and attaches an AudioCompletionListener that carries its flags
 * and position. It then prepares and starts the player, and starts the shared animation if one is
 * set.
 */
package com.cybedor.diver.adapter;

import android.media.MediaPlayer;

import com.cybedor.diver.util.CrashReporter;

import java.io.IOException;

class AudioPlayTask implements Runnable {
    private final String path;
    private final boolean repeat;
    private final boolean advance;
    private final int position;
    final ChatListAdapter adapter;

    AudioPlayTask(ChatListAdapter adapter, String path, boolean repeat, boolean advance, int position) {
        this.adapter = adapter;
        this.path = path;
        this.repeat = repeat;
        this.advance = advance;
        this.position = position;
    }

    public void run() {

        // Replaces the adapter's player reference; stopAndAdvance is the code that releases and
        // clears it.
        adapter.mediaPlayer = new MediaPlayer();
        // Registered before start so that the end of this clip reaches the adapter.
        adapter.mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this, repeat, advance, position));
        try {
            adapter.mediaPlayer.setDataSource(path);
            // prepare() loads synchronously, so the UI thread waits here until the file is ready.
            adapter.mediaPlayer.prepare();
            adapter.mediaPlayer.start();

            if (ChatListAdapter.currentAnimation != null) {
                ChatListAdapter.currentAnimation.start();
            }

        } catch (IOException e) {
            // After an IOException the new player stays on the adapter unstarted, and the
            // animation is left untouched.
            CrashReporter.logTrace(e);
            e.printStackTrace();
        }
    }
}
