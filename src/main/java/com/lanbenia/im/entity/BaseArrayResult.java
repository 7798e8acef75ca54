/*
 * A generic envelope whose element type T is chosen by the caller.
 */
package com.lanbenia.im.entity;

import java.util.List;

/**
 * An IM API answer whose data is a list.
 */
public class BaseArrayResult<T> extends BaseEntity {
    public List<T> data;
}
