package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ShakeDetector;
import com.cybedor.diver.util.ShareDialog;
import com.cybedor.diver.view.ProgressView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.ArrayList;

/**
 * Compares the current user's depth, number and time counts with a chosen opponent's, as paired
 * bars with percentage labels, and ends with a win, draw or lose dialog.
 */
public class PkActivity extends BaseBroadcastActivity {

    private TitleView titleView;
    ProgressView progressB;
    ProgressView progressC;
    ProgressView progressV;
    ProgressView progressW;
    ProgressView progressZ;
    ProgressView progressY;

    private ImageView selfAvatar;
    private TextView nicknameView;
    private TextView pkNameView;
    private ImageView opponentAvatar;

    private TextView rateViewC;
    private TextView rateViewV;
    private TextView rateViewY;

    LinearLayout rootLayout;
    private ShareDialog pkDataLoader;
    private ShakeDetector pkConnection;
    private ShareInfo pkRequest;

    /**
     * valueOne, valueThree and valueFive hold the user's depth, number and time; valueTwo,
     * valueFour and valueSix hold the opponent's. Each max field holds the larger value of its
     * pair.
     */
    int valueFive = 0;
    int valueSix = 0;
    int maxOne = 0;
    int valueOne = 0;
    int valueTwo = 0;
    int maxThree = 0;
    int valueThree = 0;
    int valueFour = 0;
    int maxFive = 0;

    Vibrator vibrator;
    boolean pending = false;
    /**
     * State codes: "1" means the user is ahead, "2" a tie, "3" the opponent ahead. stateOne is
     * depth, stateThree number and stateTwo time.
     */
    private String stateThree = "1";
    private String stateTwo = "1";
    private String stateOne = "1";
    boolean dirty = false;
    String userNo = "-1";
    int resultType = -1;

    ArrayList<ContactBean3> pkList;
    ContactBean3 selectedPk;

    Handler handler = new Handler();

    Runnable refreshTask = new PkRefreshTask(this);

    ConfirmDialog pkDialog;

    /**
     * Shows a newly chosen opponent. Bars are zeroed first so they grow again from empty rather
     * than from the previous opponent's lengths.
     */
    final void bindPk(ContactBean3 pk) {
        resetBars();
        userNo = pk.getUserNo();
        ImageDisplay.displayThumbnail(opponentAvatar, 1,
                pk.getPortrait(), "2");
        if (!TextUtils.isEmpty(pk.getNoteName())) {
            pkNameView.setText(pk.getNoteName());
        } else {
            pkNameView.setText(pk.getNickName());
        }
        valueTwo = DateUtils.toInt(pk.getCountDepth());
        valueSix = DateUtils.toInt(pk.getCountTime());
        valueFour = DateUtils.toInt(pk.getCountNumber());

        // Must run before animateBars, because it sets the max values that animateBars scales both
        // bars of each pair against.
        compareValues();
        animateBars();
        invalidateBars();
        handler.postDelayed(refreshTask, 1000L);
    }

    /**
     * The percent by which secondVal trails firstVal. firstVal must be the larger, non-zero value:
     * for 50 and 30 this gives 100 - 3000 / 50 = 40. Integer division truncates, so 30 and 20 give
     * 100 - 66 = 34.
     */
    private int computeRatio(int firstVal, int secondVal) {
        return 100 - secondVal * 100 / firstVal;
    }

