package com.sellevo.signedblock.utils;

import android.content.Context;
import android.view.LayoutInflater;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Paged list helpers shared by the list screens: empty view and page results.
 */
public class AdapterUtils {

    /**
     * On the first page, gives the adapter the empty view layoutRes (once).
     */
    public static void setEmptyView(Context context, BaseQuickAdapter adapter, int pageNo, int layoutRes) {
        if (pageNo == 1 && adapter.getEmptyView() == null) {
            adapter.setEmptyView(LayoutInflater.from(context).inflate(layoutRes, null, false));
        }
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * Page 1 replaces the adapter's rows, later pages are appended; the adapter's own list object
     * is kept. A page shorter than pageSize ends load-more.
     */
    @SuppressWarnings("unchecked")
    public static void refreshData(BaseQuickAdapter adapter, List data, int pageSize, int pageNo) {
        List rows = adapter.getData();
        if (pageNo == 1) {
            rows.clear();
        }
        if (data != null) {
            rows.addAll(data);
        }
        adapter.notifyDataSetChanged();
        if (data == null || data.size() < pageSize) {
            adapter.loadMoreEnd(pageNo == 1);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
