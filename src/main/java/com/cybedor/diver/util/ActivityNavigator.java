/*
 * Static helpers that start or finish activities with explicit class intents and pair each move
 * with a slide animation. Forward moves use slide_in_left/slide_out_left, and finishWithTransition
 * uses the right-hand pair. The variants differ only in whether they add extras, set
 * FLAG_ACTIVITY_CLEAR_TOP, ask for a result, or finish the caller. Most of them cast the Context
 * argument to Activity, so callers pass an Activity; sendSms neither casts nor animates.
 * overridePendingTransition is called after startActivity or finish in each case, which is where
 * Android expects it.
 */
package com.cybedor.diver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.LoginActivity;
import com.cybedor.diver.task.SerialTaskExecutor;

public class ActivityNavigator {

    /**
     * Closes the activity and plays the right-hand slide pair, the reverse of the forward moves
     * below.
     */
    public static void finishWithTransition(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * When LoginManager reports no login, the current screen is replaced by LoginActivity and
     * finished; otherwise nothing happens.
     */
    public static void startLoginIfNeeded(Context activity) {
        if (!LoginManager.isLoggedIn()) {
            ActivityNavigator.replaceActivity(activity, LoginActivity.class);
        }
    }

    public static void startActivity(Context activity, Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        // The cast runs after startActivity, so a non-Activity Context still launches the target
        // and only then throws ClassCastException.
        activity.startActivity(intent);
        ((Activity) activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * The result comes back to the calling activity's onActivityResult under requestCode.
     */
    public static void startActivityForResult(Context activity, Class<?> target, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        ((Activity) activity).startActivityForResult(intent, requestCode);
        ((Activity) activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Like replaceActivity but with extras. With FLAG_ACTIVITY_CLEAR_TOP, if the target already
     * sits in the task, the activities above it are removed, and the caller is finished as well.
     */
    public static void startActivityClearTop(Context activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent();
        intent.putExtras(extras);
        intent.setClass(activity, target);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        ((Activity) activity).finish();
        ((Activity) activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public static void startActivityForResultWithExtras(Context activity, Class<?> target, Bundle extras, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        intent.putExtras(extras);
        ((Activity) activity).startActivityForResult(intent, requestCode);
        ((Activity) activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * The member lookup and launch are done by MemberInfoOpener, which is passed to
     * SerialTaskExecutor.execute.
     */
    public static void openMemberInfo(Context activity, String memberId) {
        Runnable task = new MemberInfoOpener(memberId, activity);
        SerialTaskExecutor.execute(task);
    }

    /**
     * Builds an smsto: URI from the raw number (for example 123 gives smsto:123) and prefills the
     * message through the sms_body extra; no transition is applied.
     */
    public static void sendSms(Context activity, String phoneNumber, String body) {
        Uri smsUri = Uri.parse((new StringBuilder("smsto:")).append(phoneNumber).toString());
        Intent smsIntent = new Intent("android.intent.action.SENDTO", smsUri);
        smsIntent.putExtra("sms_body", body);
        activity.startActivity(smsIntent);
    }

    /**
     * Used by startLoginIfNeeded: CLEAR_TOP plus finish, so the caller does not stay under the new
     * screen.
     */
    public static void replaceActivity(Context activity, Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        ((Activity) activity).finish();
        ((Activity) activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public static void startActivityWithExtras(Context activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        intent.putExtras(extras);
        activity.startActivity(intent);
        ((Activity) activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Same start as startActivity, but finishes the caller before the animation is set.
     */
    public static void startActivityAndFinish(Context activity, Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        activity.startActivity(intent);
        ((Activity) activity).finish();
        ((Activity) activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public static void startActivityWithExtrasAndFinish(Context activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        intent.putExtras(extras);
        activity.startActivity(intent);
        ((Activity) activity).finish();
        ((Activity) activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Sets only FLAG_ACTIVITY_CLEAR_TOP and leaves the caller running, unlike replaceActivity.
     */
    public static void startActivityClearTask(Context activity, Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        ((Activity) activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * MemberInfoOpener opens MemberInfoActivity through this method.
     */
    public static void startActivityClearTaskWithExtras(Context activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(extras);
        activity.startActivity(intent);
        ((Activity) activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Overload that forwards to startActivityForResultWithExtras with the same arguments.
     */
    public static void startActivityForResult(Context activity, Class<?> target, Bundle extras, int requestCode) {
        startActivityForResultWithExtras(activity, target, extras, requestCode);
    }

    /**
     * Forwards to startActivityWithExtras.
     */
    public static void startWithBundle(Context activity, Class<?> target, Bundle extras) {
        startActivityWithExtras(activity, target, extras);
    }

    /**
     * The extras the publish screen's add-picture chooser opens with; it takes none.
     */
    public static Bundle getPubyulishBundleParams() {
        // A new empty Bundle is made on each call, so a caller can add to it without affecting
        // other callers.
        return new Bundle();
    }
}
