/*
 * Adds no fields to CheckSignBean; it gives the parcel code its own type, so an approval's check
 * result comes back from a parcel as ApprovalCheckSignBean and not as the base class.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;

/**
 * Blockchain check of an approval's file (same fields as a contract's), passed on to the approval
 * screen.
 */
public class ApprovalCheckSignBean extends CheckSignBean {

    public ApprovalCheckSignBean() {
    }

    protected ApprovalCheckSignBean(Parcel in) {
        super(in);
    }

    /**
     * Android finds CREATOR on the concrete class. Without this one, the inherited creator would
     * be used and would build a plain CheckSignBean.
     */
    public static final Creator<ApprovalCheckSignBean> CREATOR = new Creator<ApprovalCheckSignBean>() {
        @Override
        public ApprovalCheckSignBean createFromParcel(Parcel source) {
            return new ApprovalCheckSignBean(source);
        }

        @Override
        public ApprovalCheckSignBean[] newArray(int size) {
            return new ApprovalCheckSignBean[size];
        }
    };
}
