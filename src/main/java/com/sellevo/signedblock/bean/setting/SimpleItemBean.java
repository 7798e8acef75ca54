/*
 * Built locally; the id is a resource id, and these can change between builds, so it is never
 * worth storing.
 */
package com.sellevo.signedblock.bean.setting;

/**
 * One row of a plain settings list: the R.id that routes it and its title.
 */
public class SimpleItemBean {
    public int id;
    public String title;

    public SimpleItemBean(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