    /**
     * Fills each rate label with a green triangle when the user leads or ties, or a red one when
     * behind, and records the state code and pair maximum used later. On a tie the max field takes
     * the shared value.
     */
    private void compareValues() {
        if (valueOne > valueTwo) {
            stateOne = "1";
            maxOne = valueOne;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_green_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            rateViewY.setCompoundDrawables(img, null, null, null);
            // An opponent count of 0 is shown as 100 without dividing.
            if (valueTwo == 0) {
                rateViewY.setText("100" + getString(R.string.pk_percent));
            } else {
                rateViewY.setText(computeRatio(valueOne, valueTwo)
                        + getString(R.string.pk_percent));
            }
            rateViewY.setTextColor(getResources().getColor(R.color.pk_green));
        } else if (valueOne == valueTwo) {
            stateOne = "2";
            maxOne = valueOne;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_green_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            rateViewY.setCompoundDrawables(img, null, null, null);
            rateViewY.setText("0" + getString(R.string.pk_percent));
            rateViewY.setTextColor(getResources().getColor(R.color.pk_green));

        } else {
            stateOne = "3";
            maxOne = valueTwo;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_red_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            rateViewY.setCompoundDrawables(img, null, null, null);
            // The opponent leads here, so the opponent's value is passed first as the larger
            // value.
            rateViewY.setText(computeRatio(valueTwo, valueOne)
                    + getString(R.string.pk_percent));
            rateViewY.setTextColor(getResources().getColor(R.color.pk_red));
        }
        if (valueThree > valueFour) {
            stateThree = "1";
            maxThree = valueThree;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_green_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            rateViewC.setCompoundDrawables(img, null, null, null);
            if (valueFour == 0) {
                rateViewC.setText("100" + getString(R.string.pk_percent));
            } else {
                rateViewC.setText(computeRatio(valueThree, valueFour)
                        + getString(R.string.pk_percent));
            }
            rateViewC.setTextColor(getResources().getColor(R.color.pk_green));
        } else if (valueThree == valueFour) {
            stateThree = "2";
            maxThree = valueThree;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_green_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            rateViewC.setCompoundDrawables(img, null, null, null);
            rateViewC.setText("0" + getString(R.string.pk_percent));
            rateViewC.setTextColor(getResources().getColor(R.color.pk_green));
        } else {
            stateThree = "3";
            maxThree = valueFour;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_red_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            rateViewC.setCompoundDrawables(img, null, null, null);
            rateViewC.setText(computeRatio(valueFour, valueThree)
                    + getString(R.string.pk_percent));
            rateViewC.setTextColor(getResources().getColor(R.color.pk_red));
        }
        if (valueFive > valueSix) {
            stateTwo = "1";
            maxFive = valueFive;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_green_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            rateViewV.setCompoundDrawables(img, null, null, null);
            if (valueSix == 0) {
                rateViewV.setText("100" + getString(R.string.pk_percent));
            } else {
                rateViewV.setText(computeRatio(valueFive, valueSix)
                        + getString(R.string.pk_percent));
            }
            rateViewV.setTextColor(getResources().getColor(R.color.pk_green));
        } else if (valueFive == valueSix) {
            stateTwo = "2";
            maxFive = valueFive;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_green_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            rateViewV.setCompoundDrawables(img, null, null, null);
            rateViewV.setText("0" + getString(R.string.pk_percent));
            rateViewV.setTextColor(getResources().getColor(R.color.pk_green));
        } else {
            stateTwo = "3";
            maxFive = valueSix;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_red_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            rateViewV.setCompoundDrawables(img, null, null, null);
            rateViewV.setText(computeRatio(valueSix, valueFive)
                    + getString(R.string.pk_percent));
            rateViewV.setTextColor(getResources().getColor(R.color.pk_red));
        }
    }

    private void sizeBarsAfterLayout() {
        // The bars are sized from getWidth(), which is 0 until layout has run. The pre-draw
        // listener on progressV lets that work wait until the views are measured.
        ViewTreeObserver vto = progressV.getViewTreeObserver();
        vto.addOnPreDrawListener(new PkPreDrawListener(this));
    }

    /**
     * 定义每个view的颜色和宽度
     */
    private void setBarColors() {
        progressB.setDrawColor(getResources().getColor(R.color.pk_green));
        progressC.setDrawColor(getResources().getColor(R.color.pk_red));
        progressB.setStrokeWidthDp(this, 20.0F);
        progressC.setStrokeWidthDp(this, 20.0F);
        progressV.setDrawColor(getResources().getColor(R.color.pk_green));
        progressW.setDrawColor(getResources().getColor(R.color.pk_red));
        progressV.setStrokeWidthDp(this, 20.0F);
        progressW.setStrokeWidthDp(this, 20.0F);
        progressY.setDrawColor(getResources().getColor(R.color.pk_green));
        progressZ.setDrawColor(getResources().getColor(R.color.pk_red));
        progressY.setStrokeWidthDp(this, 20.0F);
        progressZ.setStrokeWidthDp(this, 20.0F);
    }

