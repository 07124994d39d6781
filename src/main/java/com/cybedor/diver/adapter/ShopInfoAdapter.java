package com.cybedor.diver.adapter;

import android.content.Context;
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
 * ShopInfo, so what a row holds is shown again when the list is refreshed.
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
		ShopInfo shopInfo = shopInfos.get(position);
		((EditText) row.findViewById(R.id.equip_item_price_edit_text)).setText(shopInfo.getPrice());
		((EditText) row.findViewById(R.id.equip_item_phone_edit_text)).setText(shopInfo.getPhone());
		((EditText) row.findViewById(R.id.equip_item_address_edit_text)).setText(shopInfo.getAddress());
		return row;
	}
}
