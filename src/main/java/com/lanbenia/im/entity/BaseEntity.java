/*
 * Public fields with no accessors; code defaults to 0 when absent.
 */
package com.lanbenia.im.entity;

/**
 * The IM API's answer envelope: code (200 when it worked) and message; subclasses add data.
 */
public class BaseEntity {
    public int code;
    public String message;
}
