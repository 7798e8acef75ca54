/*
 * Bundles the sign-settings state into one Parcelable so it can be passed between screens in an
 * Intent. Parceling is positional. The constructor reads signMainBean, contractType, the ten
 * strings, mOrder and the two party lists in exactly the order writeToParcel writes them. Any
 * field added, removed or reordered must change both methods the same way, or every later value is
 * read from the wrong slot. Three attachment fields have setters but no getters, yet they are
 * still written to and read from the Parcel.
 */
package com.sellevo.signedblock.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.List;

/**
 * What the sign settings hand on to placing signatures and to the confirm screen: the signing
 * body, the contract and attachment files, name, expiry, order and the parties. The Parcel
 * constructor reads the fields in the order writeToParcel writes them.
 */
public class SignSettingDataBean implements Parcelable {
    private SignMainBean signMainBean;
    private int contractType;
    private String draftId;
    private String contractFilePath;
    private String contractFileId;
    private String contractFileName;
    private String fileAttachFileName;
    private String fileAttachfilePath;
    private String fileAttachFileId;
    private String fileAttachFileUrl;
    private String contractName;
    private String contractExpirationDate;
    private int mOrder;
    private List<MainPartViewBean> signatoryList;
    private List<MainPartViewBean> peopleWhoCopiedBeanList;

    /**
     * Leaves every reference null and both ints 0. writeString and writeTypedList accept those
     * nulls, so even an empty bean can be parceled.
     */
    public SignSettingDataBean() {
    }

    /**
     * Reads mirror writeToParcel line for line. For example, swapping contractFileId and
     * contractFileName in only one of the two methods would quietly exchange their values after an
     * Intent round trip, because both are strings.
     */
    protected SignSettingDataBean(Parcel in) {
        // readParcelable needs SignMainBean's class loader to find its CREATOR. A null written by
        // writeParcelable reads back as null.
        signMainBean = in.readParcelable(SignMainBean.class.getClassLoader());
        // The int reads sit exactly where writeToParcel puts them between the object reads; a read
        // at the wrong slot would misalign every field after it.
        contractType = in.readInt();
        draftId = in.readString();
        contractFilePath = in.readString();
        contractFileId = in.readString();
        contractFileName = in.readString();
        fileAttachFileName = in.readString();
        fileAttachfilePath = in.readString();
        fileAttachFileId = in.readString();
        fileAttachFileUrl = in.readString();
        contractName = in.readString();
        contractExpirationDate = in.readString();
        mOrder = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // comes back null, not empty.
        signatoryList = in.createTypedArrayList(MainPartViewBean.CREATOR);
        peopleWhoCopiedBeanList = in.createTypedArrayList(MainPartViewBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first because the constructor reads it first; the flags are passed on to the
        // nested object.
        dest.writeParcelable(signMainBean, flags);
        dest.writeInt(contractType);
        dest.writeString(draftId);
        dest.writeString(contractFilePath);
        dest.writeString(contractFileId);
        dest.writeString(contractFileName);
        dest.writeString(fileAttachFileName);
        dest.writeString(fileAttachfilePath);
        dest.writeString(fileAttachFileId);
        dest.writeString(fileAttachFileUrl);
        dest.writeString(contractName);
        dest.writeString(contractExpirationDate);
        // mOrder sits after the strings and before the two lists, matching the read side.
        dest.writeInt(mOrder);
        dest.writeTypedList(signatoryList);
        dest.writeTypedList(peopleWhoCopiedBeanList);
    }

    @Override
    public int describeContents() {
        // 0 means the bean carries no file descriptors in its Parcel.
        return 0;
    }

    /**
     * Android requires a public static field named exactly CREATOR to rebuild this bean from an
     * Intent extra; newArray supports typed array reads.
     */
    public static final Creator<SignSettingDataBean> CREATOR = new Creator<SignSettingDataBean>() {
        @Override
        public SignSettingDataBean createFromParcel(Parcel source) {
            return new SignSettingDataBean(source);
        }

        @Override
        public SignSettingDataBean[] newArray(int size) {
            return new SignSettingDataBean[size];
        }
    };

    public SignMainBean getSignMainBean() {
        return signMainBean;
    }

    public void setSignMainBean(SignMainBean signMainBean) {
        this.signMainBean = signMainBean;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public String getContractFilePath() {
        return contractFilePath;
    }

    public void setContractFilePath(String contractFilePath) {
        this.contractFilePath = contractFilePath;
    }

    public String getContractFileId() {
        return contractFileId;
    }

    public void setContractFileId(String contractFileId) {
        this.contractFileId = contractFileId;
    }

    public String getContractFileName() {
        return contractFileName;
    }

    public void setContractFileName(String contractFileName) {
        this.contractFileName = contractFileName;
    }

    public void setFileAttachFileName(String fileAttachFileName) {
        this.fileAttachFileName = fileAttachFileName;
    }

    public void setFileAttachfilePath(String fileAttachfilePath) {
        this.fileAttachfilePath = fileAttachfilePath;
    }

    public String getFileAttachFileId() {
        return fileAttachFileId;
    }

    public void setFileAttachFileId(String fileAttachFileId) {
        this.fileAttachFileId = fileAttachFileId;
    }

    public void setFileAttachFileUrl(String fileAttachFileUrl) {
        this.fileAttachFileUrl = fileAttachFileUrl;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractExpirationDate() {
        return contractExpirationDate;
    }

    public void setContractExpirationDate(String contractExpirationDate) {
        this.contractExpirationDate = contractExpirationDate;
    }

    public int getmOrder() {
        return mOrder;
    }

    public void setmOrder(int mOrder) {
        this.mOrder = mOrder;
    }

    /**
     * Returns the stored list itself, so a caller who edits it changes what this bean will parcel.
     */
    public List<MainPartViewBean> getSignatoryList() {
        return signatoryList;
    }

    /**
     * Keeps the caller's list by reference; later edits to that list show here, and a null list
     * parcels and reads back as null.
     */
    public void setSignatoryList(List<MainPartViewBean> signatoryList) {
        this.signatoryList = signatoryList;
    }

    /**
     * Returns the stored list itself, so edits to it change the bean's parceled state.
     */
    public List<MainPartViewBean> getPeopleWhoCopiedBeanList() {
        return peopleWhoCopiedBeanList;
    }

    /**
     * Stored by reference like the signatory list; null is allowed and survives parceling as null.
     */
    public void setPeopleWhoCopiedBeanList(List<MainPartViewBean> peopleWhoCopiedBeanList) {
        this.peopleWhoCopiedBeanList = peopleWhoCopiedBeanList;
    }
}
