/*
 * Long-press delete pop for a list row, shown at the raw touch point on screen.
 */
package com.sellevo.signedblock.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sellevo.signedblock.R;

/**
 * A small "delete" pop shown at a touch point. Its delete button carries the list position in its
 * R.id.obj tag and goes to the listener.
 */
public class DeletePop extends PopupWindow {

    public DeletePop(Activity activity, float rawX, float rawY, View anchor,
                     View.OnClickListener listener, int position) {
        super(View.inflate(activity, R.layout.pop_delete, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View delete = getContentView().findViewById(R.id.pop_delete_tv_delete);
        // The listener reads the row back with getTag(R.id.obj); the position is stored as a boxed
        // Integer.
        delete.setTag(R.id.obj, position);
        delete.setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
        setOutsideTouchable(true);
        // rawX and rawY are truncated to whole pixels and, with NO_GRAVITY, are offsets from the
        // screen's top left; the anchor only supplies the window to show in.
        showAtLocation(anchor, Gravity.NO_GRAVITY, (int) rawX, (int) rawY);
    }
}
