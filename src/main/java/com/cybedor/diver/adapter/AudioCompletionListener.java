/*
 * Completion callback for one audio clip. AudioPlayTask builds it with that task's repeat and
 * advance flags and the row position, and when playback ends it hands control back to the adapter
 * through stopAndAdvance.
 */
package com.cybedor.diver.adapter;

import android.media.MediaPlayer;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayTask task;
    private final boolean repeat;
    private final boolean advance;
    private final int position;

    AudioCompletionListener(AudioPlayTask task, boolean repeat, boolean advance, int position) {
        this.task = task;
        this.repeat = repeat;
        this.advance = advance;
        this.position = position;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // With either flag set, the adapter only stops and clears the selection. With neither set,
        // it also scans the rows after position for the next unread incoming audio item.
        if (repeat || advance) {
            task.adapter.stopAndAdvance(false, position);
        } else {
            task.adapter.stopAndAdvance(true, position);
        }
    }
}
