/*
 * A mutable bean serving two views. The session-list fields have getter and setter pairs. The
 * nearby-person fields have getters only, so nothing in this class assigns them.
 */
package com.lanbenia.im.cache;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * One contact or group as the session list shows it; kept as JSON in DiskCache under its id.
 */
public class UserCache {
    private String contactId;
    private String face;
    private String nick;
    private String phone;
    /**
     * info has a setter but no getter, so it can be stored but not read back through this class.
     */
    private String info;
    private String message;
    /**
     * The session kind, taken from the IM SDK's SessionTypeEnum; it stays null if never set.
     */
    private SessionTypeEnum type;
    /**
     * Defaults to 0; the setter stores any value it is given, negatives included.
     */
    private int unRead;
    private long tag;
    private long time;
    // A nearby person: member id, position ("0.000000000000" when unknown), distance, 1 friend / 2 not yet
    private String id;
    /**
     * These are strings, so a reader must parse them before doing any math. Test for the unknown
     * marker by string equality before parsing.
     */
    private String lat;
    private String lng;
    private String distance;
    /**
     * Stays 0 when never set, which matches neither friend state.
     */
    private int is_friend;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getDistance() {
        return distance;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SessionTypeEnum getType() {
        return type;
    }

    public void setType(SessionTypeEnum type) {
        this.type = type;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
