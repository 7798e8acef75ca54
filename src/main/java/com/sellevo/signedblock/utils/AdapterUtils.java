/*
 * Helpers for paged lists on BaseQuickAdapter. refreshData writes one page into the adapter and
 * sets its load-more state, and the empty-view helpers attach and show an empty view on the first
 * page.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;

import java.util.List;

/**
 * Applies one page of a paged list to its adapter.
 */
public class AdapterUtils {

    /**
     * On the first page, gives the adapter the empty view of this layout (once) and shows it; it
     * appears while the list is empty.
     */
    public static void setEmptyView(Context context, BaseQuickAdapter adapter, int pageNo, int layoutRes) {
        if (pageNo != 1) {
            return;
        }
        if (adapter.getEmptyView() == null) {
            // Inflated with a null parent so the adapter lays it out itself; later first-page
            // calls reuse the same view.
            adapter.setEmptyView(View.inflate(context, layoutRes, null));
        }
        adapter.getEmptyView().setVisibility(View.VISIBLE);
    }

    /**
     * On the first page, gives the adapter an empty view with this text and shows it.
     */
    public static void setContractEmptyView(Context context, BaseQuickAdapter adapter, int pageNo, int textRes) {
        setEmptyView(context, adapter, pageNo, R.layout.view_empty_text);
        ((TextView) adapter.getEmptyView().findViewById(R.id.empty_text_tv)).setText(textRes);
    }

    /**
     * Page 1 replaces the adapter's rows, later pages append. A page shorter than pageSize ends
     * load-more. A null list counts as empty.
     */
    @SuppressWarnings("unchecked")
    public static <T> void refreshData(BaseQuickAdapter adapter, List<T> list, int pageSize, int pageNo) {
        int size = list == null ? 0 : list.size();
        if (pageNo == 1) {
            // Page 1 clears the adapter's own list in place and hands that list back, so the
            // adapter keeps the same list object.
            List<T> data = adapter.getData();
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData(list);
        }
        // With pageSize 10: a first page of 10 rows leaves load-more open; a third page of 4 rows
        // is appended and ends it; a null page adds nothing and ends it.
        if (size < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
