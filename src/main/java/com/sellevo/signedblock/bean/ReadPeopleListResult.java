/*
 * Holds one reader's id, name, picture and isClickMakeRead flag. The flag is the only field with a
 * setter, so it is the only value code can change after the object is built.
 */
package com.sellevo.signedblock.bean;

/**
 * A reader of a contract who has viewed it (listPostUser).
 */
public class ReadPeopleListResult {
    private String userId;
    private String realName;
    private String userPic;
    private int isClickMakeRead;

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserPic() {
        return userPic;
    }

    public int getIsClickMakeRead() {
        return isClickMakeRead;
    }

    public void setIsClickMakeRead(int isClickMakeRead) {
        this.isClickMakeRead = isClickMakeRead;
    }
}
