/*
 * A two-level list: the rows sit at data.data, inside the nested Page object.
 */
package com.lanbenia.im.entity;

import java.util.List;

/**
 * An IM API answer whose data is a page object holding the list.
 */
public class BasePageResult<T> extends BaseEntity {
    public Page<T> data;

    public static class Page<T> {
        public List<T> data;
    }
}
