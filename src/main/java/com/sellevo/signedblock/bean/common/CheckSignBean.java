/*
 * Carries a chain check result as a Parcelable so it can be handed between screens. writeToParcel
 * and the Parcel constructor must keep the same order: result as one byte, then hash, then
 * chainTime.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of the blockchain check of a contract, passed on to the contract screens.
 */
public class CheckSignBean implements Parcelable {
    /** Whether the file matches what the chain holds. */
    public boolean result;
    /** The file's hash on the chain, and when it was written there. */
    public String hash;
    public String chainTime;

    public CheckSignBean() {
    }

    protected CheckSignBean(Parcel in) {
        // The boolean travels as a byte. Any non-zero byte reads back as true, which matches the 1
        // or 0 that writeToParcel stores.
        result = in.readByte() != 0;
        hash = in.readString();
        chainTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (result ? 1 : 0));
        dest.writeString(hash);
        dest.writeString(chainTime);
    }

    /**
     * Android uses this to rebuild instances. Subclasses such as ApprovalCheckSignBean reuse the
     * protected Parcel constructor instead.
     */
    public static final Creator<CheckSignBean> CREATOR = new Creator<CheckSignBean>() {
        @Override
        public CheckSignBean createFromParcel(Parcel source) {
            return new CheckSignBean(source);
        }

        @Override
        public CheckSignBean[] newArray(int size) {
            return new CheckSignBean[size];
        }
    };
}
