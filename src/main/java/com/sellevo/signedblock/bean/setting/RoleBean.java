/*
 * A role id and name filled from the response, plus a picker flag; all three are written to and
 * read from a Parcel in one fixed order.
 */
package com.sellevo.signedblock.bean.setting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A company role (id and name); isSelected marks it in a picker. Parcelable, since pickers hand
 * the chosen roles back in an Intent.
 */
public class RoleBean implements Parcelable {
    private String id;
    private String roleName;
    public boolean isSelected;

    public RoleBean() {
    }

    /**
     * Reads id, then roleName, then one byte for isSelected; the order must match writeToParcel
     * exactly, or the values land in the wrong fields.
     */
    protected RoleBean(Parcel in) {
        id = in.readString();
        roleName = in.readString();
        isSelected = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public String getRoleName() {
        return roleName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(roleName);
        // The boolean travels as one byte: 1 for true and 0 for false, and the reader takes any
        // non-zero byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires CREATOR so the system can rebuild RoleBean objects and arrays from a
     * Parcel.
     */
    public static final Creator<RoleBean> CREATOR = new Creator<RoleBean>() {
        @Override
        public RoleBean createFromParcel(Parcel in) {
            return new RoleBean(in);
        }

        @Override
        public RoleBean[] newArray(int size) {
            return new RoleBean[size];
        }
    };
}
