/*
 * Rebuilds DiverShopBean instances from a Parcel for the bean's static CREATOR, reading the fields
 * in the order writeToParcel wrote them.
 */
package com.cybedor.diver.bean;

import android.os.Parcel;
import android.os.Parcelable;

class DiverShopBeanCreator implements Parcelable.Creator<DiverShopBean> {

	@Override
	public DiverShopBean createFromParcel(Parcel in) {
		return readFromParcel(in);
	}

	@Override
	public DiverShopBean[] newArray(int size) {
		return createShopArray(size);
	}

	/**
	 * Assigns the package-private fields directly, which works only because this class shares the
	 * bean's package.
	 */
	public DiverShopBean readFromParcel(Parcel in) {
		DiverShopBean shop = new DiverShopBean();
		shop.id = in.readString();
		shop.seq = in.readString();
		shop.name = in.readString();
		shop.coverPhoto = in.readString();
		shop.continent = in.readString();
		shop.country = in.readString();
		shop.city = in.readString();
		shop.remark = in.readString();
		shop.level = in.readInt();
		shop.status = in.readString();
		return shop;
	}

	public DiverShopBean[] createShopArray(int size) {
		return new DiverShopBean[size];
	}

}
