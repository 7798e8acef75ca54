package com.sellevo.signedblock.utils;

import android.content.Context;
import android.view.LayoutInflater;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging helpers for the lists: the empty view, and a page of data put in place.
 */
public class AdapterUtils {

    /** On the first page the list shows this layout while it has no rows. */
    public static void setEmptyView(Context context, BaseQuickAdapter adapter, int pageNo, int layoutRes) {
        if (pageNo == 1 && adapter.getEmptyView() == null) {
            adapter.setEmptyView(LayoutInflater.from(context).inflate(layoutRes, null, false));
        }
    }

    /**
     * Page 1 replaces the rows, later pages add to them; a page shorter than pageSize ends loading
     * more.
     */
    @SuppressWarnings("unchecked")
    public static <T> void refreshData(BaseQuickAdapter adapter, List<T> data, int pageSize, int pageNo) {
        List<T> page = data == null ? new ArrayList<>() : data;
        if (pageNo == 1) {
            adapter.setNewData(new ArrayList<>(page));
        } else {
            adapter.addData(page);
        }
        if (page.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
