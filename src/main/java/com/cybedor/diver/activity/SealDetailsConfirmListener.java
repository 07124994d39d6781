/*
 * Confirm button handler for the seal details screen. Unless type is "2" and hasSelection is true,
 * it just closes the screen without setting a result. Otherwise it returns RESULT_OK with the
 * selected photo's id and url plus the screen's position.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

class SealDetailsConfirmListener implements View.OnClickListener {
    final SealDetailsActivity activity;

    SealDetailsConfirmListener(SealDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.type == null || !this.activity.type.equals("2") || !this.activity.hasSelection) {
            this.activity.finish();
        } else if (this.activity.type.equals("2") && this.activity.hasSelection) {
            Intent data = new Intent();
            data.putExtra(this.activity.getString(R.string.keyId), this.activity.photos.get(this.activity.selectedIndex).getId());
            data.putExtra(this.activity.getString(R.string.keyUrl), this.activity.photos.get(this.activity.selectedIndex).getUrl());
            data.putExtra(this.activity.getString(R.string.keyIndex), this.activity.position);
            this.activity.setResult(Activity.RESULT_OK, data);
            this.activity.finish();
        }
    }
}
