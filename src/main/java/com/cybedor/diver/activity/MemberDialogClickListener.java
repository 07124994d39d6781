/*
 * Opens a dive partner's info page from the preview dialog by passing the partner number to
 * openMemberInfo.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DivePartnerBean;

/**
 * 潜伴查看点击事件
 */
class MemberDialogClickListener implements View.OnClickListener {
    final RecordDetailsActivityNew activity;
    private final DivePartnerBean member;

    MemberDialogClickListener(final RecordDetailsActivityNew activity, final DivePartnerBean member) {
        this.activity = activity;
        this.member = member;
    }

    /**
     * Nothing happens when the partner number is empty. Otherwise the number goes to openMemberInfo.
     */
    @Override
    public void onClick(final View view) {
        // 开启潜伴信息浏览
        if (!TextUtils.isEmpty(member.getPartnerNo())) {
            final Bundle args = new Bundle();
            args.putString(activity.getString(R.string.key_user_no), member.getPartnerNo());
            // The dialog is dismissed only after the page is opened, so it stays open when the
            // partner number is empty and nothing opens.
            activity.openMemberInfo(member.getPartnerNo());
            activity.previewDialog.dismiss();
        }
    }
}
