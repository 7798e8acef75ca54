package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for daimajia's AndroidSwipeLayout (served only for the old support library): a row
 * whose drag views stay hidden until the row is swiped open (open(), which the swipe gesture
 * starts) and hide again on close().
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown, PullOut
    }

    public enum DragEdge {
        Left, Top, Right, Bottom
    }

    private final Map<DragEdge, View> dragViews = new LinkedHashMap<>();
    private ShowMode showMode = ShowMode.PullOut;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    public void addDrag(DragEdge edge, View child) {
        dragViews.put(edge, child);
        // This stub handles no touch, so only open() shows this view, with no slide. The library's
        // SwipeLayout reveals it by dragging the surface.
        child.setVisibility(GONE);
    }

    public void open() {
        for (View view : dragViews.values()) {
            view.setVisibility(VISIBLE);
        }
    }

    public void close() {
        for (View view : dragViews.values()) {
            view.setVisibility(GONE);
        }
    }
}
