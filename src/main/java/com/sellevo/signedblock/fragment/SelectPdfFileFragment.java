/*
 * Lists the files handed to refreshData as a vertical list and lets the user search storage for
 * ".pdf" files. onAttach copies the jump page, upload type, folder id and only-scan-Wx flag from
 * the host SignSelectFileActivity, and the overridden getters expose them to the base class. Row
 * taps and the preview and next buttons all go to the base class's mProcessor. A
 * PUSH_SCAN_FILE_WAY event with value 2 opens a FileSearcher. The item picked there is returned to
 * the caller as an activity result, shown in a PDF viewer, or uploaded through mViewHolder behind
 * a loading dialog.
 */
package com.sellevo.signedblock.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.hjq.toast.Toaster;
import com.will.filesearcher.FileSearcher;
import com.will.filesearcher.searchengine.FileItem;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.SignSelectFileActivity;
import com.sellevo.signedblock.adapter.SelectFileItemAdapter;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.callback.QueryCallBack;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.ConvertPdfLoadingDialog;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPdfFileFragment extends BaseSelectFileFragment {
    private static final String TAG = "SelectPdfFileFragment";
    @BindView(R.id.select_file_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.select_file_tv_preview)
    TextView mTvPreview;
    @BindView(R.id.select_file_tv_next)
    TextView mTvNext;


    /**
     * Last list passed to refreshData; it stays null until then, and initView builds the adapter
     * from whatever it holds at that moment.
     */
    List<SelectFileBean> mDatas;

    SelectFileItemAdapter mAdapter;
    /**
     * These defaults hold only until onAttach overwrites them with the host activity's values.
     */
    private int jumpPage = 0;
    private String folderId = "";
    /**
     * Updated by every PUSH_SCAN_FILE_WAY event, but getIsScanAllFiles still reports 0, whatever
     * is stored here.
     */
    private int isScanAllFiles = 0;
    private String uploadType = null;
    private boolean isOnlyScanWxFile;

    @Override
    protected int getLayout() {
        return R.layout.fragment_select_all_file;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Subscribes before the list is built, so onMessageEvent can receive events on the main
        // thread from this point on.
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // mDatas may still be null here; refreshData later swaps in the real list with setNewData.
        mAdapter = new SelectFileItemAdapter(R.layout.item_select_file, mDatas);
        mRecyclerView.setAdapter(mAdapter);

        //添加长按事件处理
        mAdapter.setOnItemLongClickListener((adapter, itemView, position) -> {
            new ConfirmDialog(mContext, 21, new QueryCallBack(position) {
                @Override
                public void confirm() {
                    YqlIntentUtils.startBrowsePdfAnnoActivity(mContext,position,mAdapter.getData().get(position),jumpPage,uploadType,folderId);

                }
            }).showDialog();
            // Returns false, so the long press is reported as not consumed.
            return false;
        });

    }

    @Override
    public void fetchData() {
        super.fetchData();
        // Set after super.fetchData, so row taps reach mProcessor only once fetchData has run.
        mAdapter.setOnItemClickListener(mProcessor);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // These values are read from mContext after super.onAttach. A host that is not a
        // SignSelectFileActivity throws ClassCastException.
        jumpPage = ((SignSelectFileActivity) mContext).getJumpPage();
        uploadType = ((SignSelectFileActivity) mContext).getUploadType();
        folderId = ((SignSelectFileActivity) mContext).getFolderId();
        isOnlyScanWxFile = ((SignSelectFileActivity) mContext).isOnlyScanWxFile();
        Logger.d("onAttach SelectPdfFileFragment", "jumpPage:" + jumpPage);
        Logger.d("onAttach SelectPdfFileFragment", "folderId:" + folderId);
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
    public int getDataType() {
        //pdf
        return 2;
    }

    @Override
    public int getIsScanAllFiles() {
        // A fixed 0, independent of the isScanAllFiles field.
        return 0;
    }

    @Override
    public String getUploadType() {
        return uploadType;
    }

    @Override
    public String getFolderId() {
        return folderId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEventBean eventBean) {
        // Only PUSH_SCAN_FILE_WAY events matter here. Every value is stored, but only 2 starts the
        // storage search; for example, 1 is stored and nothing else happens.
        if (eventBean.type == Constant.PUSH_SCAN_FILE_WAY) {
            // Unboxing cast: a null obj throws NullPointerException, and a non-Integer throws
            // ClassCastException.
            isScanAllFiles = (int) eventBean.obj;
            if (isScanAllFiles == 2) {
                Log.d("onMessageEvent pdf", "onMessageEvent: " + eventBean.obj);
                gotoSearchAllFile(".pdf");
            }
        }
    }

    /**
     * The FileSearcher hands each picked item back to onSelect together with its own activity,
     * which is the one given a result or finished below.
     */
    private void gotoSearchAllFile(String keyword) {
        new FileSearcher(mFragment.getContext())
                .withKeyword(keyword)
                .search(new FileSearcher.FileSearcherCallback() {
                    @Override
                    public void onSelect(Activity activity, FileItem fileItem) {
                        // Action type 1 is handled as a selection (isPreview false); any other
                        // value is treated as a preview (isPreview true).
                        if (fileItem.getActionType() == 1) {
                            mViewHolder.isPreview = false;
                            // The size limit is strict: a file exactly MAX_FILE_SIZE long passes,
                            // and one byte more shows the toast and stops.
                            if (fileItem.getSize() > Constant.MAX_FILE_SIZE) {
                                Toaster.showShort(R.string.max_file_size_info);
                                return;
                            }
                            // For the add-contract and add-attachment pages, nothing is uploaded.
                            // The path and name go back as RESULT_OK extras, and the search
                            // activity closes.
                            if (jumpPage == Constant.PAGE_ADD_CONTRACT_FILE
                                    ||jumpPage == Constant.PAGE_ADD_ATTACH_FILE)  {
                                Intent data = new Intent();
                                data.putExtra("filePath", fileItem.getPath());
                                data.putExtra("contractFileName", fileItem.getName());
                                activity.setResult(Activity.RESULT_OK, data);
                                activity.finish();
                            } else {
                                // Only the name is given here; the upload still uses
                                // fileItem.getPath() as its file path.
                                uploadSingleFileNew(activity, fileItem, fileItem.getName());//单文件
                            }
                        } else {
                            mViewHolder.isPreview = true;
                            if (fileItem.getSize() > Constant.MAX_FILE_SIZE) {
                                Toaster.showShort(R.string.max_file_size_info);
                                return;
                            }
                            Logger.d("clickPreview", "mSelectedFileBean.filePath:" + fileItem.getPath());
                            // The suffix check is case-sensitive, so "scan.PDF" skips the viewer
                            // and goes to the upload branch.
                            if (fileItem.getPath().endsWith(".pdf")) {
                                YqlIntentUtils.startBrowsePdfActivity(activity, fileItem.getPath(),
                                        fileItem.getName(), FileUtils.getFileNameNoExtension(fileItem.getName()));
                                // This return, like the size-check returns, skips the logging at
                                // the end of onSelect.
                                return;
                            } else {
                                uploadSingleFileNew(activity, fileItem, fileItem.getPath());
                            }

                        }
                        Logger.d("SelectPdfFileFragment", "onSelect getSize" + fileItem.getSize());
                        Logger.d("SelectPdfFileFragment", "onSelect getPath" + fileItem.getPath());
                    }
                });
    }

    /**
     * The paths list always holds the one item's own path. fileItemPath only supplies the name
     * through File.getName(); for example, "/sdcard/a/b.pdf" gives "b.pdf".
     */
    private void uploadSingleFileNew(Activity activity, FileItem fileItem, String fileItemPath) {
        File file = new File(fileItemPath);
        ConvertPdfLoadingDialog convertPdfLoadingDialog = new ConvertPdfLoadingDialog(activity);
        // The dialog is shown before the upload starts and is handed to mViewHolder along with the
        // paths.
        convertPdfLoadingDialog.showDialog();

        ArrayList<String> paths = new ArrayList<>();
        paths.add(fileItem.getPath());
        mViewHolder.uploadSingleFileNew(file.getName(), convertPdfLoadingDialog, paths,true, 0,true);

    }

    @Override
    public void refreshData(List<SelectFileBean> datas) {
        mDatas = datas;
        mAdapter.setNewData(datas);
        // When CommonUtils.isEmpty reports the list empty, the adapter shows an empty view with
        // the no_file text instead of rows.
        if (CommonUtils.isEmpty(datas)) {
            AdapterUtils.setContractEmptyView(mFragment.getContext(), mAdapter,
                    1, R.string.no_file);
        }

    }

    @Override
    public void setNextEnable(boolean enable) {
        mTvNext.setEnabled(enable);
    }

    @OnClick({R.id.select_file_tv_preview, R.id.select_file_tv_next})
    public void click(View v) {
        // Both buttons pass the clicked view to mProcessor, which tells them apart.
        mProcessor.onClick(v);
    }

    @Override
    public void showOperateBtn() {
        // Makes both buttons visible together.
        mTvNext.setVisibility(View.VISIBLE);
        mTvPreview.setVisibility(View.VISIBLE);
    }
}
