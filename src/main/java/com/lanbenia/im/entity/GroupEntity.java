/*
 * A public-field bean; member_count and is_member default to 0 and false when absent.
 */
package com.lanbenia.im.entity;

/**
 * A group in the group home's lists: its IM group id, name, avatar, size and whether the user is in it.
 */
public class GroupEntity {
    public String id;
    public String yunxin_id;
    public String name;
    public String avatar;
    public int member_count;
    public boolean is_member;
}
