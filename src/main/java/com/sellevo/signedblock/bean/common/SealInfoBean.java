/*
 * Carries one placement of a seal, signature or date image. The SignBean constructor copies it
 * from a placed block, and it is sent through a parcel in a fixed field order. The page view's
 * size is kept beside the position, so the relative position can be worked out: locationX 150 on a
 * parentWidth of 300 is 150 / 300 = 0.5 of the way across.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One seal placement sent with a signing request (sealingLocations): which seal, signature or date
 * image, on which page (from 0), and where, in pixels of the page view whose size it also holds.
 * It travels between screens as a Parcelable list.
 */
public class SealInfoBean implements Parcelable {
    public String esealId;
    public String eSealFileId;
    //0 印章/签名 2 日期
    public int localFlagType;
    public int pagePosition;
    public float locationX;
    public float localtionY;
    public int localWidth;
    public int localHeight;
    public int parentWidth;
    public int parentHeight;

    public SealInfoBean() {
    }

    /**
     * Where a placed block stands now.
     */
    public SealInfoBean(SignBean bean) {
        // Copies every placement field one by one from the SignBean, so a null bean throws
        // NullPointerException here. A field added to either class must also be added to this
        // list, or it is lost on copy.
        esealId = bean.esealId;
        eSealFileId = bean.eSealFileId;
        localFlagType = bean.localFlagType;
        pagePosition = bean.pagePosition;
        locationX = bean.locationX;
        localtionY = bean.localtionY;
        localWidth = bean.localWidth;
        localHeight = bean.localHeight;
        parentWidth = bean.parentWidth;
        parentHeight = bean.parentHeight;
    }

    protected SealInfoBean(Parcel in) {
        esealId = in.readString();
        eSealFileId = in.readString();
        localFlagType = in.readInt();
        pagePosition = in.readInt();
        // Positions are floats and sizes are ints, so the reads must follow exactly this pattern
        // of readFloat and readInt. Mixing them up corrupts every field after that point.
        locationX = in.readFloat();
        localtionY = in.readFloat();
        localWidth = in.readInt();
        localHeight = in.readInt();
        parentWidth = in.readInt();
        parentHeight = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(esealId);
        dest.writeString(eSealFileId);
        dest.writeInt(localFlagType);
        dest.writeInt(pagePosition);
        dest.writeFloat(locationX);
        dest.writeFloat(localtionY);
        dest.writeInt(localWidth);
        dest.writeInt(localHeight);
        dest.writeInt(parentWidth);
        dest.writeInt(parentHeight);
    }

    /**
     * Rebuilds placements through the protected constructor. newArray lets a whole list of
     * placements travel in one parcel.
     */
    public static final Creator<SealInfoBean> CREATOR = new Creator<SealInfoBean>() {
        @Override
        public SealInfoBean createFromParcel(Parcel source) {
            return new SealInfoBean(source);
        }

        @Override
        public SealInfoBean[] newArray(int size) {
            return new SealInfoBean[size];
        }
    };
}
