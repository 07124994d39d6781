/*
 * Loads a seal template's details from the server and fills the seal details screen with them.
 * compute asks for the template by seal id for the current user. onSuccess stores the template in
 * the screen and sets the title, name, description, and either the price or the selection-mode
 * buttons. It then appends the template's colours to the photo list and shows the colour marked in
 * use. On failure, the server message is shown.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.SealRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.SealTemplateBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class SealDetailsLoadTask extends BaseRequestTask {
    final SealDetailsActivity activity;
    private final String sealId;

    SealDetailsLoadTask(SealDetailsActivity sealDetailsActivity, String sealId) {
        this.activity = sealDetailsActivity;
        this.sealId = sealId;
    }

    @Override
    public void onSuccess(ResponseBean resp) {
        OperaSubmitter.submit("19_05");
        // Any exception while filling the screen is printed and stops the remaining updates,
        // leaving the screen partly filled.
        try {
            this.activity.sealBean = (SealTemplateBean) resp.getObject();
            this.activity.titleView.setTitle(this.activity.sealBean.getName());
            this.activity.nameText.setText(this.activity.sealBean.getName());
            this.activity.countText.setText(this.activity.sealBean.getPresentation());
            // Outside selection mode (type not "2"), the price is shown, a price of "0" appears as
            // the free label, and the buy button is hidden. In selection mode, the price is
            // hidden, the copy button reads as the use-seal action and the buy button is shown.
            if (this.activity.type == null || !this.activity.type.equals("2")) {
                if (this.activity.sealBean.getPrice().equals("0")) {
                    this.activity.dateText.setText(this.activity.getString(R.string.title_free));
                } else {
                    this.activity.dateText.setText(this.activity.sealBean.getPrice());
                }
                this.activity.buyButton.setVisibility(View.GONE);
            } else {
                this.activity.dateText.setVisibility(View.GONE);
                this.activity.copyButton.setText(this.activity.getString(R.string.action_use_personal_seal));
                this.activity.buyButton.setVisibility(View.VISIBLE);
            }
            this.activity.photos.addAll(this.activity.sealBean.getColors());
            for (int i = 0; i < this.activity.photos.size(); i++) {
                // Each in-use colour updates selectedIndex and the photo view, so when several are
                // "1" the last one wins; if none is, selectedIndex keeps its earlier value.
                if (this.activity.photos.get(i).getIsUse().equals("1")) {
                    this.activity.selectedIndex = i;
                    if (!TextUtils.isEmpty(this.activity.photos.get(i).getUrl())) {
                        ImageDisplay.displayWithDefault(this.activity.photoView, i, this.activity.photos.get(i).getUrl(), ImageView.ScaleType.CENTER_CROP);
                    } else {
                        ImageDisplay.displayWithDefault(this.activity.photoView, i, this.activity.photos.get(i).getShowUrl(), ImageView.ScaleType.CENTER_CROP);
                    }
                }
            }
            this.activity.photoAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ResponseBean compute() {
        return new SealRequest().findSealTemplateDetail(TApplication.currentUser.getUserId(), this.sealId);
    }

    @Override
    public void onFailure(ResponseBean resp) {
        ToastUtil.show(this.activity, resp.getMessage().toString());
    }
}
