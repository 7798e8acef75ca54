package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One seal placement sent with a signing request (sealingLocations). It travels between screens
 * as a Parcelable list; fields are added as the screens that fill it come into the build.
 */
public class SealInfoBean implements Parcelable {

    public SealInfoBean() {
    }

    protected SealInfoBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SealInfoBean> CREATOR = new Creator<SealInfoBean>() {
        @Override
        public SealInfoBean createFromParcel(Parcel source) {
            return new SealInfoBean(source);
        }

        @Override
        public SealInfoBean[] newArray(int size) {
            return new SealInfoBean[size];
        }
    };
}
