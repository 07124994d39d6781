/*
 * A ViewPager that, when flagged as a parent and its scroll height has reached the height set
 * beside it, asks its own parent to stop intercepting touches from finger down until finger up, so
 * swipes stay inside this pager.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalInnerViewPager extends ViewPager {
    private int scrollHeight;//此viewpager内部滑动高度
    private int height;//与滑动高度比较的高度
    public boolean isParent=false;

    public HorizontalInnerViewPager(Context context) {
        super(context);
    }

    public HorizontalInnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

   @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
       // Both heights start at 0, so with neither setter called the condition holds whenever
       // isParent is true.
       if (scrollHeight>=height&& isParent){
           if (ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
               getParent().requestDisallowInterceptTouchEvent(true);
           }
           if (ev.getAction() == MotionEvent.ACTION_UP && getParent() != null) {
               getParent().requestDisallowInterceptTouchEvent(false);
           }
       }
        return super.dispatchTouchEvent(ev);
    }

    public void setHeigh(int height){
        this.height=height;
    }

    public void setSrcoll_heigh(int height){
        scrollHeight=height;
    }

    public void setIsParent(boolean isParent){
        this.isParent=isParent;
    }

}
