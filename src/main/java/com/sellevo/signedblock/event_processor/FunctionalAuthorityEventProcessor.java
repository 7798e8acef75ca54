/*
 * Selection lives only on the row beans until save is called. A pull asks the view model for the
 * permissions again, each tap flips one bean, and btn_sure hands the current state to save.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.FunctionalAuthorityActivity;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;

/**
 * Pull to reload, a tap ticks a function on or off, btn_sure saves.
 */
public class FunctionalAuthorityEventProcessor implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener {

    private FunctionalAuthorityActivity mActivity;

    public FunctionalAuthorityEventProcessor(FunctionalAuthorityActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onRefresh() {
        mActivity.getViewModel().getPermissions();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FuncPermissByUserIdBean function = mActivity.getAdapter().getItem(position);
        // The flag is flipped on the bean in place and only that row is redrawn. Nothing reaches
        // the view model per tap.
        function.isSelected = !function.isSelected;
        mActivity.getAdapter().notifyItemChanged(position);
    }

    /**
     * Not an interface override. Any id other than btn_sure is ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            mActivity.getViewModel().save();
        }
    }
}
