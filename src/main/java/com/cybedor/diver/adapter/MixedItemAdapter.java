/*
 * Adapts a list of QuestionBean and picks one of four row holders for each item; the holder builds
 * and binds the row. getView works out a view type from the item. It reuses a recycled cell only
 * when the cell's tagged holder is of the matching class; otherwise it makes a new holder and
 * cell. The chosen holder then binds the row through setPosition. Holders read the package-private
 * context and items fields.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.interf.ListItemHolder;

import java.util.List;

public class MixedItemAdapter extends BaseAdapter {
	Context context = null;
	List<QuestionBean> items = null;
	Boolean selectable = false;
	boolean highlight = false;

	SharedPreferences prefs;

	MixedItemAdapter self;

	public MixedItemAdapter(Context context, List<QuestionBean> items,
			Boolean selectable, boolean highlight, SharedPreferences prefs) {
		this.context = context;
		this.items = items;
		this.selectable = selectable;
		this.highlight = highlight;
		this.prefs = prefs;

		self = this;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Maps types 1 to 4 to holder classes. getView only produces those four values, so a holder is
	 * always created.
	 */
	private ListItemHolder createHolder(int viewType) {
		ListItemHolder holder = null;
		switch (viewType) {
		case 1:
			holder = new ActivityItemHolder(this);
			break;
		case 2:
			holder = new ImageCardHolder2(this);
			break;
		case 3:
			holder = new ActivityItemHolderAlt(this);
			break;
		case 4:
			holder = new ImagePairHolder(this);
			break;
		}
		return holder;
	}

	@Override
	public View getView(int i, View cell, ViewGroup parent) {
		QuestionBean item = items.get(i);
		// With no themeId, the type stays 1. Theme "2" gives 2. Otherwise question type "1" gives
		// 4, and an img with one element, e.g. "a.jpg" or "a," (trailing empties are dropped),
		// gives 3; several images such as "a,b" stay 1.
		int viewType = 1;

		// 根据主题、类型和图片数量选择条目布局
		if (!TextUtils.isEmpty(item.getThemeId())) {
			if (item.getThemeId().equals("2")) {
				viewType = 2;
			} else if (!TextUtils.isEmpty(item.getQuestionType())
					&& item.getQuestionType().equals("1")) {
				viewType = 4;
			} else if (!TextUtils.isEmpty(item.getImg())
					&& item.getImg().split(",").length == 1) {
				viewType = 3;
			}
		}

		ListItemHolder holder = null;
		if (cell == null) {
			holder = createHolder(viewType);
			cell = holder.getView();
			cell.setTag(holder);
		} else {
			// A recycled cell whose holder is of another class is thrown away and rebuilt, since
			// each holder class inflates its own layout.
			holder = (ListItemHolder) cell.getTag();
			switch (viewType) {
			case 1:
				if (!(holder instanceof ActivityItemHolder)) {
					holder = new ActivityItemHolder(this);
					cell = holder.getView();
					cell.setTag(holder);
				}
				break;
			case 2:
				if (!(holder instanceof ImageCardHolder2)) {
					holder = new ImageCardHolder2(this);
					cell = holder.getView();
					cell.setTag(holder);
				}
				break;
			case 3:
				if (!(holder instanceof ActivityItemHolderAlt)) {
					holder = new ActivityItemHolderAlt(this);
					cell = holder.getView();
					cell.setTag(holder);
				}
				break;
			case 4:
				if (!(holder instanceof ImagePairHolder)) {
					holder = new ImagePairHolder(this);
					cell = holder.getView();
					cell.setTag(holder);
				}
				break;
			}
		}

		if (null != holder) {
			holder.setPosition(i);
		}

		return cell;
	}
}
