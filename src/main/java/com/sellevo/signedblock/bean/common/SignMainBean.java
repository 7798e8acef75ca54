/*
 * Describes a party the user can sign as: an id, name, kind and logo, plus a selection flag for
 * picking one in a list. A negotiation sealing id can be attached later. Being Parcelable, a
 * chosen party moves between screens with its selection flag.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A signing party the user can act for: the user himself or one of his organisations. The
 * Parcel constructor reads the fields in the order writeToParcel writes them.
 */
public class SignMainBean implements Parcelable {
    public String id;
    public String name;
    public int type;            //1 个人 2 机构
    public String logoUrl;
    /**
     * isSelected is public, has a setter and no getter, so readers use the field directly. It is
     * written to the parcel as one byte: 1 for true, 0 for false, and any non-zero byte reads back
     * as true.
     */
    public boolean isSelected;
    /**
     * userType and government have getters and no setters. Within this class only the Parcel
     * constructor assigns them, and they are 0 on a bean built empty.
     */
    private int userType;
    private int government;
    private String negotiationSealingId;

    public SignMainBean() {
    }

    protected SignMainBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readInt();
        logoUrl = in.readString();
        isSelected = in.readByte() != 0;
        userType = in.readInt();
        government = in.readInt();
        negotiationSealingId = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getUserType() {
        return userType;
    }

    public int getGovernment() {
        return government;
    }

    public String getNegotiationSealingId() {
        return negotiationSealingId;
    }

    /**
     * negotiationSealingId is the last value in the parcel. A new field should be written after it
     * and read after it at the same spot.
     */
    public void setNegotiationSealingId(String negotiationSealingId) {
        this.negotiationSealingId = negotiationSealingId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(logoUrl);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(userType);
        dest.writeInt(government);
        dest.writeString(negotiationSealingId);
    }

    public static final Creator<SignMainBean> CREATOR = new Creator<SignMainBean>() {
        @Override
        public SignMainBean createFromParcel(Parcel source) {
            return new SignMainBean(source);
        }

        @Override
        public SignMainBean[] newArray(int size) {
            return new SignMainBean[size];
        }
    };
}