    @SuppressLint("InflateParams")
    final void showPkDialog() {
        pkDialog = new ConfirmDialog(PkActivity.this);
        pkDialog.setCancelable(true);
        pkDialog.setCanceledOnTouchOutside(true);
        pkDialog.prepare();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pk,
                null);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        Button btnConcel = (Button) view.findViewById(R.id.btn_concel);
        RelativeLayout relTotal = (RelativeLayout) view.findViewById(R.id.layout_main);
        // Win: the user leads in at least two categories, or leads in one and ties the other two.
        // Because && binds tighter than ||, each line groups as one case.
        if (stateOne.equals("1") && stateThree.equals("1")
                || stateOne.equals("1") && stateTwo.equals("1")
                || stateTwo.equals("1") && stateThree.equals("1")
                || stateOne.equals("2") && stateThree.equals("2")
                && stateTwo.equals("1") || stateOne.equals("1")
                && stateThree.equals("2") && stateTwo.equals("2")
                || stateOne.equals("2") && stateThree.equals("1")
                && stateTwo.equals("2")) {
            if (LocaleUtil.isChinese()) {
                relTotal.setBackgroundResource(R.drawable.pk_win_cn);
            } else {
                relTotal.setBackgroundResource(R.drawable.pk_win_en);
            }
            btnConfirm.setText(R.string.pk_challenge);
            // resultType records the outcome: 1 win, 2 draw, 3 lose.
            resultType = 1;
        } else if (stateOne.equals("2") && stateThree.equals("2")
                && stateTwo.equals("2") || stateOne.equals("2")
                && stateThree.equals("1") && stateTwo.equals("3")
                || stateOne.equals("1") && stateThree.equals("2")
                && stateTwo.equals("3") || stateOne.equals("3")
                && stateThree.equals("2") && stateTwo.equals("1")
                || stateOne.equals("2") && stateThree.equals("3")
                && stateTwo.equals("1") || stateOne.equals("3")
                && stateThree.equals("1") && stateTwo.equals("2")
                || stateOne.equals("1") && stateThree.equals("3")
                && stateTwo.equals("2")) {
            // Draw: all three categories tie, or the user is ahead in one, tied in one and behind
            // in one, in any order.
            if (LocaleUtil.isChinese()) {
                relTotal.setBackgroundResource(R.drawable.pk_equal_cn);
            } else {
                relTotal.setBackgroundResource(R.drawable.pk_equal_en);
            }
            btnConfirm.setText(R.string.pk_continue);
            resultType = 2;
        } else {
            // Lose: every other combination, such as trailing in two categories.
            if (LocaleUtil.isChinese()) {
                relTotal.setBackgroundResource(R.drawable.pk_lose_cn);
            } else {
                relTotal.setBackgroundResource(R.drawable.pk_lose_en);
            }
            btnConfirm.setText(R.string.pk_challengeager);
            resultType = 3;
        }
        btnConfirm.setOnClickListener(new PkActionClickListener(this));
        btnConcel.setOnClickListener(new PkDialogDismissClickListener(this));

