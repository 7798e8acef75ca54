/*
 * Set once in the constructor, with getters and no setters. Being Serializable, a picked person
 * can be passed whole between screens. No argument is checked, so any may be null.
 */
package com.sellevo.signedblock.bean.common;

import java.io.Serializable;

/**
 * A picked person: user id, name and avatar.
 */
public class UserImgNameBean implements Serializable {
    private String userId;
    private String userName;
    private String headImg;

    public UserImgNameBean(String userId, String userName, String headImg) {
        this.userId = userId;
        this.userName = userName;
        this.headImg = headImg;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImg() {
        return headImg;
    }
}
