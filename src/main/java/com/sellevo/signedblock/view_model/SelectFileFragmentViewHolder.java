/*
 * Backs a file-picking screen: it loads candidate files, tracks the one file the user selects, and
 * on Preview or Next either opens a PDF directly, returns the choice to the calling screen, or
 * hands the file to the base class's upload-and-convert path. refreshData fills mDatas and pushes
 * it to the fragment, and itemClick moves the selection. clickPreview and clickNext check the
 * selection and set isPreview, which convertSuccess reads later to choose between showing the
 * converted PDF and moving on into signing. isDestroy, set by onDestroy, makes scan results that
 * arrive late be dropped.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.business_negotiation.MyGroupListActivity;
import com.sellevo.signedblock.activity.quickscan.QuickScanManager;
import com.sellevo.signedblock.activity.sign.SignSelectFileActivity;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.dialog.ConvertPdfLoadingDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.fragment.BaseSelectFileFragment;
import com.sellevo.signedblock.model.FileModel;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlIntentUtilsNew;
import com.sellevo.signedblock.view_data.SignSelectFileViewData;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选取文件ViewHolder
 */
public class SelectFileFragmentViewHolder extends BaseConvertFileViewModel {
    private final static String TAG = "SelectFileFragmentViewHolder";
    private BaseSelectFileFragment mFragment;
    private FileModel mFileModel = new FileModel();
    private List<SelectFileBean> mDatas; //保存数据源
    private SelectFileBean mSelectedFileBean; //表示选中的文件
    /**
     * Set only by onDestroy; the scan callbacks in refreshData check it and drop results that
     * arrive after the screen is gone.
     */
    private boolean isDestroy;
    /**
     * Set true by clickPreview for non-PDF files and false by clickNext; convertSuccess reads it
     * to pick the preview route over the signing routes, so it must be set before the upload
     * starts.
     */
    public boolean isPreview;
    /**
     * Holds the dialog between showWaitDialog and dismissWaitDialog; null when none is showing.
     */
    WaitDialog waitDialog=null;

    public SelectFileFragmentViewHolder(BaseSelectFileFragment fragment) {
        super(fragment.getLifecycleActivity());
        mFragment = fragment;
    }

    /**
     * Picks the file source from the fragment. With isOnlyScanWxFile true, FileModel.getFiles runs
     * on an RxJava io thread and the list is delivered on the main thread; otherwise
     * QuickScanManager is asked for all results of the fragment's data type. Either way the list
     * replaces mDatas and is handed to mFragment.refreshData.
     */
    public void refreshData() {
        if (mFragment.isOnlyScanWxFile()) {
            Observable.create((ObservableOnSubscribe<List<SelectFileBean>>) observableEmitter -> {
                List<SelectFileBean> files = mFileModel.getFiles(mFragment.getDataType(), mFragment.getIsScanAllFiles(), mFragment.isOnlyScanWxFile());
                Logger.d(TAG, "获取到的数据集大小为：" + files.size());
                observableEmitter.onNext(files);
                observableEmitter.onComplete();
            }).subscribeOn(Schedulers.io())//在新线程中获取数据
                    .observeOn(AndroidSchedulers.mainThread())//下面操作在主线程中处理
                    .subscribe(new Consumer<List<SelectFileBean>>() {
                        @Override
                        public void accept(List<SelectFileBean> files) {
                            // The query can finish after onDestroy; dropping the result then keeps
                            // a fragment that is gone from being updated.
                            if (isDestroy) {
                                return;
                            }
                            // Kept so itemClick can redraw this same list after it changes the
                            // check marks.
                            mDatas = files;
                            //更新数据集
                            mFragment.refreshData(files);
                        }
                    });
        } else {
            QuickScanManager.getQuickScanManager().Init(mFragment.getLifecycleActivity())
                    .getAllResult("", mFragment.getDataType(), new QuickScanManager.OnResultListener() {//本次扫描
                        @Override
                        public void ScanSuccess(List<SelectFileBean> newFileList) {
                            Logger.d("getQuickScanManager B=", GsonUtils.toJson(newFileList));
                            if (isDestroy) {
                                return;
                            }
                            Logger.d("getQuickScanManager B2=", GsonUtils.toJson(newFileList));
                            mDatas = newFileList;
                            mFragment.refreshData(newFileList);
                        }

                        @Override
                        public void ScanError(String error) {
                            // A scan error is only logged; mDatas and the shown list stay as they
                            // were.
                            Logger.d(TAG, "ScanError " + error);
                        }
                    });
        }
    }

    private void showWaitDialog() {
        waitDialog = new WaitDialog(mActivity,
                mActivity.getString(R.string.loading_wait));

        if (waitDialog != null) {
            waitDialog.showDialog();
        }
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    private void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }


