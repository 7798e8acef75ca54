/*
 * Reply wrapper whose data holds one boolean flag; data starts null until it is set.
 */
package com.lanbenia.im.entity;

/**
 * Answer of findGroup: whether the group is a business-negotiation group.
 */
public class IsBusinessGroupEntity extends BaseEntity {
    public Data data;

    public static class Data {
        public boolean flag;
    }
}
