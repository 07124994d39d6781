/*
 * Compares the signed-in user with one chosen opponent on three counts (depth, number and time),
 * each read through DateUtils.toInt. The user's counts are read once in initListeners. An opponent
 * comes back through onActivityResult and is applied by bindPk, which reruns compareValues to set
 * the state codes, pair maxima and rate labels; animateBars then draws six ProgressView bars
 * scaled against those maxima. showPkDialog turns the three state codes into a win, draw or loss
 * stored in resultType. The opponent search, avatar taps and shake callbacks go to separate task
 * and listener classes built with this activity.
 */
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
 * initViews must run before initListeners and initData, since both use the views it looks up. The
 * count, max and state fields are written by compareValues and read by animateBars and
 * showPkDialog.
 */
public class PkActivity extends BaseBroadcastActivity {

    private TitleView titleView;
    /**
     * The self bars are drawn green and the opponent bars red by setBarColors; each pair is scaled
     * against one shared max field.
     */
    ProgressView selfNumberBar;
    ProgressView opponentNumberBar;
    ProgressView selfTimeBar;
    ProgressView opponentTimeBar;
    ProgressView opponentDepthBar;
    ProgressView selfDepthBar;

    private ImageView selfAvatar;
    private TextView nicknameView;
    private TextView pkNameView;
    private ImageView opponentAvatar;

    private TextView numberRateView;
    private TextView timeRateView;
    private TextView depthRateView;

    LinearLayout rootLayout;
    private ShareDialog shareDialog;
    private ShakeDetector shakeDetector;
    private ShareInfo shareInfo;

    /**
     * selfDepth, selfNumber and selfTime hold the user's depth, number and time; opponentDepth,
     * opponentNumber and opponentTime hold the opponent's. Each max field holds the larger value of its
     * pair.
     */
    int selfTime = 0;
    int opponentTime = 0;
    int maxDepth = 0;
    int selfDepth = 0;
    int opponentDepth = 0;
    int maxNumber = 0;
    int selfNumber = 0;
    int opponentNumber = 0;
    int maxTime = 0;

    Vibrator vibrator;
    boolean pending = false;
    /**
     * State codes: "1" means the user is ahead, "2" a tie, "3" the opponent ahead. depthState is
     * depth, numberState number and timeState time.
     */
    private String numberState = "1";
    private String timeState = "1";
    private String depthState = "1";
    boolean dirty = false;
    /**
     * Stays "-1" until an opponent is bound; bindPk then overwrites it with that opponent's user
     * number.
     */
    String userNo = "-1";
    /**
     * Stays -1 until showPkDialog sets 1 for a win, 2 for a draw or 3 for a loss.
     */
    int resultType = -1;

    /**
     * An empty list after initListeners; replaced by the list returned with request code 42.
     */
    ArrayList<ContactBean3> pkList;
    ContactBean3 selectedPk;

    /**
     * Created during construction, so refreshTask runs on the thread that created the activity.
     */
    Handler handler = new Handler();

    /**
     * Posted by bindPk one second after new opponent values are drawn.
     */
    Runnable refreshTask = new PkRefreshTask(this);

    /**
     * Replaced by a new dialog on each showPkDialog call.
     */
    ConfirmDialog pkDialog;

    /**
     * Applies one opponent: it clears the bars, shows the avatar and name, reads the three counts,
     * and only then animates. The order matters because animateBars scales against the max fields
     * that compareValues sets. The user's own counts are not re-read here and keep the values
     * loaded in initListeners.
     */
    final void bindPk(ContactBean3 pk) {
        resetBars();
        userNo = pk.getUserNo();
        ImageDisplay.displayThumbnail(opponentAvatar, 1,
                pk.getPortrait(), "2");
        // A non-empty note name is shown in place of the nickname.
        if (!TextUtils.isEmpty(pk.getNoteName())) {
            pkNameView.setText(pk.getNoteName());
        } else {
            pkNameView.setText(pk.getNickName());
        }
        opponentDepth = DateUtils.toInt(pk.getCountDepth());
        opponentTime = DateUtils.toInt(pk.getCountTime());
        opponentNumber = DateUtils.toInt(pk.getCountNumber());

        compareValues();
        animateBars();
        invalidateBars();
        // Schedules refreshTask on the handler one second after the bars are redrawn.
        handler.postDelayed(refreshTask, 1000L);
    }