    public void onDestroy() {
        isDestroy=true;
    }

    /**
     * 查看pdf文件
     */
    public void clickPreview() {

        // Preview needs a selection and a file no larger than Constant.MAX_FILE_SIZE; if either
        // check fails, only a toast is shown.
        if (mSelectedFileBean == null) {
            Toaster.showShort( R.string.please_select_contract);
        } else if (mSelectedFileBean.size>Constant.MAX_FILE_SIZE) { // 20 MB
            Toaster.showShort( R.string.max_file_size_info);
             } else {
            Logger.d("clickPreview", "mSelectedFileBean.filePath:" + mSelectedFileBean.filePath);
            // A .pdf path opens directly in the viewer, titled with the display name minus its
            // extension; any other type is uploaded for conversion and shown later from
            // convertSuccess.
            if (mSelectedFileBean.filePath.endsWith(".pdf")) {
                YqlIntentUtils.startBrowsePdfActivity(mFragment.getLifecycleActivity(),
                        mSelectedFileBean.filePath,
                        mSelectedFileBean.contractFileName, FileUtils.getFileNameNoExtension(mSelectedFileBean.contractFileName));
            } else {

                // Must be set before the upload, because convertSuccess reads it to open the
                // result as a preview instead of routing into signing.
                isPreview = true;
                File file = new File(mSelectedFileBean.filePath);
                ConvertPdfLoadingDialog convertPdfLoadingDialog = new ConvertPdfLoadingDialog(mActivity);
                convertPdfLoadingDialog.showDialog();
                ArrayList<String> pathList = new ArrayList<>();
                pathList.add(mSelectedFileBean.filePath);
                uploadSingleFileNew(file.getName(), convertPdfLoadingDialog, pathList, true, 0,true);
            }
        }
    }

    /**
     * 选择文件页面点击下一步
     */
    public void clickNext() {

        // Same selection and size checks as clickPreview; failing either only shows a toast.
        if (mSelectedFileBean == null) {
            Toaster.showShort( R.string.please_select_contract);
        } else if (mSelectedFileBean.size>Constant.MAX_FILE_SIZE) { // 20 MB
            Toaster.showShort( R.string.max_file_size_info);
        } else {
            // A preview before may have left this set; Next always goes on into signing.
            isPreview = false;
            Logger.d(TAG, "clickNext===mSelectedFileBean.filePath:" + mSelectedFileBean.filePath);
            Logger.d(TAG, "clickNext===mFragment.getJumpPage()" + mFragment.getJumpPage());
            // A PDF picked in SignSelectFileActivity skips conversion. With jump page 0 it is
            // uploaded at once, and for the add-contract or add-attachment pages its path and name
            // go back to the caller. Any other jump page falls through to the conversion path
            // further down.
            if (mSelectedFileBean.filePath.endsWith(".pdf") && mActivity instanceof SignSelectFileActivity) {//pdf文件
                SignSelectFileActivity activity = (SignSelectFileActivity) mActivity;
                SignSelectFileViewData viewData = activity.getViewData();


                if (mFragment.getJumpPage() == 0) {


                    // signingOrder 4, 5 and any other value differ here only in the boolean passed
                    // to uploadSingleFileNew; all three pass null instead of a loading dialog.
                    if (viewData.signingOrder == 4) {
                        ArrayList<String> pathList = new ArrayList<>();
                        pathList.add(mSelectedFileBean.filePath);
                        uploadSingleFileNew(new File(mSelectedFileBean.filePath).getName(), null, pathList, false, 0,true);
                        Logger.d(TAG, "clickNext=== a");


                    } else {

                        ArrayList<String> pathList = new ArrayList<>();
                        pathList.add(mSelectedFileBean.filePath);
                        File file = new File(mSelectedFileBean.filePath);
                        if (viewData.signingOrder == 5) {//如果必定是群签
                            uploadSingleFileNew(file.getName(), null, pathList, true, 0,true);
                        } else {
                            uploadSingleFileNew(file.getName(), null, pathList, false, 0,true);
                        }
                        Logger.d(TAG, "clickNext=== b");

                    }
                    return;
                } else if (mFragment.getJumpPage() == Constant.PAGE_ADD_CONTRACT_FILE ||
                        mFragment.getJumpPage() == Constant.PAGE_ADD_ATTACH_FILE) {
                    // The caller receives the file through setResult with the extras filePath and
                    // contractFileName, and this screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("filePath", mSelectedFileBean.filePath);
                    intent.putExtra("contractFileName", mSelectedFileBean.contractFileName);
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                    return;
                }


            }
            else if (mFragment.getJumpPage() == Constant.PAGE_ADD_CONTRACT_FILE ||
                    mFragment.getJumpPage() == Constant.PAGE_ADD_ATTACH_FILE) {
                if (mSelectedFileBean.filePath.endsWith(".docx") || mSelectedFileBean.filePath.endsWith(".doc")) {
                    Logger.d(TAG, "clickNext=== c");
                    Intent intent = new Intent();
                    intent.putExtra("filePath", mSelectedFileBean.filePath);
                    intent.putExtra("contractFileName", mSelectedFileBean.contractFileName);
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }
                return;
            }
            // The remaining cases convert the file: the loading dialog is shown and the single
            // path is uploaded, and convertSuccess then picks the next screen.
            File file = new File(mSelectedFileBean.filePath);

            ConvertPdfLoadingDialog convertPdfLoadingDialog = new ConvertPdfLoadingDialog(mActivity);
            convertPdfLoadingDialog.showDialog();

            ArrayList<String> pathList = new ArrayList<>();
            pathList.add(mSelectedFileBean.filePath);
            // The activity may be of another type here, so viewData can be null and is checked
            // before signingOrder is read.
            SignSelectFileActivity activity = (mActivity instanceof SignSelectFileActivity ? (SignSelectFileActivity) mActivity : null);
            SignSelectFileViewData viewData = activity == null ? null : activity.getViewData();

            if (viewData != null && viewData.signingOrder == 5) {//如果必定是群签
                Logger.d(TAG, "clickNext=== d");
                uploadSingleFileNew(file.getName(), convertPdfLoadingDialog, pathList, true, 0,true);
            } else {
                Logger.d(TAG, "clickNext=== e");
                uploadSingleFileNew(file.getName(), convertPdfLoadingDialog, pathList, true, 0,true);
            }

        }

    }

