/*
 * Forwards a file picker page's clicks to its SelectFileFragmentViewHolder. The processor keeps no
 * state beyond that holder.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.view_model.SelectFileFragmentViewHolder;

/**
 * Clicks of a file picker page: a row picks that file, the buttons preview it or go on.
 */
public class SelectFileEventProcessor implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private final SelectFileFragmentViewHolder mViewHolder;

    public SelectFileEventProcessor(SelectFileFragmentViewHolder viewHolder) {
        mViewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Only the preview and next buttons are handled. Other ids pass through without effect.
        if (v.getId() == R.id.select_file_tv_preview) {
            mViewHolder.clickPreview();
        } else if (v.getId() == R.id.select_file_tv_next) {
            mViewHolder.clickNext();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to SelectFileBean and passed with its position, so the adapter must
        // hold SelectFileBean items.
        mViewHolder.itemClick((SelectFileBean) adapter.getItem(position), position);
    }
}
