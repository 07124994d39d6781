package com.cybedor.diver.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cybedor.diver.R;

import java.util.Arrays;

/**
 * Pick-one and confirm dialogs. Every listener gets the dialog and the index of the chosen item
 * (or DialogInterface.BUTTON_POSITIVE for the confirm button).
 */
public class ChoiceDialogUtil {

    /**
     * A titled single-choice list with the item equal to current checked (none when it isn't
     * among the items); a choice closes the dialog.
     */
    public static void showChoiceDialog(Context context, String title, String current, String[] items,
                                        final DialogInterface.OnClickListener listener) {
        int checked = Arrays.asList(items).indexOf(current);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onClick(dialog, which);
                    }
                })
                .show();
    }

    /**
     * A plain list; a choice closes the dialog.
     */
    public static void showChoiceDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        show(true, context, items, listener);
    }

    public static void show(boolean cancelable, Context context, String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setItems(items, listener)
                .show();
    }

    /**
     * Confirm and cancel buttons; only confirm reaches the listener.
     */
    public static void showChoiceDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.button_text_confirm), listener)
                .setNegativeButton(context.getString(R.string.button_text_cancel), null)
                .show();
    }

    /**
     * A message with one button that closes it and reaches the listener.
     */
    public static void showTipDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.button_text_confirm), listener)
                .show();
    }
}
