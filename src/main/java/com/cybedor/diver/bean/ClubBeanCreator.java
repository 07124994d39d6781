/*
 * Rebuilds ClubBean objects from a Parcel for Android's Parcelable mechanism; createFromParcel and
 * newArray pass the work to typed helpers that read the fields and size the array.
 */
package com.cybedor.diver.bean;

import android.os.Parcel;
import android.os.Parcelable;

class ClubBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readClubBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newClubBeanArray(size);
    }

    public ClubBean readClubBean(Parcel source) {
        // The eight strings are read in a fixed order, from qq to remark, so the writer must use
        // this same order or values land in the wrong fields.
        ClubBean clubBean = new ClubBean();
        clubBean.qq = source.readString();
        clubBean.mail = source.readString();
        clubBean.tel = source.readString();
        clubBean.contacts = source.readString();
        clubBean.address = source.readString();
        clubBean.name = source.readString();
        clubBean.coverPhoto = source.readString();
        clubBean.remark = source.readString();
        return clubBean;
    }

    public ClubBean[] newClubBeanArray(int size) {
        return new ClubBean[size];
    }
}
