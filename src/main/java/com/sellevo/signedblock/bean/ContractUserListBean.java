/*
 * Parcelable with no state: writeToParcel writes nothing and the Parcel constructor reads nothing,
 * so the two stay in step. CREATOR lets Android rebuild instances from a Parcel and create typed
 * arrays of them. Any field added later must be written and read in the same order in both
 * methods.
 */
package com.sellevo.signedblock.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contract user kept in a draft's extra JSON (DraftExJsonDataBean.contractUserList); nothing reads
 * its fields, so it carries none.
 */
public class ContractUserListBean implements Parcelable {

    public ContractUserListBean() {
    }

    protected ContractUserListBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContractUserListBean> CREATOR = new Creator<ContractUserListBean>() {
        @Override
        public ContractUserListBean createFromParcel(Parcel in) {
            return new ContractUserListBean(in);
        }

        @Override
        public ContractUserListBean[] newArray(int size) {
            return new ContractUserListBean[size];
        }
    };
}
