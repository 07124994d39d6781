/*
 * Lets the user pick an album cover from photos grouped by type. initExtras reads the album id,
 * initListeners starts AlbumCoverLoader, and renderAlbumGroups turns a list of photo groups into
 * one row per group. Each row holds a type label beside a three-column photo grid. Grid clicks go
 * to AlbumItemClickListener with that group's photos, and a result with request code 52 and
 * RESULT_OK closes the screen.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PhotoBean;
import com.cybedor.diver.bean.PhotoGroupBean;
import com.cybedor.diver.adapter.PhotoGridAdapter2;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.CaculSizeGridView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:  设置封面
 */
public class AlbumCoverActivity extends BaseBroadcastActivity {

    /* UI */
    private TitleView titleView;
    private LinearLayout container;
    
    /**
     * Public and static, so other classes can read this relative path without an instance.
     */
    public static String defaultCoverPath = "/upload/20141016/543f701faffb3.jpg";
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_album_cover;
    }
    
    public void loadAlbums(String albumId){
        TaskExecutor.execute(new AlbumCoverLoader(this,albumId));
    }
    
    /**
     * Clears the container on every call, so calling it again replaces the groups instead of
     * adding to them; an empty list leaves the container blank.
     */
    void renderAlbumGroups(List<PhotoGroupBean> photoGroups) {
        container.removeAllViews();
        for (int i = 0; i < photoGroups.size(); i++) {
            PhotoGroupBean photoGroup = new PhotoGroupBean();
            photoGroup = photoGroups.get(i);
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            // Padding of 10 dp on the left, top and right but none at the bottom, so rows are 10
            // dp apart while each grid sits flush with its row's lower edge.
            ll.setPadding(ScreenUtils.dpToPx(this, 10), ScreenUtils.dpToPx(this, 10), ScreenUtils.dpToPx(this, 10), 0);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(ll, llp);
            
            LinearLayout categoryLayout = ll;
            TextView textView = new TextView(this);
            textView.setText( photoGroup.getTypeName());
            textView.setTextColor(getResources().getColor(R.color.text_secondly));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 5 dp gap between the type label and its grid.
            textParams.rightMargin = ScreenUtils.dpToPx(this, 5);
            categoryLayout.addView(textView, textParams);
            
            
            CaculSizeGridView gridView = new CaculSizeGridView(this);
            gridView.setCacheColorHint(getResources().getColor(R.color.transparent));
            gridView.setHorizontalSpacing(ScreenUtils.dpToPx(this, 2));
            gridView.setVerticalSpacing(ScreenUtils.dpToPx(this, 2));
            gridView.setNumColumns(3);
            // The adapter also receives albumId, the value read in initExtras.
            gridView.setAdapter(new PhotoGridAdapter2(this, photoGroup.getPhotos(),albumId));
            ArrayList<PhotoBean>photos = photoGroup.getPhotos();
            
            // The listener gets this group's own photo list, so a click position indexes into the
            // group where the click happened.
            gridView.setOnItemClickListener(new AlbumItemClickListener(this,photos));
           
            categoryLayout.addView(gridView, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
    
    /* Initial views, must have */
    @Override
    protected void initViews() {
        /* UI */
        titleView = (TitleView) findViewById(R.id.title_view);
        container = (LinearLayout) findViewById(R.id.layout_photo_container);
    }

    @Override
    protected void initListeners () {
        
        titleView.setTitle(R.string.set_cover);
        loadAlbums("");
    }
    
   

    @Override
    protected void initData () {
       
        titleView.showBack();
    }
    
    /* data,activity extras, option*/
    @Override
    protected void initExtras () {
        if (getIntent().getExtras() != null) {
            // Bundle.getString returns null when the key is absent, so albumId can become null
            // when extras exist without this key.
            albumId = getIntent().getExtras().getString(getString(R.string.intent_albumId));
        }
        
        // The base initExtras runs only after the album id has been read.
        super.initExtras();
    }

    /****************************************Inside logic*************************************/
    private String albumId = "";

   
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a request-52 result with RESULT_OK closes this screen; every result still reaches
        // the base handler.
        if(requestCode==52 && resultCode==RESULT_OK){
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
}
