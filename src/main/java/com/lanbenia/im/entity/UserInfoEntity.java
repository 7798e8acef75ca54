package com.lanbenia.im.entity;

/**
 * Answer of readprofile: the user's IM profile.
 */
public class UserInfoEntity extends BaseEntity {
    public Entity data;

    public static class Entity {
        public String user_name;
        public String headimgurl;
    }
}
