/*
 * An envelope adding a nested Data that keeps both ids as strings.
 */
package com.lanbenia.im.entity;

/**
 * Answer of addgroup: the group's id and its IM team id.
 */
public class CreateGroupEntity extends BaseEntity {
    public Data data;

    public static class Data {
        public String id;
        public String yunxin_id;
    }
}
