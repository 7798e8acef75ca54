/*
 * Holds a message's ids, title, body and read flag plus two category codes. It is Parcelable so a
 * tapped message can be handed to the next screen. id through ifRead are public fields. type and
 * messageType are private with getters and no setters, so within this class only the Parcel
 * constructor assigns them.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A system or contract message. The Parcel constructor reads the fields in the order
 * writeToParcel writes them.
 */
public class MessageBean implements Parcelable {
    public String id;
    public String title;
    public String content;
    public String contractId;
    public String companyId;
    public String userId;
    /**
     * A MessageBean built with the empty constructor has ifRead 0, so it counts as unread until
     * the field is set.
     */
    public int ifRead;          //0 未读 1 已读
    private int type;           //消息大类
    private int messageType;    //消息小类

    public MessageBean() {
    }

    /**
     * A parcel written with a different field layout would silently mismatch. For example, with
     * contractId and companyId swapped, the two ids would be exchanged with no error.
     */
    protected MessageBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        contractId = in.readString();
        companyId = in.readString();
        userId = in.readString();
        ifRead = in.readInt();
        type = in.readInt();
        messageType = in.readInt();
    }

    public int getType() {
        return type;
    }

    public int getMessageType() {
        return messageType;
    }

    /**
     * Returns the public field itself, so getContractId() and contractId always give the same
     * value.
     */
    public String getContractId() {
        return contractId;
    }

    public String getCompanyId() {
        return companyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(contractId);
        dest.writeString(companyId);
        dest.writeString(userId);
        dest.writeInt(ifRead);
        dest.writeInt(type);
        dest.writeInt(messageType);
    }

    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}
