/*
 * Holds one visitor registration record, like VisitorInformationHistoryList but with registerTime
 * as a long and no comments field, and is Parcelable. writeToParcel writes ten strings and one
 * long in declaration order, and the Parcel constructor, reached through CREATOR, reads them in
 * the same order with the matching type at each position. The Parcel constructor is the only one
 * declared.
 */
package com.sellevo.signedblock.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitorInformationHistoryListResult implements Parcelable {
    private String id;
    private String visitId;
    private String visitName;
    private String userId;
    private String realName;
    private String userMobile;
    private String targetPerson;
    /**
     * A long, so an unset value reads as 0; the unit it counts in is not fixed by this class.
     */
    private long registerTime;
    private String goal;
    private String cardNo;
    private String registerAddress;

    /**
     * Each read must use the type written at that position: the eighth value is read with readLong
     * because writeToParcel writes registerTime with writeLong. Reading it with readString instead
     * would no longer line up with the written data, so goal, cardNo and registerAddress would
     * come back wrong.
     */
    protected VisitorInformationHistoryListResult(Parcel in) {
        id = in.readString();
        visitId = in.readString();
        visitName = in.readString();
        userId = in.readString();
        realName = in.readString();
        userMobile = in.readString();
        targetPerson = in.readString();
        registerTime = in.readLong();
        goal = in.readString();
        cardNo = in.readString();
        registerAddress = in.readString();
    }

    public static final Creator<VisitorInformationHistoryListResult> CREATOR = new Creator<VisitorInformationHistoryListResult>() {
        @Override
        public VisitorInformationHistoryListResult createFromParcel(Parcel in) {
            return new VisitorInformationHistoryListResult(in);
        }

        @Override
        public VisitorInformationHistoryListResult[] newArray(int size) {
            return new VisitorInformationHistoryListResult[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getVisitName() {
        return visitName;
    }

    public void setVisitName(String visitName) {
        this.visitName = visitName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Returns userMobile; the getter name does not mirror setUserMobile.
     */
    public String getMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getTargetPerson() {
        return targetPerson;
    }

    public void setTargetPerson(String targetPerson) {
        this.targetPerson = targetPerson;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and writes the fields in the order the Parcel constructor reads them, with
     * writeLong for registerTime at the eighth position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(visitId);
        dest.writeString(visitName);
        dest.writeString(userId);
        dest.writeString(realName);
        dest.writeString(userMobile);
        dest.writeString(targetPerson);
        dest.writeLong(registerTime);
        dest.writeString(goal);
        dest.writeString(cardNo);
        dest.writeString(registerAddress);
    }
}
