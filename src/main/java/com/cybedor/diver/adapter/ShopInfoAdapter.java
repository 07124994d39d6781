package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ShopInfo;

import java.util.ArrayList;

/**
 * The shop's equipment rows: each row's price, phone and address fields are filled from its
 * ShopInfo, and what is typed in them is kept there, so what a row holds is shown again when the
 * list is refreshed.
 */
public class ShopInfoAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<ShopInfo> shopInfos;

	public ShopInfoAdapter(Context context, ArrayList<ShopInfo> shopInfos) {
		this.context = context;
		this.shopInfos = shopInfos;
	}

	@Override
	public int getCount() {
		return shopInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return shopInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_shop_info, parent, false);
		if (convertView == null) {
			for (int field : FIELDS) {
				((EditText) row.findViewById(field)).addTextChangedListener(new FieldWatcher(row, field));
			}
		}
		ShopInfo shopInfo = shopInfos.get(position);
		// Tagged before the fields are filled: their watchers keep what is typed in this ShopInfo.
		row.setTag(shopInfo);
		((EditText) row.findViewById(R.id.equip_item_price_edit_text)).setText(shopInfo.getPrice());
		((EditText) row.findViewById(R.id.equip_item_phone_edit_text)).setText(shopInfo.getPhone());
		((EditText) row.findViewById(R.id.equip_item_address_edit_text)).setText(shopInfo.getAddress());
		return row;
	}

	private static final int[] FIELDS = {R.id.equip_item_price_edit_text,
			R.id.equip_item_phone_edit_text, R.id.equip_item_address_edit_text};

	/** Keeps what is typed in one of a row's fields in the ShopInfo the row shows now. */
	private static class FieldWatcher implements TextWatcher {
		private final View row;
		private final int field;

		FieldWatcher(View row, int field) {
			this.row = row;
			this.field = field;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			ShopInfo shopInfo = (ShopInfo) row.getTag();
			if (field == R.id.equip_item_price_edit_text) {
				shopInfo.setPrice(s.toString());
			} else if (field == R.id.equip_item_phone_edit_text) {
				shopInfo.setPhone(s.toString());
			} else {
				shopInfo.setAddress(s.toString());
			}
		}
	}
}
