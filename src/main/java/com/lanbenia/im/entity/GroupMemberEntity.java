/*
 * A public-field bean whose one getter exposes user_id; the other fields are read directly.
 */
package com.lanbenia.im.entity;

/**
 * One member of an IM group.
 */
public class GroupMemberEntity {
    public int user_id;
    public String user_name;
    public String easemob_username;
    public String headimgurl;

    public int getUser_id() {
        return user_id;
    }
}
