/*
 * Static helpers that each build a ConfirmDialog or a platform DatePickerDialog, set its text and
 * buttons from string resources, and show it at once; nothing is kept between calls. Button
 * actions go to the package's DialogListener classes, such as PhotoSourceListener and the two
 * update listeners. These receive the same Context and several cast it to an Activity, so callers
 * should pass an Activity context. The update dialog is the only one made non-cancelable.
 */
package com.cybedor.diver.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.VersionBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

import java.util.Calendar;

public class Dialogs {

    /**
     * 包含自定义“确定”、“取消”按钮的对话框
     */
    public static void showConfirmDialog(Context context, String title,
                                         String message, DialogListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        // A null or empty title falls back to the generic dialog title resource.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        } else {
            dialog.setTitle(context.getString(R.string.text_dialog_title));
        }
        dialog.setMessage(message);
        // The dialog can be closed by back press or by touching outside, so the listener may never
        // be called.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setPositiveButton(context
                .getString(R.string.button_text_confirm), listener);
        dialog.setNegativeButton(context
                .getString(R.string.button_text_cancel), new CloseDialogListener());
        dialog.show();
    }

    /**
     * 跳出选择项对话框
     */
    public static void showChoiceWithDefault(Context context,
                                             String defaultValue, String[] items, DialogListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Stays -1 when defaultValue matches no item, including a null default, so nothing starts
        // checked; with duplicates the first match wins.
        int selectIndex = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(defaultValue)) {
                selectIndex = i;
                break;
            }
        }
        dialog.setSingleChoiceItems(items, selectIndex, listener);
        dialog.show();
    }

    /**
     * 带标题的选择项
     */
    public static void showTitledChoice(Context context, String title,
                                        String defaultValue, String[] items, DialogListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Same preselection rule as showChoiceWithDefault; unlike the message dialogs, the title
        // is used as given with no fallback.
        int selectIndex = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(defaultValue)) {
                selectIndex = i;
                break;
            }
        }

        dialog.setTitle(title);
        dialog.setSingleChoiceItems(items, selectIndex, listener);
        dialog.show();
    }

    /**
     * 日期选择框
     */
    public static void showDatePicker(Context context, EditText editText) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerListener(
                editText);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects, so no
        // adjustment is needed here.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(context, listener,
                year, month, day);
        dialog.show();
    }

    /**
     * 日期选择框，带有默认值
     */
    public static void showDatePickerAt(Context context, String date,
                                        DatePickerDialog.OnDateSetListener listener) {
        int year, month, day;
        if (TextUtils.isEmpty(date)) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            // Expects "yyyy-MM-dd": e.g. "2024-05-09" opens at year 2024, month index 4, day 9.
            // Any other number of parts falls back to today, while a non-numeric part makes
            // parseInt throw.
            String[] dates = date.split("-");
            if (dates.length != 3) {
                Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                year = Integer.parseInt(dates[0]);
                // The picker uses zero-based months, so the month from the text is lowered by one.
                month = Integer.parseInt(dates[1]) - 1;
                day = Integer.parseInt(dates[2]);
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(context, listener,
                year, month, day);
        dialog.show();
    }

    /**
     * 简单消息提示框
     */
    public static void showMessageDialog(Context context, String title,
                                         String message, DialogListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        } else {
            dialog.setTitle(context.getString(R.string.text_dialog_title));
        }

        dialog.setMessage(message);
        // Has only one button, and cancelability is left unset here.
        dialog.setSingleButton(context
                .getString(R.string.button_text_confirm), listener);
        dialog.show();
    }

    /**
     * 图片来源对话框
     */
    public static void showPhotoSourceDialog(Context context) {
        String[] sources = context.getResources().getStringArray(
                R.array.photo_source_array);
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(context.getString(R.string.text_choose_photo_source));
        // PhotoSourceListener acts on item positions, so photo_source_array must list the camera
        // entry first and the album entry second.
        dialog.setItems(sources, new PhotoSourceListener(context));
        dialog.show();
    }

    /**
     * 视频来源对话框
     */
    public static void showVideoSourceDialog(Context context) {
        String[] sources = context.getResources().getStringArray(
                R.array.video_source_array);
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(context.getString(R.string.text_choose_video_source));
        // VideoSourceListener acts on item positions: position 0 opens the recording screen and
        // position 1 the system video picker, so video_source_array must keep that order.
        dialog.setItems(sources, new VideoSourceListener(context));
        dialog.show();
    }

    /**
     * 带列表的对话框
     */
    public static void showListDialog(Context context, String[] items,
                                      DialogListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(context.getString(R.string.common_choose));
        dialog.setItems(items, listener);
        dialog.show();
    }

    /**
     * 登录提示弹窗
     */
    public static void showExitConfirm(Context context, boolean isDrafts) {
        // Logout runs before the dialog is built, so it happens whatever the user then does with
        // the dialog.
        LoginManager.logout();
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(context.getString(R.string.text_dialog_title));
        dialog.setMessage(context.getString(R.string.logout_hint));
        // LoginLaunchListener gets the context and isDrafts, and is the only button handler.
        dialog.setSingleListener(new LoginLaunchListener(context, isDrafts));
        dialog.show();
    }

    /**
     * 展示更新弹窗
     *
     * @param updateInfo 版本信息（强制更新isSure:1）
     */
    public static void showUpdateDialog(Context context,
                                        VersionBean updateInfo) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        // Back presses do not close this dialog, so the button listeners decide what follows.
        dialog.setCancelable(false);
        try {
            // No update info, or a server version equal to the installed version name, shows the
            // up-to-date message with a dismiss-only button.
            if (updateInfo == null
                    || updateInfo.getVersion().equals(
                    LocaleUtil.getVersionName())) {
                dialog.setTitle(context
                        .getString(R.string.job_version_latest));
                dialog.setMessage(context
                        .getString(R.string.text_already_newest_version));
                dialog.setPositiveListener(new DismissListener());
            } else {
                String title = context.getString(R.string.check_update);
                String info = updateInfo.getNote();// 版本描述
                // isSure "1" marks a forced update: only the title changes here, while both
                // listeners finish the host when pressed.
                if (updateInfo.getIsSure().equals("1"))
                    // 强制更新
                    title = context.getString(R.string.dlg_title_forced_update);
                if (info == null || info.equals("")) {
                    info = context.getString(R.string.has_new_version_to_update);
                } else {
                    if (ApiClient.currentLanguage().equals("en")) {// 英文版
                        // For English, the first newline is removed and one is appended, e.g.
                        // "\nFix A\nFix B" becomes "Fix A\nFix B\n".
                        if (info.indexOf("\n") != -1) {
                            info = info.replaceFirst("\n", "");
                        }
                        info = new StringBuilder(String.valueOf(info)).append(
                                "\n").toString();
                    }
                }
                dialog.setTitle(title);
                dialog.setMessage(info);
                dialog.setMessageGravity(3);
                dialog.setPositiveListener(new UpdateConfirmListener(
                        context, updateInfo));
                dialog.setNegativeListener(new UpdateCancelListener(updateInfo, context));
            }
            dialog.show();
        } catch (Exception e) {
            // Any exception, such as a null version or isSure field, is printed and the dialog is
            // not shown.
            e.printStackTrace();
        }
    }

    /**
     * 跳出服务状态弹窗
     */
    public static void showStatusDialog(Context context) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(context.getString(R.string.dialog_title_des));
        // User type "0" gets the authenticate prompt; "1" and "2" get their own messages and share
        // the re-authenticate buttons below.
        if (TApplication.getUserInfo().getUserType().equals("0")) { // 未认证
            dialog.setMessage(context.getString(R.string.diver_not_auth));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setPositiveButton(
                    context.getString(R.string.button_to_auth),
                    new DiverAuthClickListener(context));
            dialog.setNegativeButton(
                    context.getString(R.string.button_cancel_auth),
                    new CancelDialogListener());
            dialog.show();
        } else {
            if (TApplication.getUserInfo().getUserType().equals("1")) { // 审核中
                dialog.setMessage(context.getString(R.string.diver_auth_checking));
            } else if (TApplication.getUserInfo().getUserType().equals("2")) { // 被拒绝
                dialog.setMessage(context.getString(R.string.diver_auth_not_success));
            }
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setPositiveButton(
                    context.getString(R.string.button_to_re_auth),
                    new DiverAuthFinishClickListener(context));
            dialog.setNegativeButton(
                    context.getString(R.string.button_text_cancel),
                    new ConfirmDialogListener());
            dialog.show();
        }
    }

    /**
     * 两个按钮Dialog
     */
    public static void showTwoButtonDialog(Context context) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(context.getString(R.string.control_seal));
        dialog.setMessage(context.getString(R.string.control_seal_status));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setPositiveButton(
                context.getString(R.string.seal_sure),
                new SealListClickListener(context));
        dialog.setNegativeButton(context.getString(R.string.seal_know), new DismissDialogListener());
        dialog.show();
    }
}
