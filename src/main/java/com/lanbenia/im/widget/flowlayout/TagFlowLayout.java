/*
 * On setAdapter, rebuilds its children from the adapter and wires each tag's click to select. The
 * selection is a single index in selected, where -1 means none. Every tap reapplies the selected
 * state to all children and reports the choice as a set of zero or one positions.
 */
package com.lanbenia.im.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter, one of which can be chosen: tapping a tag selects it
 * (and drops the one selected before), tapping it again clears the choice.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private OnSelectListener listener;
    private int selected = -1;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // Reset before rebuilding, so an index from the old adapter can't stay selected on the new
        // tags.
        selected = -1;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = tagView(adapter, i);
            final int position = i;
            tag.setOnClickListener(v -> select(position));
            addView(tag);
        }
    }

    /**
     * A generic helper that captures the adapter's item type, so getItem's result goes to getView
     * without a cast.
     */
    private <T> View tagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        // Example: with selected at 2, tapping 2 gives -1 and tapping 4 gives 4. Child index i
        // matches the adapter position because setAdapter adds the tags in order.
        selected = selected == position ? -1 : position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selected);
        }
        if (listener != null) {
            // A cleared choice is reported as the empty set, never as null.
            listener.onSelected(selected < 0 ? Collections.emptySet() : Collections.singleton(selected));
        }
    }
}