    /**
     * Returns how many percent secondVal falls short of firstVal, with integer division
     * truncating. For 80 and 60, 6000 / 80 = 75, giving 25; for 70 and 60, 6000 / 70 = 85, giving
     * 15. Callers pass the strictly larger value first, so for non-negative counts the result lies
     * between 1 and 100.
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
        // Each of the three blocks follows the same pattern. Before any opponent is bound, the
        // opponent counts are 0: a user depth of 12 gives state "1" and a 100 label, while a user
        // depth of 0 gives the tie state "2" and a 0 label.
        if (selfDepth > opponentDepth) {
            depthState = "1";
            maxDepth = selfDepth;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_green_vetical);
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum width and height.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            depthRateView.setCompoundDrawables(img, null, null, null);
            // With an opponent count of 0 the label is written directly as 100, which is also what
            // computeRatio would return.
            if (opponentDepth == 0) {
                depthRateView.setText("100" + getString(R.string.pk_percent));
            } else {
                depthRateView.setText(computeRatio(selfDepth, opponentDepth)
                        + getString(R.string.pk_percent));
            }
            depthRateView.setTextColor(getResources().getColor(R.color.pk_green));
        } else if (selfDepth == opponentDepth) {
            depthState = "2";
            maxDepth = selfDepth;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_green_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            depthRateView.setCompoundDrawables(img, null, null, null);
            depthRateView.setText("0" + getString(R.string.pk_percent));
            depthRateView.setTextColor(getResources().getColor(R.color.pk_green));

        } else {
            depthState = "3";
            maxDepth = opponentDepth;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_red_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            depthRateView.setCompoundDrawables(img, null, null, null);
            // The arguments are swapped so the larger opponent value is the divisor: opponent 50
            // and user 20 give 100 - 2000 / 50 = 60.
            depthRateView.setText(computeRatio(opponentDepth, selfDepth)
                    + getString(R.string.pk_percent));
            depthRateView.setTextColor(getResources().getColor(R.color.pk_red));
        }
        if (selfNumber > opponentNumber) {
            numberState = "1";
            maxNumber = selfNumber;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_green_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            numberRateView.setCompoundDrawables(img, null, null, null);
            if (opponentNumber == 0) {
                numberRateView.setText("100" + getString(R.string.pk_percent));
            } else {
                numberRateView.setText(computeRatio(selfNumber, opponentNumber)
                        + getString(R.string.pk_percent));
            }
            numberRateView.setTextColor(getResources().getColor(R.color.pk_green));
        } else if (selfNumber == opponentNumber) {
            numberState = "2";
            maxNumber = selfNumber;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_green_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            numberRateView.setCompoundDrawables(img, null, null, null);
            numberRateView.setText("0" + getString(R.string.pk_percent));
            numberRateView.setTextColor(getResources().getColor(R.color.pk_green));
        } else {
            numberState = "3";
            maxNumber = opponentNumber;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_red_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            numberRateView.setCompoundDrawables(img, null, null, null);
            numberRateView.setText(computeRatio(opponentNumber, selfNumber)
                    + getString(R.string.pk_percent));
            numberRateView.setTextColor(getResources().getColor(R.color.pk_red));
        }
        if (selfTime > opponentTime) {
            timeState = "1";
            maxTime = selfTime;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_green_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            timeRateView.setCompoundDrawables(img, null, null, null);
            if (opponentTime == 0) {
                timeRateView.setText("100" + getString(R.string.pk_percent));
            } else {
                timeRateView.setText(computeRatio(selfTime, opponentTime)
                        + getString(R.string.pk_percent));
            }
            timeRateView.setTextColor(getResources().getColor(R.color.pk_green));
        } else if (selfTime == opponentTime) {
            timeState = "2";
            maxTime = selfTime;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_green_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            timeRateView.setCompoundDrawables(img, null, null, null);
            timeRateView.setText("0" + getString(R.string.pk_percent));
            timeRateView.setTextColor(getResources().getColor(R.color.pk_green));
        } else {
            timeState = "3";
            maxTime = opponentTime;
            Drawable img = getResources().getDrawable(
                    R.drawable.triangle_red_vetical);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            timeRateView.setCompoundDrawables(img, null, null, null);
            timeRateView.setText(computeRatio(opponentTime, selfTime)
                    + getString(R.string.pk_percent));
            timeRateView.setTextColor(getResources().getColor(R.color.pk_red));
        }
    }

    private void sizeBarsAfterLayout() {
        // The bars are sized from getWidth(), which is 0 until layout has run. The pre-draw
        // listener on selfTimeBar lets that work wait until the views are measured.
        ViewTreeObserver vto = selfTimeBar.getViewTreeObserver();
        vto.addOnPreDrawListener(new PkPreDrawListener(this));
    }

    /**
     * 定义每个view的颜色和宽度
     */
    private void setBarColors() {
        selfNumberBar.setDrawColor(getResources().getColor(R.color.pk_green));
        opponentNumberBar.setDrawColor(getResources().getColor(R.color.pk_red));
        selfNumberBar.setStrokeWidthDp(this, 20.0F);
        opponentNumberBar.setStrokeWidthDp(this, 20.0F);
        selfTimeBar.setDrawColor(getResources().getColor(R.color.pk_green));
        opponentTimeBar.setDrawColor(getResources().getColor(R.color.pk_red));
        selfTimeBar.setStrokeWidthDp(this, 20.0F);
        opponentTimeBar.setStrokeWidthDp(this, 20.0F);
        selfDepthBar.setDrawColor(getResources().getColor(R.color.pk_green));
        opponentDepthBar.setDrawColor(getResources().getColor(R.color.pk_red));
        selfDepthBar.setStrokeWidthDp(this, 20.0F);
        opponentDepthBar.setStrokeWidthDp(this, 20.0F);
    }

