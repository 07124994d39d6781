/*
 * Holds the views of one single-choice row, kept in the row's tag by CheckableListAdapter so
 * recycled rows skip view lookups.
 */
package com.cybedor.diver.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

public class CheckableViewHolder {

	final CheckableListAdapter adapter;
	
	/** 主数据项复选框 **/
	protected CheckBox primaryCheck;
	/** 次数据项复选框 **/
	protected CheckBox secondaryCheck;
	/** 选中标记图标 **/
	protected ImageView selectedIcon;
	
	protected CheckableViewHolder(CheckableListAdapter adapter) {
		this.adapter = adapter;
	}
	
}
