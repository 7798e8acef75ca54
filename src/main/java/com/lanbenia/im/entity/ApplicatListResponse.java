/*
 * Adds to the envelope a data object whose class declares no fields.
 */
package com.lanbenia.im.entity;

/**
 * An IM API answer listing applications to join.
 */
public class ApplicatListResponse extends BaseEntity {

    public ApplicatListBean data;

    public static class ApplicatListBean {
    }
}
