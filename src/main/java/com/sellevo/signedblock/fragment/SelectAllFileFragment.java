/*
 * Shows selectable files in a vertical list and supplies the settings a file-selection base class
 * asks for through overridden getters. The scan mode comes from the arguments set by newInstance.
 * The page, upload type, folder id and WeChat-only flag are copied from the host
 * SignSelectFileActivity in onAttach. Lists arrive through refreshData. Item clicks reach
 * mProcessor only after fetchData has run, while the preview and next buttons forward to it
 * through click.
 */
package com.sellevo.signedblock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.SignSelectFileActivity;
import com.sellevo.signedblock.adapter.SelectFileItemAdapter;
import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAllFileFragment extends BaseSelectFileFragment {

    @BindView(R.id.select_file_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.select_file_tv_preview)
    TextView mTvPreview;
    @BindView(R.id.select_file_tv_next)
    TextView mTvNext;
    /**
     * These defaults stay in force until onAttach overwrites them.
     */
    private int jumpPage = 0;
    private int isScanAllFiles =0;
    private String folderId="";
    private boolean isOnlyScanWxFile;
    private String uploadType="";
    SelectFileItemAdapter mAdapter;
    List<SelectFileBean> mDatas;

    @Override
    protected int getLayout() {
        return R.layout.fragment_select_all_file;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // mDatas holds the last list given to refreshData, or null if none has arrived yet.
        mAdapter = new SelectFileItemAdapter(R.layout.item_select_file, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // A long press asks for confirmation first. Confirming removes the row at the position
        // captured when the press happened; cancelling does nothing.
        mAdapter.setOnItemLongClickListener((adapter, itemView, position) -> {
            new ConfirmDialog(mContext, 21,
                new ConfirmDialog.CustomDialogClickListener() {
                    @Override
                    public void onPositiveBtnClick() {
                        mAdapter.remove(position);
                    }

                    @Override
                    public void onNegativeBtnClick() {

                    }
                }).showDialog();
            return false;
        });

        // EventBus rejects a class with no @Subscribe method, and onMessageEvent is the one this
        // registration relies on.
        EventBus.getDefault().register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEventBean msgEventBean) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext must be a SignSelectFileActivity here, and any other host fails the cast. The
        // four values are read once per attach, so later reassignments in the activity are not
        // seen. The scan mode comes from newInstance's arguments.
        isScanAllFiles = getArguments().getInt("scanAllFiles");
        jumpPage = ((SignSelectFileActivity) mContext).getJumpPage();
        uploadType =  (((SignSelectFileActivity) mContext).getUploadType());
        folderId = (((SignSelectFileActivity) mContext).getFolderId());
        isOnlyScanWxFile = ((SignSelectFileActivity) mContext).isOnlyScanWxFile();
        Logger.d("onAttach SelectAllFileFragment", "jumpPage:" + jumpPage);
        Logger.d("onAttach folderId", "folderId:" + folderId);
        Logger.d("onAttach isOnlyScanWxFile", "===" + isOnlyScanWxFile);
    }

    /**
     * The fragment must be created here, because onAttach reads getArguments() with no null check.
     * Keeping the flag in the arguments Bundle lets it survive the fragment being recreated.
     */
    public static SelectAllFileFragment newInstance(int isScanAllFiles) {
        SelectAllFileFragment fragment = new SelectAllFileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("scanAllFiles", isScanAllFiles);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Item clicks are routed to mProcessor only from this point, so taps made before fetchData do
     * nothing.
     */
    @Override
    public void fetchData() {
        super.fetchData();
        mAdapter.setOnItemClickListener(mProcessor);
    }

    /**
     * The match is exact and case-sensitive. For example, "photo" gives 2, while null, "" or
     * "Photo" all give 0.
     */
    @Override
    public int getDataType() {
        if (CommonUtils.isEmpty(uploadType)){
            return 0;
        } else {
            if (uploadType.equals("photo")) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public boolean isOnlyScanWxFile() {
        return isOnlyScanWxFile;
    }

    @Override
    public int getJumpPage() {
        return jumpPage;
    }


    @Override
    public int getIsScanAllFiles() {
        return isScanAllFiles;
    }

    @Override
    public String getUploadType() {
        return uploadType;
    }

    @Override
    public String getFolderId() {
        return folderId;
    }

    /**
     * The list replaces the adapter's contents outright. For a null or empty list, the no_file
     * empty view is installed as well.
     */
    @Override
    public void refreshData(List<SelectFileBean> datas) {
        mDatas = datas;
        mAdapter.setNewData(datas);
        if (CommonUtils.isEmpty(datas)) {
            AdapterUtils.setContractEmptyView(mFragment.getContext(), mAdapter, 1, R.string.no_file);
        }
    }

    @Override
    public void setNextEnable(boolean enable) {
        mTvNext.setEnabled(enable);
    }

    /**
     * Nothing in this class hides the two buttons again once shown.
     */
    @Override
    public void showOperateBtn() {
        mTvNext.setVisibility(View.VISIBLE);
        mTvPreview.setVisibility(View.VISIBLE);
    }

    /**
     * Both buttons go to the same processor method, which receives the clicked view to tell them
     * apart.
     */
    @OnClick({R.id.select_file_tv_preview,
            R.id.select_file_tv_next})
    public void click(View view) {
        mProcessor.onClick(view);
    }
}
