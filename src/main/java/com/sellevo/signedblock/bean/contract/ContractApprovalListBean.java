/*
 * Holds one approval row: the approval, contract and company ids, the contract's name and file
 * address, a status code with its display text, and any rejection reason. It is Parcelable so the
 * tapped row can be handed to the approval screen. All fields are read through getters only.
 */
package com.sellevo.signedblock.bean.contract;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One approval of the approvals list, passed on to the approval screen.
 */
public class ContractApprovalListBean implements Parcelable {
    private String approvalId;
    private String contractId;
    private String contractName;
    private String contractUrl;
    private String companyId;
    /** 0 or 5 waiting, 2 rejected, 3 approved. */
    private int approvalStatus;
    /**
     * The text arrives alongside the code and is not derived from it here, so the two can
     * disagree. Checks in code should use approvalStatus.
     */
    private String approvalStatusText;
    /** The reason given when rejected. */
    private String comments;

    public ContractApprovalListBean() {
    }

    protected ContractApprovalListBean(Parcel in) {
        approvalId = in.readString();
        contractId = in.readString();
        contractName = in.readString();
        contractUrl = in.readString();
        companyId = in.readString();
        // approvalStatus is the only int in the stream, sitting between companyId and
        // approvalStatusText. Reading it with readString would shift every later field.
        approvalStatus = in.readInt();
        approvalStatusText = in.readString();
        comments = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(approvalId);
        dest.writeString(contractId);
        dest.writeString(contractName);
        dest.writeString(contractUrl);
        dest.writeString(companyId);
        dest.writeInt(approvalStatus);
        dest.writeString(approvalStatusText);
        dest.writeString(comments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds rows through the protected constructor. newArray lets a whole list of rows travel
     * in one parcel.
     */
    public static final Creator<ContractApprovalListBean> CREATOR = new Creator<ContractApprovalListBean>() {
        @Override
        public ContractApprovalListBean createFromParcel(Parcel in) {
            return new ContractApprovalListBean(in);
        }

        @Override
        public ContractApprovalListBean[] newArray(int size) {
            return new ContractApprovalListBean[size];
        }
    };

    public String getApprovalId() {
        return approvalId;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public String getCompanyId() {
        return companyId;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public String getApprovalStatusText() {
        return approvalStatusText;
    }

    public String getComments() {
        return comments;
    }
}
