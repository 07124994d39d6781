/*
 * Confirms a diving record on the server and updates the details screen to match. compute calls
 * RecordApi.confirmRecord with the user id, the record id, "3" and the content and stamp status
 * given at construction. onSuccess updates the current user's partner entry, or adds the user as a
 * new entry in read-only mode. It then refreshes the three seal grids, hides the action buttons
 * and sets RESULT_OK with the record id.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.RecordApi;
import com.cybedor.diver.bean.ContactBean2;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class RecordSaveTask extends BaseRequestTask {

    final RecordDetailsActivityNew activity;
    private final DiveRecordBean3 record;
    private final String content;
    private final String extra;

    RecordSaveTask(final RecordDetailsActivityNew activity, final Context context, final String message,
            final boolean cancelable, final DiveRecordBean3 record, final String content,
            final String pStampStatus) {
        super(context, message, cancelable);
        this.activity = activity;
        this.record = record;
        this.content = content;
        this.extra = pStampStatus;
    }

    @Override
    public ResponseBean compute() {
        return RecordApi.confirmRecord(TApplication.getUserInfo().getUserId(), record.getId(), "3", content, extra);
    }

    @Override
    public void onSuccess(final ResponseBean response) {
        OperaSubmitter.submit("08_01");
        final Intent intent = new Intent();
        // readOnly chooses between updating the user's existing partner entry (false) and
        // appending the user as a new partner (true).
        if (!activity.readOnly) {
            activity.record.setStatus("3");
            // 记录消息的未读数减一
            final ContactBean2 contact = new ContactBean2();
            contact.setRemark(TApplication.appContext.getString(R.string.diverecord_remark));
            contact.setNickName("diverecord_message");
            contact.setDixunNumber("diverecord_message");
            // With 3 unread the count becomes 2. At 0 nothing is written, so the count never drops
            // below zero.
            final int count = new LocalDataDao().getUnreadCountOfChat(contact);
            if (count > 0) {
                contact.setType(count - 1);
                new LocalDataDao().updateChatUnread(contact);
            }
            // The same intent is reused below for the enterrecord broadcast, which overwrites its
            // action.
            intent.setAction("com.cybedor.diver.service.ChatService.updateui");
            activity.sendBroadcast(intent);

            activity.layoutActions.setVisibility(View.GONE);
            for (DivePartnerBean partner : activity.items) {
                // Only the entry whose partner number equals the current user id changes. Seal and
                // seal URL are copied only when non-empty, so empty values keep the old ones.
                if (partner.getPartnerNo().equals(TApplication.getUserInfo().getUserId())) {
                    if (!TextUtils.isEmpty(TApplication.getUserInfo().getSeal())) {
                        partner.setSeal(TApplication.getUserInfo().getSeal());
                    }
                    if (!TextUtils.isEmpty(TApplication.getUserInfo().getSealUrl())) {
                        partner.setSealUrl(TApplication.getUserInfo().getSealUrl());
                    }
                    partner.setStatus("3");
                }
            }
            // The type lists are rebuilt from items, keeping only partners with initiate "2" and a
            // seal URL. A userType other than 1, 2 or 3 puts the partner in no list. With items
            // empty, the lists are not cleared.
            if (activity.items.size() > 0) {
                activity.typeOneItems.clear();
                activity.typeTwoItems.clear();
                activity.typeThreeItems.clear();
                for (DivePartnerBean partner : activity.items) {
                    if (partner.getInitiate().equals("2") && !TextUtils.isEmpty(partner.getSealUrl())) {
                        if ("1".equals(partner.getUserType())) {
                            activity.typeOneItems.add(partner);
                        } else if ("2".equals(partner.getUserType())) {
                            activity.typeTwoItems.add(partner);
                        } else if ("3".equals(partner.getUserType())) {
                            activity.typeThreeItems.add(partner);
                        }
                    }
                }
            }
        } else {
            activity.layoutActions.setVisibility(View.GONE);
            // The new entry is built from currentUser, while the other branch reads getUserInfo.
            DivePartnerBean partner = new DivePartnerBean();
            partner.setInitiate("2");
            if (!TextUtils.isEmpty(TApplication.currentUser.getName())) {
                partner.setName(TApplication.currentUser.getName());
            }
            if (!TextUtils.isEmpty(TApplication.currentUser.getUserId())) {
                partner.setPartnerNo(TApplication.currentUser.getUserId());
            }
            if (!TextUtils.isEmpty(TApplication.currentUser.getSeal())) {
                partner.setSeal(TApplication.currentUser.getSeal());
            }
            if (!TextUtils.isEmpty(TApplication.currentUser.getSealUrl())) {
                partner.setSealUrl(TApplication.currentUser.getSealUrl());
            }
            if (!TextUtils.isEmpty(TApplication.currentUser.getPortrait())) {
                partner.setPortrait(TApplication.currentUser.getPortrait());
            }
            partner.setStatus("3");
            // A missing user type defaults to "1". Any value other than 1, 2 or 3 leaves userType
            // unset, so the partner joins no type list but is still added to items.
            if (!TextUtils.isEmpty(TApplication.currentUser.getUserType())) {
                if (TApplication.currentUser.getUserType().equals("1")) {
                    partner.setUserType("1");
                } else if (TApplication.currentUser.getUserType().equals("2")) {
                    partner.setUserType("2");
                } else if (TApplication.currentUser.getUserType().equals("3")) {
                    partner.setUserType("3");
                }
            } else {
                partner.setUserType("1");
            }

            // Here the new partner is appended to the existing type lists instead of rebuilding
            // them.
            if ("1".equals(partner.getUserType())) {
                activity.typeOneItems.add(partner);
            } else if ("2".equals(partner.getUserType())) {
                activity.typeTwoItems.add(partner);
            } else if ("3".equals(partner.getUserType())) {
                activity.typeThreeItems.add(partner);
            }
            activity.items.add(partner);
        }

        // The enterrecord broadcast fires when no records remain. With maxRecords 10 and
        // recordCount 10 the difference is 0, so it is sent; with count 9 it is not. Both values
        // must parse as integers.
        if (!TextUtils.isEmpty(TApplication.currentUser.getMaxRecords())) {
            if (Integer.parseInt(TApplication.currentUser.getMaxRecords())
                    - Integer.parseInt(TApplication.currentUser.getRecordCount()) <= 0) {
                intent.setAction("com.cybedor.diver.activity.enterrecord");
                activity.sendBroadcast(intent);
            }
        }
        // Grid width is recalculated before the adapter gets the changed items.
        activity.updateGridWidth();
        activity.gridAdapter.setItems(activity.items);

        // Each seal grid is shown only when its list has entries, and an empty list hides its
        // layout.
        if (activity.typeTwoItems != null && activity.typeTwoItems.size() > 0) {
            activity.typeTwoLayout.setVisibility(View.VISIBLE);
            activity.typeTwoAdapter.setImages(activity.typeTwoItems);
        } else {
            activity.typeTwoLayout.setVisibility(View.GONE);
        }

        if (activity.typeThreeItems != null && activity.typeThreeItems.size() > 0) {
            activity.typeThreeLayout.setVisibility(View.VISIBLE);
            activity.typeThreeAdapter.setImages(activity.typeThreeItems);
        } else {
            activity.typeThreeLayout.setVisibility(View.GONE);
        }
        if (activity.typeOneItems != null && activity.typeOneItems.size() > 0) {
            activity.typeOneLayout.setVisibility(View.VISIBLE);
            activity.typeOneAdapter.setImages(activity.typeOneItems);
        } else {
            activity.typeOneLayout.setVisibility(View.GONE);
        }
        ToastUtil.showLongToast(activity, response.getInfo());
        // A separate intent carries the record id as the activity result, apart from the broadcast
        // intent.
        final Intent data = new Intent();
        data.putExtra(activity.getString(R.string.key_record_id), record.getId());
        activity.setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void onFailure(final ResponseBean response) {
        ToastUtil.showToast(activity, response.getInfo().toString());
    }
}
