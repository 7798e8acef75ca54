/*
 * Carries what is needed to submit a contract for signing: names, file ids, signers, copy
 * recipients, location data and seal placements. It is Parcelable so it can be passed between
 * Android components. writeToParcel writes every field in one fixed order, and both the protected
 * Parcel constructor and readFromParcel read the fields back in that same order. Instances come
 * from the full constructor, from the empty constructor followed by chained setters that each
 * return this, or from CREATOR when unparcelling. All fields are also public, so direct assignment
 * and the setters change the same state.
 */
package com.sellevo.signedblock.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SealInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SignCommitBody implements Parcelable {
    /**
     * No field has an initial value, so strings and lists start null and ints start 0 until a
     * constructor, setter or parcel read fills them.
     */
    public String contractName;
    public String fileName;//文件名（带后缀名）
    public String draftId; // 草稿id
    public String endDate; //合同有效期
    public String contractFileId; // 合同附件id
    /**
     * Both id lists are written with writeStringList and read back with createStringArrayList,
     * which builds a new ArrayList (or null). The unparcelled copy therefore never shares the
     * sender's list.
     */
    public List<String> enclosureFileIdList; //合同附件id列表
    public List<String> ccUserIdList; //合同抄送人id列表

    public String companyId;
    public int type; //模版类型
    public int contractType;
    public String sealingBodyId;
    public String companyName;
    public int signingOrder;
    public int pagesNum;
    /**
     * The element type must be Parcelable because writeTypedList requires it. On read, the list is
     * rebuilt with MainPartViewBean.CREATOR.
     */
    public List<MainPartViewBean> contractUserList;


    /**
     * The location parts are kept as strings, so coordinates pass through unparsed and no numeric
     * range check happens here.
     */
    public String longitude;
    public String latitude;
    public String country;
    public String province;

    public String city;
    public String area;
    public String address;
    public int userType;
    /**
     * Declared as ArrayList, which matches what createTypedArrayList returns, so the read needs no
     * cast.
     */
    public ArrayList<SealInfoBean> sealingLocations;
    public String comments;

    public String sealId;//印章Id

    /**
     * Takes all 26 values in the same order as the fields are declared and stores each one as
     * given. Lists are kept by reference, so later changes by the caller show up in this body.
     * Many neighbouring parameters are Strings, so mixing two of them up compiles silently.
     */
    public SignCommitBody(String contractName, String fileName, String draftId, String endDate, String contractFileId, List<String> enclosureFileIdList, List<String> ccUserIdList, String companyId, int type, int contractType, String sealingBodyId, String companyName, int signingOrder, int pagesNum, List<MainPartViewBean> contractUserList, String longitude, String latitude, String country, String province, String city, String area, String address, int userType, ArrayList<SealInfoBean> sealingLocations, String comments,String sealId) {
        this.contractName = contractName;
        this.fileName = fileName;
        this.draftId = draftId;
        this.endDate = endDate;
        this.contractFileId = contractFileId;
        this.enclosureFileIdList = enclosureFileIdList;
        this.ccUserIdList = ccUserIdList;
        this.companyId = companyId;
        this.type = type;
        this.contractType = contractType;
        this.sealingBodyId = sealingBodyId;
        this.companyName = companyName;
        this.signingOrder = signingOrder;
        this.pagesNum = pagesNum;
        this.contractUserList = contractUserList;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
        this.userType = userType;
        this.sealingLocations = sealingLocations;
        this.comments = comments;
        this.sealId = sealId;
    }

    public String getSealId() {
        return sealId;
    }

    /**
     * Returns this so calls can be chained, as all the other setters here also do.
     */
    public SignCommitBody setSealId(String sealId) {
        this.sealId = sealId;
        return this;
    }

    /**
     * Leaves every field null or 0. writeToParcel still works on such an instance, because each
     * write it calls accepts a null string or a null list.
     */
    public SignCommitBody() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractName);
        dest.writeString(this.fileName);
        dest.writeString(this.draftId);
        dest.writeString(this.endDate);
        dest.writeString(this.contractFileId);
        // A null list is written as a marker and comes back as null, so an unset list survives the
        // round trip as null rather than as an empty list.
        dest.writeStringList(this.enclosureFileIdList);
        dest.writeStringList(this.ccUserIdList);
        dest.writeString(this.companyId);
        dest.writeInt(this.type);
        dest.writeInt(this.contractType);
        dest.writeString(this.sealingBodyId);
        dest.writeString(this.companyName);
        dest.writeInt(this.signingOrder);
        dest.writeInt(this.pagesNum);
        // Each element writes itself through its own writeToParcel. Null elements are allowed and
        // come back as null.
        dest.writeTypedList(this.contractUserList);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.address);
        dest.writeInt(this.userType);
        dest.writeTypedList(this.sealingLocations);
        dest.writeString(this.comments);
        dest.writeString(this.sealId);
    }

    /**
     * Refills this existing instance from a Parcel in the same order as the Parcel constructor
     * below. The two method bodies are duplicates and must change together. The parcel's read
     * position must already sit at the start of this body's data.
     */
    public void readFromParcel(Parcel source) {
        this.contractName = source.readString();
        this.fileName = source.readString();
        this.draftId = source.readString();
        this.endDate = source.readString();
        this.contractFileId = source.readString();
        // Lists are replaced, not merged, so whatever this instance held before is dropped.
        this.enclosureFileIdList = source.createStringArrayList();
        this.ccUserIdList = source.createStringArrayList();
        this.companyId = source.readString();
        this.type = source.readInt();
        this.contractType = source.readInt();
        this.sealingBodyId = source.readString();
        this.companyName = source.readString();
        this.signingOrder = source.readInt();
        this.pagesNum = source.readInt();
        // Reading needs the element type's CREATOR, because the parcel records no class names for
        // typed lists.
        this.contractUserList = source.createTypedArrayList(MainPartViewBean.CREATOR);
        this.longitude = source.readString();
        this.latitude = source.readString();
        this.country = source.readString();
        this.province = source.readString();
        this.city = source.readString();
        this.area = source.readString();
        this.address = source.readString();
        this.userType = source.readInt();
        this.sealingLocations = source.createTypedArrayList(SealInfoBean.CREATOR);
        this.comments = source.readString();
        this.sealId = source.readString();
    }

    /**
     * Called by CREATOR to build a new instance. It reads the fields in exactly the order that
     * writeToParcel wrote them.
     */
    protected SignCommitBody(Parcel in) {
        this.contractName = in.readString();
        this.fileName = in.readString();
        this.draftId = in.readString();
        this.endDate = in.readString();
        this.contractFileId = in.readString();
        this.enclosureFileIdList = in.createStringArrayList();
        this.ccUserIdList = in.createStringArrayList();
        this.companyId = in.readString();
        this.type = in.readInt();
        this.contractType = in.readInt();
        this.sealingBodyId = in.readString();
        this.companyName = in.readString();
        this.signingOrder = in.readInt();
        this.pagesNum = in.readInt();
        this.contractUserList = in.createTypedArrayList(MainPartViewBean.CREATOR);
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.userType = in.readInt();
        this.sealingLocations = in.createTypedArrayList(SealInfoBean.CREATOR);
        this.comments = in.readString();
        this.sealId = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel this type, so the field
     * must keep that name.
     */
    public static final Creator<SignCommitBody> CREATOR = new Creator<SignCommitBody>() {
        @Override
        public SignCommitBody createFromParcel(Parcel source) {
            return new SignCommitBody(source);
        }

        @Override
        public SignCommitBody[] newArray(int size) {
            return new SignCommitBody[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public SignCommitBody setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getComments() {
        return comments;
    }

    public SignCommitBody setComments(String comments) {
        this.comments = comments;
        return this;
    }

    public String getContractName() {
        return contractName;
    }

    public SignCommitBody setContractName(String contractName) {
        this.contractName = contractName;
        return this;
    }

    public String getDraftId() {
        return draftId;
    }

    public SignCommitBody setDraftId(String draftId) {
        this.draftId = draftId;
        return this;
    }

    public String getEndDate() {
        return endDate;
    }

    public SignCommitBody setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public String getContractFileId() {
        return contractFileId;
    }

    public SignCommitBody setContractFileId(String contractFileId) {
        this.contractFileId = contractFileId;
        return this;
    }

    public List<String> getEnclosureFileIdList() {
        return enclosureFileIdList;
    }

    public SignCommitBody setEnclosureFileIdList(List<String> enclosureFileIdList) {
        this.enclosureFileIdList = enclosureFileIdList;
        return this;
    }

    public List<String> getCcUserIdList() {
        return ccUserIdList;
    }

    public SignCommitBody setCcUserIdList(List<String> ccUserIdList) {
        this.ccUserIdList = ccUserIdList;
        return this;
    }

    public String getCompanyId() {
        return companyId;
    }

    public SignCommitBody setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public int getType() {
        return type;
    }

    public SignCommitBody setType(int type) {
        this.type = type;
        return this;
    }

    public int getContractType() {
        return contractType;
    }

    public SignCommitBody setContractType(int contractType) {
        this.contractType = contractType;
        return this;
    }

    public String getSealingBodyId() {
        return sealingBodyId;
    }

    public SignCommitBody setSealingBodyId(String sealingBodyId) {
        this.sealingBodyId = sealingBodyId;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public SignCommitBody setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public int getSigningOrder() {
        return signingOrder;
    }

    public SignCommitBody setSigningOrder(int signingOrder) {
        this.signingOrder = signingOrder;
        return this;
    }

    public int getPagesNum() {
        return pagesNum;
    }

    public SignCommitBody setPagesNum(int pagesNum) {
        this.pagesNum = pagesNum;
        return this;
    }

    public List<MainPartViewBean> getContractUserList() {
        return contractUserList;
    }

    public SignCommitBody setContractUserList(List<MainPartViewBean> contractUserList) {
        this.contractUserList = contractUserList;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public SignCommitBody setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public SignCommitBody setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public SignCommitBody setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public SignCommitBody setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public SignCommitBody setCity(String city) {
        this.city = city;
        return this;
    }

    public String getArea() {
        return area;
    }

    public SignCommitBody setArea(String area) {
        this.area = area;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public SignCommitBody setAddress(String address) {
        this.address = address;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public SignCommitBody setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    /**
     * Returns the stored list itself, so edits made through it change what writeToParcel will
     * send.
     */
    public ArrayList<SealInfoBean> getSealingLocations() {
        return sealingLocations;
    }

    public SignCommitBody setSealingLocations(ArrayList<SealInfoBean> sealingLocations) {
        this.sealingLocations = sealingLocations;
        return this;
    }

    /**
     * Bean-style accessor for the static CREATOR; it returns the same object as the field.
     */
    public static Creator<SignCommitBody> getCREATOR() {
        return CREATOR;
    }
}
