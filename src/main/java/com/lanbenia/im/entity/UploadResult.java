/*
 * Reply to an upload; read wz through data and src, checking each for null first.
 */
package com.lanbenia.im.entity;

/**
 * Answer of an upload: where the file is now (src.wz).
 */
public class UploadResult extends BaseEntity {
    public Entity data;

    public static class Entity {
        public Src src;
    }

    public static class Src {
        public String wz;
    }
}
