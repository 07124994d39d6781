/*
 * Copies the temperature seek bar's value into the third value item and into a floating label that
 * slides along the bar.
 */
package com.cybedor.diver.activity;

import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cybedor.diver.util.ScreenUtils;

class TemperatureSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final RecordGraphDetailsActivity activity;
    private final TextView label;
    private final int baseWidth;

    TemperatureSeekBarListener(RecordGraphDetailsActivity activity, TextView label, int baseWidth) {
        this.activity = activity;
        this.label = label;
        this.baseWidth = baseWidth;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is offset by 20, so progress 0 means -20℃ and 45 means 25℃.
        activity.valueItems.get(2).setValue(progress - 20 + "");
        activity.valueItems.get(2).setDescription((progress - 20) + "\u2103");
        activity.valueAdapter.notifyDataSetChanged();

        label.setText((progress - 20) + "\u2103");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) label.getLayoutParams();
        // The label moves across the bar width minus 25 dp. For baseWidth 500, 25 dp as 75 px, max
        // 60 and progress 30, the margin is 425 * 30 / 60 = 212.5, truncated to 212.
        params.leftMargin = (int) ((float) (baseWidth - ScreenUtils.dpToPx(activity, 25.0F)) * progress / seekBar.getMax());
        label.setLayoutParams(params);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
