package com.cybedor.diver.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybedor.diver.activity.SelectBuddyActivity;

/**
 * Copies typed text into the item named by the EditText's position tag, then refreshes a tab of
 * the host activity when the host is the buddy picker.
 */
class ItemTextWatcher implements TextWatcher
{

	final EditableListAdapter adapter;
	private final EditHolder holder;

	ItemTextWatcher(EditableListAdapter adapter, EditHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// The tag is read when the text changes, so the current binding decides the item.
		int position = (Integer) holder.editText.getTag();
		if (position != -1)
		{
			if (adapter.editMode)
			{
				adapter.items.get(position).setEmail(s.toString());
			}
			else
			{
				adapter.items.get(position).setPhone(s.toString());
			}
		}
		// 保存表单上的数据，更新UI (the buddy picker's tabs; the partner invite screen has none)
		if (!(adapter.context instanceof SelectBuddyActivity))
		{
			return;
		}
		if (adapter.editMode)
		{
			((SelectBuddyActivity) adapter.context).secondTab.updateSelectedCount();
		}
		else
		{
			((SelectBuddyActivity) adapter.context).fifthTab.updateSelectedCount();
		}
	}
}
