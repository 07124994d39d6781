/*
 * A vertical strip of 28 equally tall labels, "!", "#" and A to Z, built only when initLetters is
 * called, which also stores the StringCallback and attaches a LetterIndexTouchListener given this
 * view. The constructors only keep the context, so initLetters must run before setTextColor, whose
 * loop would otherwise hit null array entries.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.StringCallback;
import com.cybedor.diver.util.ScreenUtils;

public class LetterIndexView extends LinearLayout {
    
    private TextView[] letterViews = new TextView[28];
    private Context context;
    
    StringCallback listener;

    
    public LetterIndexView(Context context) {
        super(context);
        
        this.context = context;
    }
    
    

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }



    final void setTextColor(int color) {
        for (int i = 0; i < 28; i++) {
            letterViews[i].setTextColor(color);
        }
    }

    public void initLetters(final StringCallback callback) {
        this.listener = callback;
        
        setBackgroundColor(getResources().getColor(R.color.toow_group_b0));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // 准备"!"、"#"和26个字母
        for (int i = 0; i < 28; i++) {
            letterViews[i] = new TextView(context);
            letterViews[i].setGravity(Gravity.CENTER);
            // i + 63 gives 'A' (65) at i = 2 through 'Z' (90) at i = 27; the codes for i = 0 and 1
            // go unused, as those slots get "!" and "#".
            char c = (char) (i + 63);
            if(i==0) {
                letterViews[i].setText("!");
            } else if(i==1) {
                letterViews[i].setText("#");
            } else {
                letterViews[i].setText(c + "");
            }
            letterViews[i].setPadding(ScreenUtils.dpToPx(context, 5), 0,
            		ScreenUtils.dpToPx(context, 5), 0);
            // alpha为0，即透明背景
            letterViews[i].setBackgroundColor(0x00FF0000);
            letterViews[i].setTextSize(12.0f);
            letterViews[i].setTextColor(Color.BLACK);
            // Zero height with weight 1 makes the LinearLayout split its height evenly among the
            // 28 labels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0);
            lp.weight = 1.0f;
            letterViews[i].setLayoutParams(lp);
            addView(letterViews[i]);
        }

        setOnTouchListener(new LetterIndexTouchListener(this));
    }
}
