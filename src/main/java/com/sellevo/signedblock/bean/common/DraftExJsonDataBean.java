/*
 * Holds a draft contract's settings (location strings, contract file and name, signer list,
 * copied-user IDs, attachment file IDs, page count, ordering and type codes and an end date) and
 * moves them between Android components as a Parcelable. Callers build it with chained setters
 * from the no-arg constructor. writeToParcel fixes the field order, and both the protected Parcel
 * constructor and readFromParcel read the fields back in that same order. Any field added or moved
 * has to change in all three places, or every later field reads the wrong bytes.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellevo.signedblock.bean.ContractUserListBean;

import java.util.List;

public class DraftExJsonDataBean implements Parcelable {
    private String address;
    private String area;
    private String city;
    private String contractFileId;
    private String contractName;
    /**
     * Boxed Integer fields can hold null, and they cross the parcel through writeValue/readValue,
     * which write a type tag before the value. A null contractType therefore comes back as null,
     * and 3 comes back as Integer 3, rather than failing or turning into 0.
     */
    private Integer contractType;
    /**
     * Written with writeTypedList and rebuilt with ContractUserListBean.CREATOR, so each element's
     * own writeToParcel and CREATOR must agree for this list to round-trip.
     */
    private List<ContractUserListBean> contractUserList;
    private List<String> ccUserIdList;
    private List<String> enclosureFileIdList;
    private String country;
    private String latitude;
    private String longitude;
    private Integer pagesNum;
    private String province;
    private String sealingBodyId;
    private Integer signingOrder;
    private Integer type;
    private Integer userType;
    /**
     * Primitive long, so it can never be null; it is 0 until setEndDate is called and after
     * unparceling a bean whose end date was never set.
     */
    private long endDate;

    public String getAddress() {
        return address;
    }

    /**
     * Every setter returns this so calls can chain, e.g. new
     * DraftExJsonDataBean().setCity(c).setArea(a).setPagesNum(3).
     */
    public DraftExJsonDataBean setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getArea() {
        return area;
    }

    public DraftExJsonDataBean setArea(String area) {
        this.area = area;
        return this;
    }

    public String getCity() {
        return city;
    }

    public DraftExJsonDataBean setCity(String city) {
        this.city = city;
        return this;
    }

    public String getContractFileId() {
        return contractFileId;
    }

    public DraftExJsonDataBean setContractFileId(String contractFileId) {
        this.contractFileId = contractFileId;
        return this;
    }

    public String getContractName() {
        return contractName;
    }

    public DraftExJsonDataBean setContractName(String contractName) {
        this.contractName = contractName;
        return this;
    }

    public Integer getContractType() {
        return contractType;
    }

    public DraftExJsonDataBean setContractType(Integer contractType) {
        this.contractType = contractType;
        return this;
    }

    public List<ContractUserListBean> getContractUserList() {
        return contractUserList;
    }

    public DraftExJsonDataBean setContractUserList(List<ContractUserListBean> contractUserList) {
        this.contractUserList = contractUserList;
        return this;
    }

    public List<String> getCcUserIdList() {
        return ccUserIdList;
    }

    public DraftExJsonDataBean setCcUserIdList(List<String> ccUserIdList) {
        this.ccUserIdList = ccUserIdList;
        return this;
    }

    public List<String> getEnclosureFileIdList() {
        return enclosureFileIdList;
    }

    public DraftExJsonDataBean setEnclosureFileIdList(List<String> enclosureFileIdList) {
        this.enclosureFileIdList = enclosureFileIdList;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public DraftExJsonDataBean setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public DraftExJsonDataBean setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public DraftExJsonDataBean setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public Integer getPagesNum() {
        return pagesNum;
    }

    public DraftExJsonDataBean setPagesNum(Integer pagesNum) {
        this.pagesNum = pagesNum;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public DraftExJsonDataBean setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getSealingBodyId() {
        return sealingBodyId;
    }

    public DraftExJsonDataBean setSealingBodyId(String sealingBodyId) {
        this.sealingBodyId = sealingBodyId;
        return this;
    }

    public Integer getSigningOrder() {
        return signingOrder;
    }

    public DraftExJsonDataBean setSigningOrder(Integer signingOrder) {
        this.signingOrder = signingOrder;
        return this;
    }

    public Integer getType() {
        return type;
    }

    public DraftExJsonDataBean setType(Integer type) {
        this.type = type;
        return this;
    }

    public Integer getUserType() {
        return userType;
    }

    public DraftExJsonDataBean setUserType(Integer userType) {
        this.userType = userType;
        return this;
    }

    public long getEndDate() {
        return endDate;
    }

    public DraftExJsonDataBean setEndDate(long endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * Static accessor that returns the same CREATOR instance Android uses to rebuild this bean.
     */
    public static Parcelable.Creator<DraftExJsonDataBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The sequence of these writes is the parcel layout, and both readers mirror it call for
        // call. Swapping area and city here without swapping them in the readers would load the
        // area value into city and the city value into area.
        parcel.writeString(address);
        parcel.writeString(area);
        parcel.writeString(city);
        parcel.writeString(contractFileId);
        parcel.writeString(contractName);
        parcel.writeValue(contractType);
        // A null list is written as a count of -1, and createTypedArrayList returns null for it,
        // so null stays null. An empty list comes back as an empty ArrayList.
        parcel.writeTypedList(contractUserList);
        // String lists use writeStringList and are read with createStringArrayList, which gives
        // back a new ArrayList, or null if null was written.
        parcel.writeStringList(ccUserIdList);
        parcel.writeStringList(enclosureFileIdList);
        parcel.writeString(country);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeValue(pagesNum);
        parcel.writeString(province);
        parcel.writeString(sealingBodyId);
        parcel.writeValue(signingOrder);
        parcel.writeValue(type);
        parcel.writeValue(userType);
        parcel.writeLong(endDate);
    }

    /**
     * Refills an existing instance with the same reads, in the same order, as the protected
     * constructor, so the two bodies must be kept identical.
     */
    public void readFromParcel(Parcel parcel) {
        address = parcel.readString();
        area = parcel.readString();
        city = parcel.readString();
        contractFileId = parcel.readString();
        contractName = parcel.readString();
        contractType = (Integer) parcel.readValue(Integer.class.getClassLoader());
        contractUserList = parcel.createTypedArrayList(ContractUserListBean.CREATOR);
        ccUserIdList = parcel.createStringArrayList();
        enclosureFileIdList = parcel.createStringArrayList();
        country = parcel.readString();
        latitude = parcel.readString();
        longitude = parcel.readString();
        pagesNum = (Integer) parcel.readValue(Integer.class.getClassLoader());
        province = parcel.readString();
        sealingBodyId = parcel.readString();
        signingOrder = (Integer) parcel.readValue(Integer.class.getClassLoader());
        type = (Integer) parcel.readValue(Integer.class.getClassLoader());
        userType = (Integer) parcel.readValue(Integer.class.getClassLoader());
        endDate = parcel.readLong();
    }

    public static final Creator<DraftExJsonDataBean> CREATOR = new Creator<DraftExJsonDataBean>() {
        @Override
        public DraftExJsonDataBean createFromParcel(Parcel parcel) {
            // Delegates to the protected Parcel constructor, which does the field-by-field reads.
            return new DraftExJsonDataBean(parcel);
        }

        @Override
        public DraftExJsonDataBean[] newArray(int size) {
            return new DraftExJsonDataBean[size];
        }
    };

    /**
     * Leaves every reference field null and endDate 0 for building through the chained setters.
     */
    public DraftExJsonDataBean() {
    }

    protected DraftExJsonDataBean(Parcel parcel) {
        address = parcel.readString();
        area = parcel.readString();
        city = parcel.readString();
        contractFileId = parcel.readString();
        contractName = parcel.readString();
        contractType = (Integer) parcel.readValue(Integer.class.getClassLoader());
        contractUserList = parcel.createTypedArrayList(ContractUserListBean.CREATOR);
        ccUserIdList = parcel.createStringArrayList();
        enclosureFileIdList = parcel.createStringArrayList();
        country = parcel.readString();
        latitude = parcel.readString();
        longitude = parcel.readString();
        pagesNum = (Integer) parcel.readValue(Integer.class.getClassLoader());
        province = parcel.readString();
        sealingBodyId = parcel.readString();
        signingOrder = (Integer) parcel.readValue(Integer.class.getClassLoader());
        type = (Integer) parcel.readValue(Integer.class.getClassLoader());
        userType = (Integer) parcel.readValue(Integer.class.getClassLoader());
        endDate = parcel.readLong();
    }
}
