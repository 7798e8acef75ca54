/*
 * Holds one party's name, mobile and user id, fixed at construction since there are no setters.
 * Being Parcelable lets lists of parties travel between screens.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One party of a contract as the sign settings list it: a signatory or a person copied in. The
 * Parcel constructor reads the fields in the order writeToParcel writes them.
 */
public class MainPartViewBean implements Parcelable {
    private String name;
    private String mobile;
    private String userId;

    /**
     * None of the three values is checked, so any may be null. writeString carries a null through
     * the parcel unchanged.
     */
    public MainPartViewBean(String name, String mobile, String userId) {
        this.name = name;
        this.mobile = mobile;
        this.userId = userId;
    }

    /**
     * When a field is added, it must go at the same position in both this constructor and
     * writeToParcel. Otherwise every later field shifts: for example, mobile would be read into
     * userId.
     */
    protected MainPartViewBean(Parcel in) {
        name = in.readString();
        mobile = in.readString();
        userId = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(userId);
    }

    public static final Creator<MainPartViewBean> CREATOR = new Creator<MainPartViewBean>() {
        @Override
        public MainPartViewBean createFromParcel(Parcel source) {
            return new MainPartViewBean(source);
        }

        @Override
        public MainPartViewBean[] newArray(int size) {
            return new MainPartViewBean[size];
        }
    };
}
