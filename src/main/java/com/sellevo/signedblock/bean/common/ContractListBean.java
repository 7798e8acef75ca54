/*
 * Represents one row of a contract list: ids, names, status codes, times, URLs, extra JSON text,
 * and user and approval details. Its identity is contractId alone, which both equals and hashCode
 * use, so two rows with the same id count as the same contract in sets and maps whatever their
 * other fields hold. It is Parcelable: writeToParcel writes twenty-two fields in a fixed order,
 * and the Parcel constructor and readFromParcel read them back in exactly that order with matching
 * types. Those three methods must therefore be changed together. Setters return this for chaining.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ContractListBean implements Parcelable {
    private String contractId;
    private String contractName;
    private int contractStatus;
    private String createTime;
    private String sendName;
    private String signName;
    private String contractUrl;
    private String exJson;
    private int userSignStatus;
    private int contractType;
    private String contractFileName;
    private String comments;
    private int contractUserType;
    private int messageType;
    private String contractUserId;
    private String mainId;
    private int type;

    /**
     * queryType, status, approvalId, userType and companyId are public and also have chained
     * accessors, so they can be changed without going through a setter.
     */
    public int queryType;

    public int status;

    public String approvalId;
    public int userType;
    public String companyId;

    public int getMessageType() {
        return messageType;
    }

    public ContractListBean setMessageType(int messageType) {
        this.messageType = messageType;
        return this;
    }

    public String getContractUserId() {
        return contractUserId;
    }

    public ContractListBean setContractUserId(String contractUserId) {
        this.contractUserId = contractUserId;
        return this;
    }

    public String getCompanyId() {
        return companyId;
    }

    public ContractListBean setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public int getContractUserType() {
        return contractUserType;
    }

    public ContractListBean setContractUserType(int contractUserType) {
        this.contractUserType = contractUserType;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public ContractListBean setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public ContractListBean setApprovalId(String approvalId) {
        this.approvalId = approvalId;
        return this;
    }

    public String getComments() {
        return comments;
    }

    public ContractListBean setComments(String comments) {
        this.comments = comments;
        return this;
    }

    public String getContractFileName() {
        return contractFileName;
    }

    public ContractListBean setContractFileName(String contractFileName) {
        this.contractFileName = contractFileName;
        return this;
    }

    public int getUserSignStatus() {
        return userSignStatus;
    }

    public ContractListBean setUserSignStatus(int userSignStatus) {
        this.userSignStatus = userSignStatus;
        return this;
    }

    public String getContractId() {
        return contractId;
    }

    public ContractListBean setContractId(String contractId) {
        this.contractId = contractId;
        return this;
    }

    public String getContractName() {
        return contractName;
    }

    public ContractListBean setContractName(String contractName) {
        this.contractName = contractName;
        return this;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public ContractListBean setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ContractListBean setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getSendName() {
        return sendName;
    }

    public ContractListBean setSendName(String sendName) {
        this.sendName = sendName;
        return this;
    }

    public String getSignName() {
        return signName;
    }

    public ContractListBean setSignName(String signName) {
        this.signName = signName;
        return this;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public ContractListBean setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
        return this;
    }

    public String getExJson() {
        return exJson;
    }

    public ContractListBean setExJson(String exJson) {
        this.exJson = exJson;
        return this;
    }

    public String getMainId() {
        return mainId;
    }

    public ContractListBean setMainId(String mainId) {
        this.mainId = mainId;
        return this;
    }

    public int getType() {
        return type;
    }

    public ContractListBean setType(int type) {
        this.type = type;
        return this;
    }

    public int getContractType() {
        return contractType;
    }

    public ContractListBean setContractType(int contractType) {
        this.contractType = contractType;
        return this;
    }

    public int getQueryType() {
        return queryType;
    }

    public ContractListBean setQueryType(int queryType) {
        this.queryType = queryType;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public ContractListBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Static accessor for CREATOR, the same instance the Parcelable API reads.
     */
    public static Parcelable.Creator<ContractListBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * No-argument constructor; every field starts at null or 0 until it is set.
     */
    public ContractListBean() {
    }

    /**
     * Compares only contractId. The classes must match exactly, so a subclass instance never
     * equals a ContractListBean. Two beans whose contractId is null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContractListBean that = (ContractListBean) o;
        return Objects.equals(contractId, that.contractId);
    }

    /**
     * Objects.hash wraps contractId in a one-element array, so a null id hashes to 31. Changing
     * contractId after the bean is placed in a hash-based set or map moves it to a different
     * bucket, so set the id before insertion.
     */
    @Override
    public int hashCode() {
        return Objects.hash(contractId);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractId);
        dest.writeString(this.contractName);
        // contractStatus is written with writeValue, which boxes it and adds a type tag, unlike
        // the writeInt used for the other int fields. Both readers must use readValue at this
        // position, or every later field shifts.
        dest.writeValue(this.contractStatus);
        dest.writeString(this.createTime);
        dest.writeString(this.sendName);
        dest.writeString(this.signName);
        dest.writeString(this.contractUrl);
        dest.writeString(this.exJson);
        // From here on, the sequence must mirror the reads in readFromParcel and the Parcel
        // constructor, field for field.
        dest.writeInt(this.userSignStatus);
        dest.writeInt(this.contractType);
        dest.writeString(this.contractFileName);
        dest.writeString(this.comments);
        dest.writeInt(this.contractUserType);
        dest.writeInt(this.messageType);
        dest.writeString(this.contractUserId);
        dest.writeString(this.mainId);
        dest.writeInt(this.type);
        dest.writeInt(this.queryType);
        dest.writeInt(this.status);
        dest.writeString(this.approvalId);
        dest.writeInt(this.userType);
        dest.writeString(this.companyId);
    }

    /**
     * Fills an existing instance from a Parcel, in the same order as the constructor below.
     * CREATOR does not call it; CREATOR builds new objects through that constructor.
     */
    public void readFromParcel(Parcel source) {
        this.contractId = source.readString();
        this.contractName = source.readString();
        // readValue returns an Integer, which the cast unboxes. Because writeToParcel always
        // writes a boxed int here, the value read back is non-null as long as both sides keep this
        // order.
        this.contractStatus = (int) source.readValue(Integer.class.getClassLoader());
        this.createTime = source.readString();
        this.sendName = source.readString();
        this.signName = source.readString();
        this.contractUrl = source.readString();
        this.exJson = source.readString();
        this.userSignStatus = source.readInt();
        this.contractType = source.readInt();
        this.contractFileName = source.readString();
        this.comments = source.readString();
        this.contractUserType = source.readInt();
        this.messageType = source.readInt();
        this.contractUserId = source.readString();
        this.mainId = source.readString();
        this.type = source.readInt();
        this.queryType = source.readInt();
        this.status = source.readInt();
        this.approvalId = source.readString();
        this.userType = source.readInt();
        this.companyId = source.readString();
    }

    /**
     * Used by CREATOR.createFromParcel. It duplicates readFromParcel field for field, so a field
     * added to writeToParcel must be added both here and there, in the same position.
     */
    protected ContractListBean(Parcel in) {
        this.contractId = in.readString();
        this.contractName = in.readString();
        this.contractStatus = (int) in.readValue(Integer.class.getClassLoader());
        this.createTime = in.readString();
        this.sendName = in.readString();
        this.signName = in.readString();
        this.contractUrl = in.readString();
        this.exJson = in.readString();
        this.userSignStatus = in.readInt();
        this.contractType = in.readInt();
        this.contractFileName = in.readString();
        this.comments = in.readString();
        this.contractUserType = in.readInt();
        this.messageType = in.readInt();
        this.contractUserId = in.readString();
        this.mainId = in.readString();
        this.type = in.readInt();
        this.queryType = in.readInt();
        this.status = in.readInt();
        this.approvalId = in.readString();
        this.userType = in.readInt();
        this.companyId = in.readString();
    }

    /**
     * Static factory that the Android Parcel API uses to rebuild instances and arrays.
     * ContractListParentBean also passes it to createTypedArrayList to rebuild its list of rows.
     */
    public static final Creator<ContractListBean> CREATOR = new Creator<ContractListBean>() {
        @Override
        public ContractListBean createFromParcel(Parcel source) {
            return new ContractListBean(source);
        }

        // Returns an array of nulls of the requested size; the caller fills in the elements.
        @Override
        public ContractListBean[] newArray(int size) {
            return new ContractListBean[size];
        }
    };
}
