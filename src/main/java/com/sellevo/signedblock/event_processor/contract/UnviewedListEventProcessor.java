/*
 * Drives a read-status screen that shows one of two lists, chosen by the view data's mType: 0 uses
 * the unviewed adapter, any other value the viewed adapter. Pull-to-refresh empties the active
 * adapter, hides its empty view and asks the view model to reload. Tapping the mark-read control
 * on a row flags that row item, stores its user id in the view data as a one-element array, then
 * calls makeRead.
 */
package com.sellevo.signedblock.event_processor.contract;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.unuse.UnviewedListActivity;
import com.sellevo.signedblock.adapter.contract.UnviewedListAdapter;
import com.sellevo.signedblock.adapter.contract.ViewedListAdapter;
import com.sellevo.signedblock.bean.ReadPeopleListResult;
import com.sellevo.signedblock.bean.result.UnviewedListResult;

import java.util.ArrayList;
import java.util.List;

public class UnviewedListEventProcessor implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    private UnviewedListActivity mActivity;

    public UnviewedListEventProcessor(UnviewedListActivity activity) {
        this.mActivity = activity;
    }


    @Override
    public void onRefresh() {
        if (mActivity.getViewData().mType == 0) {
            UnviewedListAdapter adapter = mActivity.getUnAdapter();
            // Clearing and notifying removes the old rows from the screen at once, before the
            // reload returns.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            // The empty view may not be set, so it is hidden only when present; hiding it keeps it
            // off screen while the list is empty during the reload.
            if (adapter.getEmptyView()!=null){
                adapter.getEmptyView().setVisibility(View.INVISIBLE);
            }

        } else {
            ViewedListAdapter adapter = mActivity.getAdapter();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            if (adapter.getEmptyView()!=null){
                adapter.getEmptyView().setVisibility(View.INVISIBLE);
            }
        }
        // The reload is requested only after the adapter has been emptied.
        mActivity.getViewModel().refresh();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_make_read) {
            List<String> list = new ArrayList<>();
            if (mActivity.getViewData().mType == 0) {
                UnviewedListAdapter unAdapter = mActivity.getUnAdapter();
                UnviewedListResult unviewedListResult = unAdapter.getItem(position);
                list.add(unviewedListResult.getUserId());
                // The flag is set on the row item itself, before makeRead is called.
                unviewedListResult.setIsClickMakeRead(1);


            } else{
                ViewedListAdapter viewedAdapter=mActivity.getAdapter();
                ReadPeopleListResult readPeopleListResult=viewedAdapter.getItem(position);
                list.add(readPeopleListResult.getUserId());
                readPeopleListResult.setIsClickMakeRead(1);
            }
            // Each tap sends exactly one id; the list is turned into a String array of length 1.
            mActivity.getViewData().userIds = list.toArray(new String[list.size()]);
            mActivity.getViewModel().makeRead();
        }
    }


    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }
    }
}
