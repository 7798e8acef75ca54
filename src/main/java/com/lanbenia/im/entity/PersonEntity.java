/*
 * Reply to a profile read: data carries the display fields, and tags lists each label by id and
 * name.
 */
package com.lanbenia.im.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of get_userinfo: a member's profile as the settings screen shows it.
 */
public class PersonEntity extends BaseEntity {
    public Entity data;

    public static class Entity {
        public String headimgurl;
        public String phone;
        public String user_name;
        public int sex;
        /** Unix seconds as text, or empty. */
        public String birth;
        public String email;
        public String signature;
        /**
         * Starts as an empty list, so it can be iterated before any tag is added.
         */
        public List<Tag> tags = new ArrayList<>();
    }

    public static class Tag {
        public int id;
        public String tagname;
    }
}
