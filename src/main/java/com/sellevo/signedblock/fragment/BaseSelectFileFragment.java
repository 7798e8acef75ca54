/*
 * Ties each file picker page to one SelectFileFragmentViewHolder and one SelectFileEventProcessor.
 * Both are made on first attach and kept across later attaches. fetchData hands loading to the
 * holder, and onDestroy releases it. Subclasses set page behaviour through the abstract getters
 * and receive results through refreshData, setNextEnable and showOperateBtn.
 */
package com.sellevo.signedblock.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.event_processor.SelectFileEventProcessor;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_model.SelectFileFragmentViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the file picker's pages: each lists the device files of its type (getDataType: 0 all,
 * 1 Word, 2 PDF) once shown; taps and its buttons go to mProcessor, the work to mViewHolder.
 */
public abstract class BaseSelectFileFragment extends LazyFragment {
    protected SelectFileFragmentViewHolder mViewHolder;
    protected SelectFileEventProcessor mProcessor;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Made once the activity is known: the view holder keeps it for uploads and dialogs.
        if (mViewHolder == null) {
            mViewHolder = new SelectFileFragmentViewHolder(this);
            // The processor wraps this same holder, so clicks and loading work on one shared
            // state.
            mProcessor = new SelectFileEventProcessor(mViewHolder);
        }
    }

    @Override
    protected void initView(View view, android.os.Bundle savedInstanceState) {
    }

    @Override
    public void fetchData() {
        // Relies on onAttach having run; mViewHolder is null before the first attach.
        mViewHolder.refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pages subscribe in initView, which runs again when the pager recreates their view
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if the fragment was never attached.
        if (mViewHolder != null) {
            mViewHolder.onDestroy();
        }
    }

    public abstract int getDataType();

    public abstract int getIsScanAllFiles();

    public abstract boolean isOnlyScanWxFile();

    public abstract int getJumpPage();

    public abstract String getUploadType();

    public abstract String getFolderId();

    /**
     * Receives the file list to show. How it is displayed is up to the page.
     */
    public abstract void refreshData(List<SelectFileBean> datas);

    public abstract void setNextEnable(boolean enable);

    public abstract void showOperateBtn();
}