    /**
     * Builds a fresh cancelable dialog whose background, confirm text and resultType follow the
     * verdict from the state codes, taken in the order depth, number, time. A win is at least two
     * leads, or one lead with two ties. A draw is all ties, or one lead, one tie and one deficit
     * in any of the six orders. Every other combination is a loss: two or more deficits, or one
     * deficit with two ties.
     */
    @SuppressLint("InflateParams")
    final void showPkDialog() {
        pkDialog = new ConfirmDialog(PkActivity.this);
        pkDialog.setCancelable(true);
        pkDialog.setCanceledOnTouchOutside(true);
        pkDialog.prepare();
        // Inflated with a null parent, which the InflateParams suppression covers, so the root's
        // XML layout parameters are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pk,
                null);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        Button btnConcel = (Button) view.findViewById(R.id.btn_concel);
        RelativeLayout relTotal = (RelativeLayout) view.findViewById(R.id.layout_main);
        // && binds tighter than ||, so each ||-separated group is one complete pattern. Example:
        // depth "1", number "3", time "1" matches the third group and is a win.
        if (depthState.equals("1") && numberState.equals("1")
                || depthState.equals("1") && timeState.equals("1")
                || timeState.equals("1") && numberState.equals("1")
                || depthState.equals("2") && numberState.equals("2")
                && timeState.equals("1") || depthState.equals("1")
                && numberState.equals("2") && timeState.equals("2")
                || depthState.equals("2") && numberState.equals("1")
                && timeState.equals("2")) {
            // Chinese locales get the cn verdict image and all others the en image.
            if (LocaleUtil.isChinese()) {
                relTotal.setBackgroundResource(R.drawable.pk_win_cn);
            } else {
                relTotal.setBackgroundResource(R.drawable.pk_win_en);
            }
            btnConfirm.setText(R.string.pk_challenge);
            resultType = 1;
        } else if (depthState.equals("2") && numberState.equals("2")
                && timeState.equals("2") || depthState.equals("2")
                && numberState.equals("1") && timeState.equals("3")
                || depthState.equals("1") && numberState.equals("2")
                && timeState.equals("3") || depthState.equals("3")
                && numberState.equals("2") && timeState.equals("1")
                || depthState.equals("2") && numberState.equals("3")
                && timeState.equals("1") || depthState.equals("3")
                && numberState.equals("1") && timeState.equals("2")
                || depthState.equals("1") && numberState.equals("3")
                && timeState.equals("2")) {
            // Reached, for example, by depth "3", number "1", time "2".
            if (LocaleUtil.isChinese()) {
                relTotal.setBackgroundResource(R.drawable.pk_equal_cn);
            } else {
                relTotal.setBackgroundResource(R.drawable.pk_equal_en);
            }
            btnConfirm.setText(R.string.pk_continue);
            resultType = 2;
        } else {
            // Reached, for example, by depth "3", number "3", time "1", or by depth "2", number
            // "2", time "3".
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
     * Each bar gets its own value, the max of its pair and its current pixel width, so the leader
     * of a pair is scaled against itself. getWidth returns 0 until layout has run.
     */
    private void animateBars() {
        selfDepthBar.setProgress(this, selfDepth, maxDepth, selfDepthBar.getWidth());
        opponentDepthBar.setProgress(this, opponentDepth, maxDepth, opponentDepthBar.getWidth());
        selfNumberBar.setProgress(this, selfNumber, maxNumber, selfNumberBar.getWidth());
        opponentNumberBar.setProgress(this, opponentNumber, maxNumber, opponentNumberBar.getWidth());
        selfTimeBar.setProgress(this, selfTime, maxTime, selfTimeBar.getWidth());
        opponentTimeBar.setProgress(this, opponentTime, maxTime, opponentTimeBar.getWidth());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pk;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) super.findViewById(R.id.title);
        // Ids do not follow the field order: pb_one and pb_four are depth, pb_two and pb_three are
        // number, and pb_five and pb_six are time.
        selfNumberBar = (ProgressView) findViewById(R.id.pb_two);
        opponentNumberBar = (ProgressView) findViewById(R.id.pb_three);
        selfTimeBar = (ProgressView) findViewById(R.id.pb_five);
        opponentTimeBar = (ProgressView) findViewById(R.id.pb_six);
        selfDepthBar = (ProgressView) findViewById(R.id.pb_one);
        opponentDepthBar = (ProgressView) findViewById(R.id.pb_four);
        selfAvatar = (ImageView) findViewById(R.id.imgv_left_avatar);
        opponentAvatar = (ImageView) findViewById(R.id.imgv_right_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_left_nickname);
        pkNameView = (TextView) findViewById(R.id.tv_pk_name);
        // Only the one, three and five rate labels are bound, one per category.
        numberRateView = (TextView) findViewById(R.id.tv_three_rate);
        timeRateView = (TextView) findViewById(R.id.tv_five_rate);
        depthRateView = (TextView) findViewById(R.id.tv_one_rate);
        rootLayout = (LinearLayout) findViewById(R.id.pk_root);
        shakeDetector = new ShakeDetector(this);
        // The avatars are tagged 0 and 1, the same values each passes as the second argument to
        // displayThumbnail.
        selfAvatar.setTag(Integer.valueOf(0));
        opponentAvatar.setTag(Integer.valueOf(1));
    }

