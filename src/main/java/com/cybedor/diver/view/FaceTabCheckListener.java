/*
 * Maps the checked radio button in the face tab group to a tab index on FaceView: the image tab
 * gives 0, the watermark tab 1 and the face tab 2.
 */
package com.cybedor.diver.view;

import android.widget.RadioGroup;

import com.cybedor.diver.R;

class FaceTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final FaceView faceView;
    
    FaceTabCheckListener(FaceView faceView) {
        this.faceView = faceView;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // A checked id outside these three is ignored.
        switch (id) {
        case R.id.tab_img:
            faceView.onTabSelected(0);
            break;
        case R.id.tab_watermark:
            faceView.onTabSelected(1);
            break;
        case R.id.tab_face:
            faceView.onTabSelected(2);
            break;
        }
    }

}
