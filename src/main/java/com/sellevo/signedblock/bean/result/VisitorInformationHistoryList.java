/*
 * Holds one visitor registration record and lets Android pass it between components as a
 * Parcelable. writeToParcel writes all twelve string fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order, so both lists must
 * change together. The Parcel constructor is the only one declared, and the setters only store
 * values.
 */
package com.sellevo.signedblock.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitorInformationHistoryList implements Parcelable {
    private String id;
    private String visitId;
    private String visitName;
    private String userId;
    private String realName;
    private String userMobile;
    private String targetPerson;
    /**
     * Held as a string, unlike the long registerTime in VisitorInformationHistoryListResult, so
     * this class does no time parsing.
     */
    private String registerTime;
    private String goal;
    private String cardNo;
    private String registerAddress;
    private String comments;

    /**
     * The only declared constructor, so code outside this package and its subclasses gets
     * instances through CREATOR. Each readString returns null where writeToParcel wrote null;
     * moving one read, for example realName after userMobile, would put the mobile number into
     * realName and the name into userMobile.
     */
    protected VisitorInformationHistoryList(Parcel in) {
        id = in.readString();
        visitId = in.readString();
        visitName = in.readString();
        userId = in.readString();
        realName = in.readString();
        userMobile = in.readString();
        targetPerson = in.readString();
        registerTime = in.readString();
        goal = in.readString();
        cardNo = in.readString();
        registerAddress = in.readString();
        comments = in.readString();
    }

    public static final Creator<VisitorInformationHistoryList> CREATOR = new Creator<VisitorInformationHistoryList>() {
        @Override
        public VisitorInformationHistoryList createFromParcel(Parcel in) {
            return new VisitorInformationHistoryList(in);
        }

        @Override
        public VisitorInformationHistoryList[] newArray(int size) {
            return new VisitorInformationHistoryList[size];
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
     * Returns userMobile under a name that does not mirror setUserMobile, so a lookup for
     * getUserMobile finds nothing.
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

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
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

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; the twelve writes are the counterpart of the Parcel
     * constructor and must stay in its order.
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
        dest.writeString(registerTime);
        dest.writeString(goal);
        dest.writeString(cardNo);
        dest.writeString(registerAddress);
        dest.writeString(comments);
    }
}
