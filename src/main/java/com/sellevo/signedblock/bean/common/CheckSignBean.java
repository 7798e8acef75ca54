package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of the blockchain check of a contract, passed on to the contract screens.
 */
public class CheckSignBean implements Parcelable {

    public CheckSignBean() {
    }

    protected CheckSignBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CheckSignBean> CREATOR = new Creator<CheckSignBean>() {
        @Override
        public CheckSignBean createFromParcel(Parcel source) {
            return new CheckSignBean(source);
        }

        @Override
        public CheckSignBean[] newArray(int size) {
            return new CheckSignBean[size];
        }
    };
}
