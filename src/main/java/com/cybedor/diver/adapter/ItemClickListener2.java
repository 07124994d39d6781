/*
 * Callback that receives the clicked view and the position of its item.
 */
package com.cybedor.diver.adapter;

import android.view.View;

/**
 * item点击事件
 */
public interface ItemClickListener2 {
	public void onItemClick(View view, int postion);
}