    /**
     * Keeps a single selection: the previous bean is unchecked, the new one is checked, and the
     * whole mDatas list is redrawn so both rows update. Next and the operate buttons are enabled
     * from the first pick on.
     */
    public void itemClick(SelectFileBean item, int position) {
        if (mSelectedFileBean != null) {
            //修改老选中item的选中状态
            mSelectedFileBean.isCheck = false;
        }
        //修改新选中item的选中状态
        mSelectedFileBean = item;
        mSelectedFileBean.isCheck = true;
        mFragment.refreshData(mDatas);
        mFragment.setNextEnable(true);
        //修改预览按钮的可用状态
        mFragment.showOperateBtn();

    }

    /**
     * Override of the base-class hook that receives the upload record and a local file path. The
     * local file must exist; otherwise a toast is shown and nothing opens.
     */
    @Override
    protected void convertSuccess(UploadFileBean uploadFileBean, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            Toaster.showShort( R.string.download_pdf_file_error);
            return;
        }
        String fileName = uploadFileBean.getFileName();
        // The title drops the extension; for example, a file name of contract.docx gives contract.
        String title = FileUtils.getFileNameNoExtension(uploadFileBean.getFileName());
        // isPreview, set by clickPreview or cleared by clickNext, decides this branch.
        if (isPreview) {//进入pdf页面预览
            YqlIntentUtils.startBrowsePdfActivity(mActivity, filePath, fileName, title);
        } else {

            // The signing routes apply only in SignSelectFileActivity with jump page 0; in every
            // other case the method ends here with no navigation.
            if (mActivity instanceof SignSelectFileActivity) {
                SignSelectFileActivity activity = (SignSelectFileActivity) mActivity;
                SignSelectFileViewData viewData = activity.getViewData();


                if (mFragment.getJumpPage() == 0) {

                    // signingOrder 4 opens the uploaded file by its URL and id, and 5 opens the
                    // group list with the same file details. Any other value opens sign settings
                    // with the local path and the order itself.
                    if (viewData.signingOrder == 4) {
                        LogUtils.d(TAG, "convertSuccess intentDownloadAndOpenPdf");

                        YqlIntentUtilsNew.intentDownloadAndOpenPdf(mActivity, uploadFileBean.getFileUrl(), uploadFileBean.getFileName(), uploadFileBean.getId(), "", "");


                    } else if (viewData.signingOrder == 5) {

                        LogUtils.d(TAG, "convertSuccess signingOrder == 5");
                        //群签

                        MyGroupListActivity.open(mActivity, uploadFileBean.getFileName(), uploadFileBean.getFileUrl(), uploadFileBean.getId());


                    } else {
                        LogUtils.d(TAG, "convertSuccess startSignSetting");
                        //进入签署页面
                        YqlIntentUtils.startSignSetting(mActivity, viewData.mSignMainBean, filePath, fileName, title,
                                uploadFileBean.getId(),viewData.signingOrder);
                    }

                }
            }

        }
    }
}
