/*
 * Shows DivePartnerBean entries as rows with an input field, editing each partner's email when
 * editMode is true and phone otherwise. editMode is fixed in the constructor and picks both the
 * row layout and which bean field each row reads and writes. Typing flows back into the beans
 * through one ItemTextWatcher per row. That watcher finds its item through the position stored in
 * the EditText tag. selectedPosition, set by setSelectedPosition or FocusClickListener, decides
 * which row asks for focus on the next bind. Row deletions go through DeleteClickListener and are
 * reported to the optional OnItemRemovedListener.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DivePartnerBean;

import java.util.ArrayList;

public class EditableListAdapter extends BaseAdapter
{
	ArrayList<DivePartnerBean> items;
	Context context;
	
	boolean editMode = false;
	public boolean showEdit = false;
	/**
	 * -1 means no row is selected, since positions start at 0.
	 */
	int selectedPosition = -1;

	/**
	 * May stay null; DeleteClickListener checks it before calling it.
	 */
	OnItemRemovedListener listener;

	public EditableListAdapter(Context context, ArrayList<DivePartnerBean> items, boolean editMode)
	{
		this.context = context;
		this.items = items;
		this.editMode = editMode;
	}

	public void setSelectedPosition(int position)
	{
		this.selectedPosition = position;
		// The refresh rebinds every row, so the row at the new position requests focus and the
		// others clear it.
		super.notifyDataSetChanged();
	}

	public void setListener(OnItemRemovedListener listener)
	{
		this.listener = listener;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		EditHolder holder;
		// A new row gets its layout and its single text watcher only here, so a recycled row never
		// gains a second watcher.
		if (convertView == null)
		{
			// 加载外层的输入控件布局
			if (editMode)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_input2, parent, false);
			}
			else
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_input3, parent, false);
			}

			holder = new EditHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_tv_host);
			holder.editText = (EditText) convertView.findViewById(R.id.txt_item);
			holder.textView = (TextView) convertView.findViewById(R.id.name_item);
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.btn_remove);
			convertView.setTag(holder);
			// One watcher per row; it reads the bound position from the EditText tag.
			holder.editText.addTextChangedListener(new ItemTextWatcher(this, holder));
		}
		else
		{
			holder = (EditHolder) convertView.getTag();
		}
		// The tag must be set before any setText below, because setText fires the watcher, which
		// writes the text into the item named by this tag.
		holder.editText.setTag(position);
		// Only items whose initiate value is "3" get a delete handler. Other items get null, so a
		// recycled row does not keep a handler from its earlier item.
		if (items.get(position).getInitiate().equals("3"))
		{
			holder.imageView.setOnClickListener(new DeleteClickListener(this, position));
		}
		else
		{
			holder.imageView.setOnClickListener(null);
		}
		// 选择手机通讯录
		if (!editMode)
		{
			// The contact picker button is wired only in phone mode.
			holder.deleteButton.setOnClickListener(new PhoneNumClickListener(this, position));
		}
		// 刷新数据
		if (editMode)
		{
			holder.editText.setText(items.get(position).getEmail());
			holder.textView.setText(context.getString(R.string.email));
		}
		else
		{
			holder.editText.setText(items.get(position).getPhone());
			holder.textView.setText(context.getString(R.string.phone));
		}

		// 处理焦点改变的事件
		holder.editText.setOnClickListener(new FocusClickListener(this, position));
		// The row's single watcher fires on later setText calls and on typing.
		// 为当前点击的EditText设置焦点并将数据显示到UI界面
		if (selectedPosition == position)
		{
			holder.editText.requestFocus();
		}
		else
		{
			holder.editText.clearFocus();
		}
		if (editMode)
		{
			holder.editText.setText(items.get(position).getEmail());
		}
		else
		{
			holder.editText.setText(items.get(position).getPhone());
		}
		return convertView;
	}
}
