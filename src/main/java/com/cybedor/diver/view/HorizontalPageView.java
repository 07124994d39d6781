/*
 * Turns a HorizontalScrollView into a pager of fixed-width pages held in a LinearLayout, which
 * must be its first child. Pages are added through insertPage, which fetches that container on
 * first use. scrollOffset is the left edge of the current page; on finger up the drag distance
 * from it decides whether to move one page forward, one back, or snap back, and scrollOffset
 * follows the move.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.cybedor.diver.util.DensityUtil;

public class HorizontalPageView extends HorizontalScrollView {

    /**
     * 翻页的滑动距离阈值
     */
    private int flingThreshold = 200;

    /**
     * 每页的宽度
     */
    private int pageWidth;

    /**
     * pager的容器视图
     */
    private LinearLayout pageContainer;

    /**
     * 是否已经获取了页面容器
     */
    private boolean laidOut;

    /**
     * 滚动总偏移量
     */
    private int scrollOffset;

    /**
     * 总页面数
     */
    private int pageCount;

    public HorizontalPageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 计算每页的宽度
        pageWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels
                - DensityUtil.dip2px(context, 50.0F);
    }

    /**
     * 相对当前页平滑滚动
     *
     * @param offset 相对当前页的偏移像素
     */
    private void scrollByPage(int offset) {
        // Uses scrollOffset as it is before the caller adds the page width, so callers must call
        // this first and update the offset after.
        smoothScrollTo(scrollOffset + offset, 0);
    }

    /**
     * 获得相对当前页的滚动偏移量
     *
     * @return 基础偏移量
     */
    private int getBaseScrollX() {
        return getScrollX() - scrollOffset;
    }

    /**
     * 移除所有页面
     */
    public void removePages() {
        // With no pages this does nothing. Otherwise the view goes back to the first page's edge,
        // where the pages added next start.
        if (pageCount > 0) {
            pageContainer.removeAllViews();
            pageCount = 0;
            scrollOffset = 0;
            scrollTo(0, 0);
        }
    }

    /**
     * 添加一个新的页面视图到最后
     *
     * @param view 新的页面视图
     */
    public void addPage(View view) {
        insertPage(view, -1);
    }

    /**
     * 插入页面到指定的位置
     *
     * @param view      页面视图
     * @param afterPage 插入的位置，-1表示添加到最后
     */
    public void insertPage(View view, int afterPage) {
        if (!laidOut) {
            // Child 0 is cast to LinearLayout on the first insert only; later inserts reuse it.
            pageContainer = (LinearLayout) getChildAt(0);
            laidOut = true;
        }

        LinearLayout.LayoutParams initParams = new LinearLayout.LayoutParams(pageWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (afterPage == -1) {
            pageContainer.addView(view, initParams);
        } else {
            // afterPage goes to addView as the child index, so the new page lands at that index
            // and pages from there on shift right.
            pageContainer.addView(view, afterPage, initParams);
        }
        pageCount++;
    }

    /**
     * 获取页面数量
     *
     * @return 页面数量
     */
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                int baseScrollX = getBaseScrollX();
                // With pageWidth 930 and scrollOffset 930, a release at scrollX 1200 gives 270,
                // past the 200 threshold, so the view moves to 1860; a release at 1000 gives 70
                // and snaps back to 930.
                if (baseScrollX > flingThreshold) {
                    scrollByPage(pageWidth);
                    scrollOffset += pageWidth;
                } else if (baseScrollX > 0) {
                    scrollByPage(0);
                } else if (baseScrollX > -flingThreshold) {
                    scrollByPage(0);
                } else {
                    scrollByPage(-pageWidth);
                    scrollOffset -= pageWidth;
                }
                // Finger up is consumed here, so HorizontalScrollView's own fling on release does
                // not run.
                handled = true;
                break;
            default:
                // Down and move go to HorizontalScrollView, so the content follows the finger
                // during the drag.
                handled = super.onTouchEvent(ev);
                break;
        }

        return handled;
    }
}
