/*
 * Reply wrapper for calls whose whole result is data.status.
 */
package com.lanbenia.im.entity;

/**
 * An IM API answer that carries only a status (200 when done).
 */
public class StatusEntity extends BaseEntity {
    public Data data;

    public static class Data {
        public int status;
    }
}
