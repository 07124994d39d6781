/*
 * Copies the distance seek bar's value into the fourth value item and into a floating label that
 * slides along the bar.
 */
package com.cybedor.diver.activity;

import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cybedor.diver.util.ScreenUtils;

class DistanceSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final RecordGraphDetailsActivity activity;
    private final TextView label;
    private final int baseWidth;

    DistanceSeekBarListener(RecordGraphDetailsActivity activity, TextView label, int baseWidth) {
        this.activity = activity;
        this.label = label;
        this.baseWidth = baseWidth;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is taken as whole metres with no offset, so progress 12 gives value "12" and
        // description "12m".
        activity.valueItems.get(3).setValue(progress + "");
        activity.valueItems.get(3).setDescription(progress + "m");
        activity.valueAdapter.notifyDataSetChanged();

        label.setText(progress + "m");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) label.getLayoutParams();
        // The label moves across the bar width minus 20 dp, in proportion to progress. For
        // baseWidth 500, 20 dp as 60 px, max 50 and progress 25, the margin is 440 * 25 / 50 =
        // 220.
        params.leftMargin = (int) ((float) (baseWidth - ScreenUtils.dpToPx(activity, 20.0F)) * progress / seekBar.getMax());
        label.setLayoutParams(params);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
