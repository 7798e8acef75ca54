/*
 * An envelope whose list of categories pairs a string id with a display name.
 */
package com.lanbenia.im.entity;

import java.util.List;

/**
 * The complaint categories a report can be filed under.
 */
public class ComplaintEntity extends BaseEntity {
    public List<Entity> data;

    public static class Entity {
        public String id;
        public String name;
    }
}
