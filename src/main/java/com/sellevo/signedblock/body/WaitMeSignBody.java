/*
 * Carries a contract id, an int handling code, a reason, a company id, the user's location parts,
 * seal placements, a seal id and the kind of contract user. It is Parcelable: writeToParcel fixes
 * a field order that both the Parcel constructor and readFromParcel read back. There is no empty
 * constructor, so instances come only from the 14-argument constructor or from CREATOR.
 */
package com.sellevo.signedblock.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellevo.signedblock.bean.common.SealInfoBean;

import java.util.List;

public class WaitMeSignBody implements Parcelable {
    public String contractId;
    /**
     * A plain int with no range check here, so whatever the caller passes is parcelled as is.
     */
    public int handleSealing;
    public String reason;
    public String companyId;

    public String longitude;
    public String latitude;
    public String country;
    public String province;

    public String city;
    public String area;
    public String address;
    /**
     * Declared as List, but on read it is rebuilt as the ArrayList that createTypedArrayList
     * returns. A null list stays null after a round trip.
     */
    public List<SealInfoBean> sealingLocations;
    public String sealId;//印章Id
    public int contractUserType;//0：主体 1：抄送人

    /**
     * Stores every argument as given and keeps the list by reference. The nine adjacent String
     * parameters, from reason through address, can be swapped without a compile error.
     */
    public WaitMeSignBody(String contractId, int handleSealing, String reason, String companyId, String longitude, String latitude, String country, String province, String city, String area, String address, List<SealInfoBean> sealingLocations, String sealId, int contractUserType) {
        this.contractId = contractId;
        this.handleSealing = handleSealing;
        this.reason = reason;
        this.companyId = companyId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
        this.sealingLocations = sealingLocations;
        this.sealId = sealId;
        this.contractUserType = contractUserType;
    }

    /**
     * Refills this instance in the same order as the Parcel constructor and writeToParcel. It
     * replaces the list rather than merging into it.
     */
    public void readFromParcel(Parcel source) {
        this.contractId = source.readString();
        this.handleSealing = source.readInt();
        this.reason = source.readString();
        this.companyId = source.readString();
        this.longitude = source.readString();
        this.latitude = source.readString();
        this.country = source.readString();
        this.province = source.readString();
        this.city = source.readString();
        this.area = source.readString();
        this.address = source.readString();
        this.sealingLocations = source.createTypedArrayList(SealInfoBean.CREATOR);
        this.sealId = source.readString();
        this.contractUserType = source.readInt();
    }
    /**
     * Called by CREATOR. Each read must match the write at the same position in writeToParcel.
     */
    protected WaitMeSignBody(Parcel in) {
        this.contractId = in.readString();
        this.handleSealing = in.readInt();
        this.reason = in.readString();
        this.companyId = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.sealingLocations = in.createTypedArrayList(SealInfoBean.CREATOR);
        this.sealId = in.readString();
        this.contractUserType = in.readInt();
    }

    /**
     * This must stay a public static field named CREATOR so that Android can unparcel this type.
     */
    public static final Creator<WaitMeSignBody> CREATOR = new Creator<WaitMeSignBody>() {
        @Override
        public WaitMeSignBody createFromParcel(Parcel source) {
            return new WaitMeSignBody(source);
        }

        @Override
        public WaitMeSignBody[] newArray(int size) {
            return new WaitMeSignBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractId);
        dest.writeInt(this.handleSealing);
        dest.writeString(this.reason);
        dest.writeString(this.companyId);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.address);
        dest.writeTypedList(this.sealingLocations);
        dest.writeString(this.sealId);
        dest.writeInt(this.contractUserType);
    }
}
