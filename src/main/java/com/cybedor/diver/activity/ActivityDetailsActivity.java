/*
 * Shows one activity's details in a WebView and runs sign-up for it. initExtras finds the activity
 * id under any of several extra keys, along with the list position, and initListeners requests the
 * detail through ActivityDetailTask. refreshButtons and loadWebContent take a QuestionBean and set
 * the bottom bars and the page from it. Sign-up runs through dialogs and tasks, and a request-code
 * 69 result marks the activity as signed up. On back, the web history is walked first, then the
 * share dialog is closed, and finally the position and the detail bean are returned to the caller.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ShareDialog;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;

/**
 * @description: 活动详情界面
 */
public class ActivityDetailsActivity extends BaseBroadcastActivity {

    /* UI */
    TitleView titleView;
    WebView webView;

    private LinearLayout signupLayout;
    private LinearLayout statusLayout;
    private LinearLayout contactLayout;
    /**
     * One listener instance serves both the sign-up bar and the contact bar.
     */
    private View.OnClickListener clickListener = new ActivityDetailsClickListener(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_details;
    }

    public void loadDetail(String questionId) {
        TaskExecutor.execute(new ActivityDetailTask(this, questionId));
    }

    /* Initial views, must have */
    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.title_view);
        signupLayout = (LinearLayout) findViewById(R.id.ll_details_signup);
        contactLayout = (LinearLayout) findViewById(R.id.ll_details_contact);
        statusLayout = (LinearLayout) findViewById(R.id.ll_details_status);
        webView = (WebView) findViewById(R.id.wv_details);
    }

    @Override
    protected void initListeners() {
        titleView.setTitle(getString(R.string.activity_details));
        // Both bars start hidden, and refreshButtons later decides which one appears.
        signupLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        
        // Relies on initExtras having already set source; otherwise the request goes out with the
        // field's initial value.
        loadDetail(source);
        /*share*/
        shareInfo  = new ShareInfo();
        shareDialog = new ShareDialog(this, shareInfo);

    }

    @Override
    protected void initData() {
        titleView.setBackBtn(new DetailsDoneClickListener(this));
        titleView.setRightBtn(getString(R.string.share), new ActivityShareClickListener(this));
        signupLayout.setOnClickListener(clickListener);
        contactLayout.setOnClickListener(clickListener);

    }

    /* data,activity extras, option */
    @Override
    protected void initExtras() {
        if (getIntent().getExtras() != null) {
            // The id comes under the key its opener puts it: activity lists, home banner, notices,
            // news cards, image cards and the detail dialog each use their own.
            for (int key : new int[] { R.string.intent_key_id, R.string.info_id, R.string.intent_extra_data_id,
                    R.string.key_news_id, R.string.intent_key_question_id, R.string.CONF_KEY_ITEM_ID }) {
                if (getIntent().getExtras().containsKey(getString(key))) {
                    // String.valueOf accepts an id stored as an int, a long or a String, so every
                    // opener's format ends up as text; the first key found wins.
                    source = String.valueOf(getIntent().getExtras().get(getString(key)));
                    break;
                }
            }
            // Defaults to 0 when the position extra is missing; image cards put it as an index.
            activityPosition=getIntent().getExtras().getInt(getString(R.string.intent_key_position),
                    getIntent().getExtras().getInt(getString(R.string.intent_key_index)));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the WebView's own history, so pages reached through links inside
            // the detail are left one at a time before the screen closes.
            if (webView.canGoBack()) {
                webView.goBack();
            }else{
                if(shareDialog.isShowing()){
                    shareDialog.dismiss();
                }else{
                    Intent mIntent = new Intent();  
                    Bundle mBundle = new Bundle();  
                    // These are the same keys that ActivityActivity.onActivityResult reads, so the
                    // row at activityPosition picks up a changed sign-up flag.
                    mBundle.putInt(getString(R.string.intent_position), activityPosition);
                    mBundle.putSerializable(getString(R.string.intent_index),detail);
                    mIntent.putExtras(mBundle);  
                    setResult(RESULT_OK, mIntent);  
                    finish(); 
                }
               
            }
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**************************************** Inside logic *************************************/
    public String source = "";
    /**
     * Detail bean that goes back to the caller on back press and is marked as signed up after a
     * successful sign-up result.
     */
    public QuestionBean detail;
    
    /**
     * Picks the bottom bar for a detail bean. For example, sign-up enabled ("1") and already
     * signed up ("1") shows the status bar, while an already-signed flag of "0" shows the sign-up
     * bar. An empty already-signed flag leaves both bars as they were.
     */
    void refreshButtons(QuestionBean data) {
    	// An overdue flag of "1", or a stop time that compares as earlier than now (-1), returns
    	// at once and leaves both bars in their current state, which starts out hidden.
    	if (data.getIsOverdue().equals("1")||DateUtils.compareDates(data.getStopTime(),DateUtil.currentDateTime())==-1) {
    		/*已过期*/
    		return;
        }
    	// Activities without sign-up enabled show neither bar.
    	if(data==null||TextUtils.isEmpty(data.getIsSignUp())||!data.getIsSignUp().equals("1")){
			signupLayout.setVisibility(View.GONE);
			statusLayout.setVisibility(View.GONE);
			return;
		}
    	if(!TextUtils.isEmpty(data.getIsAlreadySignUp())){
    		if(data.getIsAlreadySignUp().equals("1")){
    			signupLayout.setVisibility(View.GONE);
        		statusLayout.setVisibility(View.VISIBLE);
        	
        	}else {
        		signupLayout.setVisibility(View.VISIBLE);
    			statusLayout.setVisibility(View.GONE);
        	}
    	}
       
       
    }
    
    /**
     * Page URL built by loadWebContent; it keeps its last value when the detail has no content.
     */
    String imageUrl;
	void loadWebContent(QuestionBean detail){
    	
    	if(detail!=null&&!TextUtils.isEmpty(detail.getQuestionContent())){
    		// A comma means two file names, Chinese first and English second. With content "a,b",
    		// a "zh" locale loads a and any other locale loads b, both under the upload/activity
    		// folder.
    		if(detail.getQuestionContent().indexOf(",")!=-1){
    			
    			String [] tmps = detail.getQuestionContent().split(",");
    			
    			if(LocaleUtil.getLanguage().equals("zh")){
    				imageUrl= System.getProperty("diver.file.url", "https://file.sample-host.example") + "/upload/activity/"+tmps[0];
    			}else{
    				imageUrl= System.getProperty("diver.file.url", "https://file.sample-host.example") + "/upload/activity/"+tmps[1];
    			}
    			
    		}else{
    			// Without a comma, one file serves every language.
    			imageUrl= System.getProperty("diver.file.url", "https://file.sample-host.example") + "/upload/activity/"+detail.getQuestionContent();
    		}
    		
    	}
    	
    	WebSettings webSettings = webView.getSettings();
    	// 设置使用够执行JS脚本
    	webSettings.setUseWideViewPort(true);
    	webSettings.setLoadWithOverviewMode(true);
    	webSettings.setJavaScriptEnabled(true);
    	webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
    	webSettings.setSupportZoom(true); // 支持缩放
    	float density = getResources().getDisplayMetrics().scaledDensity;
    	float xdpi = getResources().getDisplayMetrics().xdpi;
    	float widthPx = getResources().getDisplayMetrics().widthPixels;
    	// widthPx / xdpi is the physical screen width in inches. For example, 1080 px at 480 dpi
    	// gives 2.25 in, which is under 2.4, so the text is SMALLER. 1440 px at 400 dpi gives 3.6
    	// in, which is NORMAL when scaledDensity is 2 or more.
    	if (density < 2.0 || widthPx / xdpi < 2.4)
    		webSettings.setTextSize(WebSettings.TextSize.SMALLER);
    	else
    		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
    	
    	webView.loadUrl(imageUrl);
    }
    
    /*活动报名*/
    final void fetchActivity(String position){
    	// Runs ActivitySignUpTask on TaskExecutor with this screen, the sign-up loading text, true
    	// and the given position.
    	TaskExecutor.execute(new ActivitySignUpTask(this, this, this.getString(R.string.signup_loading), true, position));
	}
   
    final void submitSignup(String content) {
    	// Same pattern for FollowActivityTask, with the entered content as the last argument.
    	TaskExecutor.execute(new FollowActivityTask(ActivityDetailsActivity.this, ActivityDetailsActivity.this, getString(R.string.signup_loading), true, content));
	}
    
    
    
    ShareInfo shareInfo;
    ShareDialog shareDialog;
    
    
    /**
     * Shared by both sign-up dialogs; each show call replaces the reference with a new dialog.
     */
    ConfirmDialog dialog;
    /**
     * Builds the sign-up prompt from its own layout. Cancel and submit each get their own
     * listener, and the dismiss listener is attached before the dialog is shown.
     */
    final void showSignupDialog() {
		dialog = new ConfirmDialog(this);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.initView();
		
		View passwordPane = View.inflate(this, R.layout.format_dialog_activity_signup, null);
		LinearLayout loginBtn = (LinearLayout) passwordPane.findViewById(R.id.ll_dialog_submit);
		LinearLayout cancelBtn = (LinearLayout) passwordPane.findViewById(R.id.ll_dialog_cancel);

		cancelBtn.setOnClickListener(new ActivityDetailsDismissListener(this));
		loginBtn.setOnClickListener(new ActivityDetailsCloseListener(this));
		
		dialog.setOnDismissListener(new ActivityDismissListener(this));
		dialog.setContentView(passwordPane);
		dialog.show();
		
	}
    
    /*报名成功,dialog提示*/
	private void showSignupSuccessDialog() {
		// Title and message come from string resources; the done button gets
		// ActivityDetailsDismissListener2, and the same dismiss listener as the sign-up prompt is
		// attached.
		dialog = new ConfirmDialog(this);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.initView();
		
		View passwordPane = View.inflate(this, R.layout.format_dialog_activity_success, null);
		Button cancelBtn = (Button) passwordPane.findViewById(R.id.btn_signup_done);
		
		TextView messageText = (TextView) passwordPane.findViewById(R.id.tv_dialog_message);
		
		TextView title = (TextView)passwordPane.findViewById(R.id.dialog_title);
		title.setText(getString(R.string.sigjup_success));
		messageText.setText(getString(R.string.sigjup_success_tips));
		cancelBtn.setOnClickListener(new ActivityDetailsDismissListener2(this));
		dialog.setOnDismissListener(new ActivityDismissListener(this));
		
		dialog.setContentView(passwordPane);
		dialog.show();
		
	}
    
    
    /** Opens the activity's address in the device's map app, as a geo query. */
    final void openGoogleMap(String address) {
		// Uri.encode escapes spaces and reserved characters, so the whole address stays one q
		// value, and "0,0" with q asks the map app to search for it. If no app handles geo URIs,
		// startActivity throws ActivityNotFoundException.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }

	/*尚未报名，联系主办方方式*/
    final void showConfirmDialog() {
		// A local dialog, unlike the sign-up ones, so the dialog field is left untouched; its
		// positive and negative buttons go to separate listeners.
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle(TApplication.appContext.getString(R.string.tips));
		dialog.setMessage(TApplication.appContext.getString(R.string.activity_sponsor_details));
		dialog.setPositiveListener(new ActivityDetailsMenuListener(this));
		dialog.setNegativeListener(new ActivityDetailsDialogListener(this));
		dialog.show();
	}

    
	/**
	 * This activity's position in the caller's list, sent back on back press; it stays 0 when no
	 * extras arrive.
	 */
	int activityPosition = 0;
	

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Only request code 69 with data is handled, and only a true intent_flag counts as a
        // successful sign-up.
        if (requestCode == 69 && data != null) {
            if (data.getBooleanExtra(getString(R.string.intent_flag), false)) {
        		// The bean is marked first, so refreshButtons can switch to the status bar (unless
        		// the activity is overdue) and the caller later receives the updated flag.
        		detail.setIsAlreadySignUp("1");
        		refreshButtons(detail);
        		showSignupSuccessDialog();
        	
        	}
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
