package com.cybedor.diver.util;

import android.view.View;

import com.cybedor.diver.bean.MenuItem;

/**
 * PopupList的菜单项选择监听器
 */
public interface ItemSelectListener {
    /**
     * 选择一个项目时调用
     *
     * @param it  被选中的MenuItem项
     * @param pos 被选中的项目位置
     */
    void onItemSelected(View view, MenuItem it, int pos);
}
