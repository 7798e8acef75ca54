/*
 * Static view helpers that keep no state between calls: null-tolerant text setting, a scroll
 * listener that shows a divider once a list leaves its first row, aspect-fit size math, and a date
 * picker that hands back a midnight Date.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Calendar;
import java.util.Date;

public class ViewUtils {

    /**
     * Sets the text, showing an empty field for null.
     */
    public static void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text == null ? "" : text);
    }

    /**
     * 列表滑动监听：the split line under the search bar shows once the list is scrolled away from
     * its first row, and hides again at the top or when the list is empty.
     */
    public static void addSpliScrollListener(RecyclerView recyclerView, BaseQuickAdapter adapter, LinearLayoutManager layoutManager, View splitLine) {
        // Starts hidden because a freshly attached list sits at its top; after that only scroll
        // callbacks change the line's visibility.
        splitLine.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible,
                // for example when the first row is taller than the list, and in that case the
                // line shows.
                boolean atTop = adapter.getData().isEmpty() || layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                splitLine.setVisibility(atTop ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Size of a width x height picture scaled to fit inside maxWidth x maxHeight, keeping its
     * ratio: {width, height}. For example 200x50 in 72x36 gives 72x18. null when a size is not
     * positive.
     */
    public static int[] getMatchSize(int width, int height, int maxWidth, int maxHeight) {
        if (width <= 0 || height <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            return null;
        }
        // The smaller ratio makes both sides fit, and pictures are enlarged as well as shrunk:
        // 20x10 in 72x36 gives scale 3.6 and a size of 72x36.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        return new int[]{Math.round(width * scale), Math.round(height * scale)};
    }

    /**
     * Shows a date picker titled title, starting at today; the chosen day goes to listener.
     */
    public static void showDatePickerView(Activity activity, String title, OnTimeSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            Calendar selected = Calendar.getInstance();
            // clear() zeroes the time fields, so the Date is local midnight of the chosen day; the
            // month stays 0-based because DatePickerDialog and Calendar both count that way.
            selected.clear();
            selected.set(year, month, dayOfMonth);
            if (listener != null) {
                listener.onTimeSelect(selected.getTime(), view);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
