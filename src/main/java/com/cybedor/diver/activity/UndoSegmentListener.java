/*
 * Undoes recorded segments on VideoNewActivity over two presses, driven by the parity of
 * segmentCount. An odd-count press sets recording and colours the second-to-last divider green. An
 * even-count press removes the last two divider views, deletes the last segment's file, subtracts
 * its duration from elapsedMillis and drops it from segments. When no segments remain, undo and
 * done are hidden and back and pick are shown again.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.ImageView;

import com.cybedor.diver.R;

import java.io.File;

class UndoSegmentListener implements View.OnClickListener {
    final VideoNewActivity activity;

    UndoSegmentListener(VideoNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // recording is cleared on every press and set again only by the marking branch, so it is
        // false after a delete.
        this.activity.recording = false;
        // Every second press removes the last segment; the press before only marks it.
        if (this.activity.segmentCount % 2 == 0) {
            // Two divider views are removed per undo, and only when the container holds more than
            // one child.
            if (this.activity.dividerContainer.getChildCount() > 1) {
                this.activity.dividerContainer.removeViewAt(this.activity.dividerContainer.getChildCount() - 1);
                this.activity.dividerContainer.removeViewAt(this.activity.dividerContainer.getChildCount() - 1);
            }

            if (this.activity.segments.size() > 0) {
                for(int i = 0; i < this.activity.segments.size(); ++i) {
                    File file = new File(this.activity.segments.get(this.activity.segments.size() - 1).getName());
                    if (file.exists()) {
                        file.delete();
                    }
                }

                // getCount() is the segment's length in ms. Example: elapsedMillis 7000 minus a
                // 3000 ms segment gives 4000, below 5000, so ConfirmClickListener refuses to merge
                // again.
                this.activity.elapsedMillis -= this.activity.segments.get(this.activity.segments.size() - 1).getCount();
                this.activity.segments.remove(this.activity.segments.size() - 1);
                if (this.activity.elapsedMillis < 5000) {
                    this.activity.minDurationReached = false;
                }

                if (this.activity.segments.size() <= 0) {
                    this.activity.undoButton.setVisibility(View.GONE);
                    this.activity.doneButton.setVisibility(View.GONE);
                    this.activity.backButton.setVisibility(View.VISIBLE);
                    this.activity.pickButton.setVisibility(View.VISIBLE);
                }
            }
        } else if (this.activity.dividerContainer.getChildCount() > 1) {
            this.activity.recording = true;
            ((ImageView)this.activity.dividerContainer.getChildAt(this.activity.dividerContainer.getChildCount() - 2)).setBackgroundColor(this.activity.getResources().getColor(R.color.md_green_light));
        }

        ++this.activity.segmentCount;
    }
}
