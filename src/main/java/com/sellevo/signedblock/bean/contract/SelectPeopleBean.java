/*
 * Plain mutable record with a getter and a setter for each field. type is an int left at 0 unless
 * set, so a caller must call setType(1) to mark an approver.
 */
package com.sellevo.signedblock.bean.contract;

/**
 * A hand-picked approver sent with an approval: user id, name and type (1 approver).
 */
public class SelectPeopleBean {
    private String userId;
    private String name;
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
