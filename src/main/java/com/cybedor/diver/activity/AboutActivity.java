/*
 * Shows a fixed About or Help page in a WebView, with a title bar and a share button.
 * initListeners reads the page type from the launch extras and appends the matching page name to
 * baseUrl. It picks the Chinese page when LocaleUtil reports "zh" and the English one for any
 * other language, then loads the page and builds the share dialog. The back key closes that dialog
 * when it is open and otherwise finishes the screen.
 */
package com.cybedor.diver.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ShareDialog;
import com.cybedor.diver.view.TitleView;

public class AboutActivity extends BaseBroadcastActivity {
    /*UI*/
    private TitleView titleView;
    private WebView webView;
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }
    
    /* 1:关于页面 0：帮助页面*/
    private int pageType;
    /**
     * Base folder on the file host, taken from the diver.file.url system property or a fixed
     * default; initListeners appends the page file name to it.
     */
    String baseUrl = System.getProperty("diver.file.url", "https://file.sample-host.example") + "/upload/activity/";
    /*Initial views, must have*/
    @Override
    protected void initViews () {
        /*UI*/
        titleView = (TitleView) findViewById(R.id.title_view);
        webView = (WebView) findViewById(R.id.wv_about);
    }
    
    @Override
    protected void initListeners () {
        
        if(getIntent().getExtras() != null&&getIntent().getExtras().containsKey(getString(R.string.key_type))){
            pageType = getIntent().getExtras().getInt(getString(R.string.key_type));
        }
        if(pageType ==1){
            titleView.setTitle(getString(R.string.area_about));
            if(LocaleUtil.getLanguage().equals("zh")){
                baseUrl+="about.html";
            }else{
                baseUrl+="about_en.html";
            }
            
        }else if(pageType ==0){
            titleView.setTitle(getString(R.string.area_help));
            if(LocaleUtil.getLanguage().equals("zh")){
                baseUrl+="help.html";
            }else{
                baseUrl+="help_en.html";
            }
            // Only the Help page hides the title's right button.
            titleView.setRightBtnVisibility(View.GONE);
        }
        webView.loadUrl(baseUrl);
        fitPagesToWidth();
        webView.setWebViewClient(new AboutWebViewClient(this)); 
        
        
        /*share*/
        shareInfo  = new ShareInfo();
        shareInfo.setType("8");
        shareDialog = new ShareDialog(this, shareInfo);
    }
    
   private void fitPagesToWidth(){
       WebSettings settings = webView.getSettings();
       // Overview mode together with a wide viewport opens the page zoomed out, so its full width
       // fits the screen.
       settings.setLoadWithOverviewMode(true);  //进入后就是缩小比例
       settings.setUseWideViewPort(true); 
   }
   
    
    @Override
    protected void initData () {
        titleView.showBack();
        titleView.setRightBtn(getString(R.string.share), new AboutShareClickListener(this));
       
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back press is consumed either way: an open share dialog is closed first, and the
            // screen finishes only when no dialog is showing.
            if(shareDialog.isShowing()){
                shareDialog.dismiss();
            }else{
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /****************************************Inside logic*************************************/
    ShareInfo shareInfo;
    ShareDialog shareDialog;
}