        pkDialog.setOnDismissListener(new PkDialogDismissListener(
                PkActivity.this));
        pkDialog.setCustomView(view);
        pkDialog.show();
    }

    /**
     * Each pair shares one maximum, so the leader's bar fills the full width and the other bar is
     * drawn in proportion to it.
     */
    private void animateBars() {
        progressY.setProgress(this, valueOne, maxOne, progressY.getWidth());
        progressZ.setProgress(this, valueTwo, maxOne, progressZ.getWidth());
        progressB.setProgress(this, valueThree, maxThree, progressB.getWidth());
        progressC.setProgress(this, valueFour, maxThree, progressC.getWidth());
        progressV.setProgress(this, valueFive, maxFive, progressV.getWidth());
        progressW.setProgress(this, valueSix, maxFive, progressW.getWidth());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pk;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) super.findViewById(R.id.title);
        progressB = (ProgressView) findViewById(R.id.pb_two);
        progressC = (ProgressView) findViewById(R.id.pb_three);
        progressV = (ProgressView) findViewById(R.id.pb_five);
        progressW = (ProgressView) findViewById(R.id.pb_six);
        progressY = (ProgressView) findViewById(R.id.pb_one);
        progressZ = (ProgressView) findViewById(R.id.pb_four);
        selfAvatar = (ImageView) findViewById(R.id.imgv_left_avatar);
        opponentAvatar = (ImageView) findViewById(R.id.imgv_right_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_left_nickname);
        pkNameView = (TextView) findViewById(R.id.tv_pk_name);
        rateViewC = (TextView) findViewById(R.id.tv_three_rate);
        rateViewV = (TextView) findViewById(R.id.tv_five_rate);
        rateViewY = (TextView) findViewById(R.id.tv_one_rate);
        rootLayout = (LinearLayout) findViewById(R.id.pk_root);
        pkConnection = new ShakeDetector(this);
        // The tags 0 and 1 match the second argument passed to displayThumbnail for each avatar.
        selfAvatar.setTag(Integer.valueOf(0));
        opponentAvatar.setTag(Integer.valueOf(1));
    }

    @Override
    protected void initListeners() {
        valueOne = DateUtils.toInt(TApplication.currentUser.getCountDepth());
        valueThree = DateUtils.toInt(TApplication.currentUser.getCountNumber());
        valueFive = DateUtils.toInt(TApplication.currentUser.getCountTime());

        pkList = new ArrayList<ContactBean3>();
        // No opponent is bound yet, so the opponent values are still 0. Any positive user count
        // therefore shows as 100 and ahead, and a zero count shows as a tie.
        compareValues();
        titleView.setTitle(getString(R.string.pk_title));
        ImageDisplay.displayThumbnail(selfAvatar, 0,
                TApplication.currentUser.getPortrait(),
                "2");
        nicknameView.setText(TApplication.currentUser.getNickName());

        // Registered before any opponent is bound, so the bar widths can be filled in once layout
        // completes.
        sizeBarsAfterLayout();
        setBarColors();

        // Starts the opponent search with empty type and longitude arguments.
        runRequest("", "");
        pkRequest = new ShareInfo();
        pkDataLoader = new ShareDialog(this, pkRequest);
    }

    @Override
    protected void initData() {
        titleView.showBackButton();
        opponentAvatar.setOnClickListener(new PkSelectFriendClickListener(this));
        pkConnection.setListener(new PkRandomPickCallback(this));
    }

    public void runRequest(String type, String longitude) {
        TaskExecutor.execute(new PkSearchTask(this, this,
                getString(R.string.wait_msg), true, longitude, type));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 42 are handled. Anything else, including a cancelled pick,
        // leaves the current opponent shown.
        if (requestCode == 42) {
            if (resultCode == Activity.RESULT_OK) {
                pkList = (ArrayList<ContactBean3>) data.getExtras()
                        .getSerializable(getString(R.string.intent_data_key));
                userNo = data.getExtras().getString("UserNo");
                // position indexes into the list returned in the same extras. bindPk then
                // overwrites userNo with the selected contact's own number.
                selectedPk = pkList.get(data.getExtras()
                        .getInt("position"));
                bindPk(selectedPk);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void resetBars() {
        progressB.setcurrentLenth(0);
        progressC.setcurrentLenth(0);
        progressV.setcurrentLenth(0);
        progressW.setcurrentLenth(0);
        progressY.setcurrentLenth(0);
        progressZ.setcurrentLenth(0);
    }

    private void invalidateBars() {
        progressB.invalidate();
        progressC.invalidate();
        progressV.invalidate();
        progressW.invalidate();
        progressY.invalidate();
        progressZ.invalidate();
    }

    @Override
    protected void onDestroy() {
        // Stops the shake detector created in initViews before the base class tears the activity
        // down.
        pkConnection.stop();
        super.onDestroy();
    }
}
