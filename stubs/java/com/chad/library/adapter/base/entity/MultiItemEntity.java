package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper v2's MultiItemEntity (library not served): a row that
 * tells BaseMultiItemQuickAdapter which layout it uses.
 */
public interface MultiItemEntity {
    int getItemType();
}
