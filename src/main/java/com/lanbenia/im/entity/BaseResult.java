/*
 * A generic single-object envelope; data stays null when the payload lacks it.
 */
package com.lanbenia.im.entity;

/**
 * An IM API answer whose data is one object.
 */
public class BaseResult<T> extends BaseEntity {
    public T data;
}
