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

    /**
     * Progress is offset by 20, so progress 0 means -20 ℃ and 45 means 25 ℃.
     */
    @Override
    public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
        activity.valueItems.get(2).setValue(arg1 - 20 + "");
        activity.valueItems.get(2).setDescription((arg1 - 20) + "\u2103");
        activity.valueAdapter.notifyDataSetChanged();

        label.setText((arg1 - 20) + "\u2103");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) label.getLayoutParams();
        // The label follows the thumb. For example, width 1000, 25 dp as 50 px, and progress 30 of
        // 60 give a margin of 475.
        params.leftMargin = (int) ((float) (baseWidth - ScreenUtils.dpToPx(activity, 25.0F)) * arg1 / arg0.getMax());
        label.setLayoutParams(params);
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
    }

}
