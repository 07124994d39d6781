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

    /**
     * Progress is used directly as metres, so 12 shows "12m".
     */
    @Override
    public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
        activity.valueItems.get(3).setValue(arg1 + "");
        activity.valueItems.get(3).setDescription(arg1 + "m");
        activity.valueAdapter.notifyDataSetChanged();

        label.setText(arg1 + "m");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) label.getLayoutParams();
        // Computed in float before truncating. For example, width 800, 20 dp as 40 px, and
        // progress 25 of 100 give a margin of 190.
        params.leftMargin = (int) ((float) (baseWidth - ScreenUtils.dpToPx(activity, 20.0F)) * arg1 / arg0.getMax());
        label.setLayoutParams(params);
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
    }

}
