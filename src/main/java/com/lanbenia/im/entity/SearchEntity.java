/*
 * Search or QR result that is Serializable, so it can travel inside an Intent or Bundle; only name
 * and yunxin_id can be read back, while headimgurl and phone are write-only here.
 */
package com.lanbenia.im.entity;

import java.io.Serializable;

/**
 * A user found by search or by QR code, handed to the add-friend screen.
 */
public class SearchEntity implements Serializable {
    /**
     * Can be set but is never read back by this class.
     */
    private String headimgurl;
    private String phone;
    private String name;
    private String yunxin_id;

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYunxin_id() {
        return yunxin_id;
    }

    public void setYunxin_id(String yunxin_id) {
        this.yunxin_id = yunxin_id;
    }
}