    @Override
    protected void initListeners() {
        // These must be loaded before compareValues runs below, since it compares them against
        // opponent counts that are still 0.
        selfDepth = DateUtils.toInt(TApplication.currentUser.getCountDepth());
        selfNumber = DateUtils.toInt(TApplication.currentUser.getCountNumber());
        selfTime = DateUtils.toInt(TApplication.currentUser.getCountTime());

        pkList = new ArrayList<ContactBean3>();
        compareValues();
        titleView.setTitle(getString(R.string.pk_title));
        ImageDisplay.displayThumbnail(selfAvatar, 0,
                TApplication.currentUser.getPortrait(),
                "2");
        nicknameView.setText(TApplication.currentUser.getNickName());

        sizeBarsAfterLayout();
        setBarColors();

        // Starts the opponent search with an empty keyword and target user number.
        runRequest("", "");
        shareInfo = new ShareInfo();
        shareDialog = new ShareDialog(this, shareInfo);
    }

    @Override
    protected void initData() {
        titleView.showBackButton();
        // Opponent selection goes to PkSelectFriendClickListener and shake events to
        // PkRandomPickCallback, both holding this activity.
        opponentAvatar.setOnClickListener(new PkSelectFriendClickListener(this));
        shakeDetector.setListener(new PkRandomPickCallback(this));
    }

    /**
     * Queues a PkSearchTask on TaskExecutor with the wait message and a true flag. The task takes
     * targetUserNo before keyword, the reverse of this method's parameter order.
     */
    public void runRequest(String keyword, String targetUserNo) {
        TaskExecutor.execute(new PkSearchTask(this, this,
                getString(R.string.wait_msg), true, targetUserNo, keyword));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 42 with RESULT_OK is handled; any other result leaves the current
        // opponent as it was. super is called in every case.
        if (requestCode == 42) {
            if (resultCode == Activity.RESULT_OK) {
                // The extras carry the whole opponent list, a user number and the selected
                // position. The position must be within the list, or ArrayList.get throws. The
                // userNo read here is then replaced inside bindPk by the selected entry's own user
                // number.
                pkList = (ArrayList<ContactBean3>) data.getExtras()
                        .getSerializable(getString(R.string.intent_data_key));
                userNo = data.getExtras().getString("UserNo");
                selectedPk = pkList.get(data.getExtras()
                        .getInt("position"));
                bindPk(selectedPk);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Zeroes each bar's current length through setcurrentLenth before bindPk applies the new
     * values.
     */
    private void resetBars() {
        selfNumberBar.setcurrentLenth(0);
        opponentNumberBar.setcurrentLenth(0);
        selfTimeBar.setcurrentLenth(0);
        opponentTimeBar.setcurrentLenth(0);
        selfDepthBar.setcurrentLenth(0);
        opponentDepthBar.setcurrentLenth(0);
    }

    /**
     * Requests a redraw of all six bars after their progress has changed.
     */
    private void invalidateBars() {
        selfNumberBar.invalidate();
        opponentNumberBar.invalidate();
        selfTimeBar.invalidate();
        opponentTimeBar.invalidate();
        selfDepthBar.invalidate();
        opponentDepthBar.invalidate();
    }

    @Override
    protected void onDestroy() {
        // The shake detector is stopped before the base class is torn down.
        shakeDetector.stop();
        super.onDestroy();
    }
}
