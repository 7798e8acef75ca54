/*
 * Shows a contract PDF for an approval request and lets the approver stamp it, reject it, approve
 * it and set up the seal approval flow, or share, download and get the proof report once it is
 * done. open() packs a local PDF path, a seal check result and the approval record into the
 * Intent; initData copies the record into fields and mViewData, then refreshAllView picks layouts
 * by approvalStatus and loadPDF opens the file through WaitApprovalPresenter, which holds the PDF
 * renderer and signing state until onDestroy closes it. Handwriting and face results come back
 * through onActivityResult, are encrypted and built into uploads on a single-thread pool, and are
 * sent from the UI thread. Each upload's success starts the next request in its chain.
 */
package com.sellevo.signedblock.activity.contract;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.Toaster;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.PreviewFileActivity;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.AttachFilesResult;
import com.sellevo.signedblock.bean.common.ApprovalCheckSignBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.bean.contract.ContractApprovalListBean;
import com.sellevo.signedblock.body.AddSignBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.sign.SignFaceResultBody;
import com.sellevo.signedblock.dialog.ApprovalCheckSignDialog;
import com.sellevo.signedblock.dialog.ApprovalRejectDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.ShareDownloadFileDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.permissions.util.PermissionUtils;
import com.sellevo.signedblock.pop.ContractOptionPop;
import com.sellevo.signedblock.presenter.WaitApprovalPresenter;
import com.sellevo.signedblock.sign.ApprovalSignAttachFileAdapter;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.FileUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.ShareUtil;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.sellevo.signedblock.view_data.contract.WaitApprovalViewData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 当前页面用来审批
 */
public class ApprovalSignActivity extends BaseActivity {

    /**
     * Request code for the face recognition result; the handwriting result arrives under the
     * literal code 100 in onActivityResult.
     */
    private static final int IDENTIFY_CODE = 0;

    /**
     * Built with this at field initialisation and used by almost every handler here; it owns the
     * opened PDF, page count, seal list and ride-seal mode.
     */
    WaitApprovalPresenter mPresenter = new WaitApprovalPresenter(this);
    @BindView(R.id.wait_me_seal_yviewpager)
    YViewPager mYViewPager;
    @BindView(R.id.cl_pdf)
    ConstraintLayout mPdfLayout;
    @BindView(R.id.rv_seal_list_wait_me_sign)
    RecyclerView mRecyclerView;

    @BindView(R.id.rv_seal_list_wait_me_sign2)
    RecyclerView mAttachFileRecyclerView;
    @BindView(R.id.iv_pick_sign_or_seal_wait_me_sign)
    TextView mSignOrSeal;
    /**
     * Container and image for the ride seal, passed into mPresenter.initSign together with the
     * root layout and commit button.
     */
    @BindView(R.id.seal_rl_ride_seal_container)
    BaseSignRelativeLayout mRlRideSealContainer;
    /**
     * Row holding the ride-seal button; loadPDF alone decides whether it is shown.
     */
    @BindView(R.id.seal_cl_ride_seal)
    View mCLRideSeal;
    @BindView(R.id.seal_iv_ride_seal)
    ImageView mIvRideSeal;
    @BindView(R.id.seal_rl_ride_seal_root)
    RelativeLayout mRlRideSealRoot;
    @BindView(R.id.seal_view_mask)
    View mViewMask;
    @BindView(R.id.cl_seal_show_wait_me_sign)
    ConstraintLayout mShowSealLayout;
    @BindView(R.id.tv_seal_commit_wait_me_sign)
    TextView mTvCommit;


    //共多少页
    @BindView(R.id.include_pdf_top_tv_total)
    TextView mTotalPage;
    //当前页面
    @BindView(R.id.include_pdf_top_tv_current)
    TextView mCurrentPage;
    /**
     * Shows contractName, set in refreshAllView.
     */
    @BindView(R.id.include_pdf_top_tv_name)
    TextView mTvFileName;
    @BindView(R.id.tv_title)
    TextView mTitle;


    private PdfViewPagerAdapter mAdapter;

    /**
     * Shared with the presenter through getViewData; initData fills contractId, approvalId and
     * companyId from the approval record before any presenter request is made.
     */
    private WaitApprovalViewData mViewData = new WaitApprovalViewData();

    /**
     * Returns the same instance every time, so what the presenter writes and what this screen
     * writes are seen by both.
     */
    public WaitApprovalViewData getViewData() {
        return mViewData;
    }

    /**
     * @param url pdf的路径
     */
    public static void open(Context packageContext, String url, ApprovalCheckSignBean checkSignBean, ContractApprovalListBean contractApprovalListBean) {
        // The extra keys must match those read in initData: "url" is a local file path that
        // loadPDF wraps in a File, while the two beans are read back with getParcelableExtra.
        Intent intent = new Intent(packageContext, ApprovalSignActivity.class);
        intent.putExtra("url", url);//pdf的路径
        intent.putExtra("checkSignBean", checkSignBean);//验章的校验结果
        intent.putExtra("contractApprovalListBean", contractApprovalListBean);//审批信息
        packageContext.startActivity(intent);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_wait_me_approval;
    }

    /**
     * Local PDF path from the "url" extra; separate from pdfFileUrl, the remote address used for
     * sharing and downloading.
     */
    private String loadPdfPath;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base toolbar is hidden and the layout's own toolbar is handed to ImmersionBar so the
        // title bar sits below the status bar.
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(toolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(ApprovalSignActivity.this, true);
    }

    @Override
    protected void initData() {
        // Every field set from the approval record is read later by refreshAllView, loadPDF and
        // the click handlers, so this block has to run first; with no record approvalStatus stays
        // 0, which refreshAllView treats like a pending approval.
        mBaseTvTitle.setSelected(true);
        mContractApprovalListBean = getIntent().getParcelableExtra("contractApprovalListBean");
        if (!CommonUtils.isEmpty(mContractApprovalListBean)) {
            mViewData.contractId = mContractApprovalListBean.getContractId();
            approvalStatus = mContractApprovalListBean.getApprovalStatus();
            contractName = mContractApprovalListBean.getContractName();
            approvalId = mContractApprovalListBean.getApprovalId();
            mViewData.approvalId = mContractApprovalListBean.getApprovalId();
            mViewData.companyId = mContractApprovalListBean.getCompanyId();
            // Resolved once here through getRealUrl; the share dialog, the email action and the
            // download use this value.
            pdfFileUrl = YqlUtils.getRealUrl(mContractApprovalListBean.getContractUrl());
            Logger.d(TAG, "pdfFileUrl=" + pdfFileUrl);
            Logger.d(TAG, "ContractUrl=" + mContractApprovalListBean.getContractUrl());
        }
        loadPdfPath = getIntent().getStringExtra("url");
        mCheckSignBean = getIntent().getParcelableExtra("checkSignBean");
        // The order matters: refreshAllView needs the record fields, loadPDF needs loadPdfPath and
        // approvalStatus, and initSign needs the document already opened by loadPDF.
        mPresenter.getSignDateInfo();
        refreshAllView();
        completedContractTvProof.setText(getString(R.string.block_proof));
        PreferenceUtil.init(this);
        mSignOrSeal.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.seal, 0, 0);
        // false lets the ride-seal button show when the status and page count allow it.
        loadPDF(false);
        // Runs after loadPDF so the presenter has the pager and an open document; the constant 2
        // is passed through unchanged.
        mPresenter.initSign(mRecyclerView, mYViewPager, 2, mRlRideSealRoot, mRlRideSealContainer, mIvRideSeal, mShowSealLayout, mTvCommit);
        // A page count of 0 means the presenter could not render the file, so the screen shows a
        // toast and closes instead of showing an empty pager.
        if (mPresenter.getPageCount() == 0) {
            Toaster.showShort(R.string.cannot_open_pdf_file);
            finish();
        }
    }

    /**
     * 附件列表
     */
    private ApprovalSignAttachFileAdapter mAttachFileAdapter;

    /**
     * Builds a new adapter on every call and hides the list when attachFilesList is null or empty.
     * Clicks are routed by file-name suffix, checked case-sensitively, so "scan.JPG" does not
     * match an image suffix and falls through to the last branch.
     */
    public void refreshRecyclerView(List<AttachFilesResult> attachFilesList) {
        mAttachFileRecyclerView.setVisibility(!CommonUtils.isEmpty(attachFilesList) ? View.VISIBLE : View.GONE);
        mAttachFileAdapter = new ApprovalSignAttachFileAdapter(attachFilesList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAttachFileRecyclerView.setLayoutManager(layoutManager);
        mAttachFileRecyclerView.setAdapter(mAttachFileAdapter);
        mAttachFileRecyclerView.setHasFixedSize(true);
        mAttachFileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the list captured by this call, which is the same list the
                // adapter was built from.
                String fileName = attachFilesList.get(position).getFileName();
                String fileUrl = attachFilesList.get(position).getFileUrl();
                // Images are previewed from the resolved URL as a one-item list starting at index
                // 0.
                if (fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".jpg")) {
                    List<String> imageUrls = new ArrayList<>();
                    imageUrls.add(YqlUtils.getRealUrl(fileUrl));
                    ImagePreview.getInstance().setContext(mActivity)
                            .setIndex(0)
                            .setImageList(imageUrls)
                            .setShowBottomLayout(false)
                            .start();
                } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                    // Word documents go to PreviewFileActivity with the raw fileUrl and the name
                    // as extras.
                    ActivityStartManager.startActivity(mActivity, PreviewFileActivity.class,
                            "url", fileUrl, "fileName", fileName);
                } else if (fileName.endsWith(".pdf")) {
                    // Every PDF attachment downloads to the same cache file name, so opening a
                    // second attachment replaces the first on disk.
                    String filePath = DiskUtils.getDiskCacheFile(mActivity, "approvalAttachFiles.pdf");
                    FileDownloadUtil.getInstance().startDownLoadFileSingle(YqlUtils.getRealUrl(fileUrl),
                            filePath, new FileDownloadUtil.SimpleDownloadListener() {
                                @Override
                                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                                    super.taskEnd(task, cause, realCause);
                                    // Only COMPLETED opens the file; any other end cause, such as
                                    // an error or cancel, shows the download error toast.
                                    switch (cause) {
                                        case COMPLETED:
                                            FileUtil.openFile(mActivity, filePath, fileName);
                                            break;
                                        default:
                                            Toaster.showShort(R.string.download_pdf_file_error);
                                            break;
                                    }

                                }
                            });

                } else {
                    // Any other suffix is passed straight to FileUtil with the unresolved URL.
                    FileUtil.openFile(mActivity, fileUrl, fileName);
                }
            }
        });
    }

    private ContractApprovalListBean mContractApprovalListBean;
    private String TAG = "ApprovalSignActivity";
    /**
     * Status codes used here: 3 shows the completed layout, 0 and 5 show the seal layout, and 2
     * shows the reject reason. Other values leave the layouts as inflated. loadPDF hides the ride
     * seal for 2 and 3.
     */
    private int approvalStatus = 0;
    @BindView(R.id.ll_set_approval_flow)
    LinearLayout llSetApprovalFlow;
    /**
     * Passed to ImmersionBar.titleBar in initView.
     */
    @BindView(R.id.tl_wait_me_sign)
    Toolbar toolbar;
    @BindView(R.id.cl_approval_completed_layout)
    ConstraintLayout clApprovalCompletedLayout;
    @BindView(R.id.cl_approval_seal_layout)
    ConstraintLayout clApprovalSealLayout;
    @BindView(R.id.cl_reject_reason_layout)
    ConstraintLayout clRejectReasonLayout;
    @BindView(R.id.tv_approval_tips)
    TextView tvApprovalTips;
    @BindView(R.id.tv_reject_reason)
    TextView tvRejectReason;
    /**
     * Sent as an extra to SetSealApprovalProcessActivity and ContractApprovalListDetailActivity.
     */
    private String approvalId;

    /**
     * Sets the file name and a title taken from the record's status text, then switches layouts by
     * approvalStatus. The reject-reason layout is only ever made visible here, never hidden. The
     * seal list is requested whatever the status.
     */
    public void refreshAllView() {
        mTvFileName.setText(contractName);
        mTitle.setText(mContractApprovalListBean.getApprovalStatusText());
        if (approvalStatus == 3) {
            //审批成功
            clApprovalCompletedLayout.setVisibility(View.VISIBLE);
            clApprovalSealLayout.setVisibility(View.GONE);
            Logger.d(TAG, "审批成功");
        } else if (approvalStatus == 5) {
            clApprovalCompletedLayout.setVisibility(View.GONE);
            clApprovalSealLayout.setVisibility(View.VISIBLE);
        } else if (approvalStatus == 0) {
            clApprovalCompletedLayout.setVisibility(View.GONE);
            clApprovalSealLayout.setVisibility(View.VISIBLE);
        } else if (approvalStatus == 2) {
            //审批拒绝
            clApprovalCompletedLayout.setVisibility(View.GONE);
            clApprovalSealLayout.setVisibility(View.GONE);
            clRejectReasonLayout.setVisibility(View.VISIBLE);
            // An empty comment shows the placeholder text, so status 2 with no comments displays
            // "暂无".
            tvRejectReason.setText(CommonUtils.isEmpty(mContractApprovalListBean.getComments()) ? "暂无" : mContractApprovalListBean.getComments());
            Logger.d(TAG, "refreshAllView  f");
        }

        mPresenter.getSealList();
    }

    @Override
    protected void initEvent() {
        //监听pdf翻页
        mYViewPager.addOnPageChangeListener(new YViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The presenter must open the file before the adapter is created, because PdfViewPagerAdapter
     * gets its pages from the presenter. The counter shows 1 of total, or 0 when nothing rendered.
     * For statuses other than 2 and 3 the ride-seal button needs more than one page and
     * allInvisible false: a one-page file, total 1, hides it.
     */
    private void loadPDF(boolean allInvisible) {
        //打开pdf
        mPresenter.open(new File(loadPdfPath));
        Logger.d(TAG, "loadPDF===" + loadPdfPath);
        mAdapter = new PdfViewPagerAdapter(this, mPresenter);
        mYViewPager.setAdapter(mAdapter);
        int total = mPresenter.getPageCount();
        mTotalPage.setText(String.valueOf(total));
        mCurrentPage.setText(String.valueOf(total > 0 ? 1 : 0));
        if (approvalStatus == 2 || approvalStatus == 3) {
            //审批成功 或者 拒绝 都不能盖章
            mCLRideSeal.setVisibility(View.GONE);
        } else {
            mCLRideSeal.setVisibility(total > 1 && !allInvisible ? View.VISIBLE : View.GONE);
        }
    }


    @OnClick({R.id.iv_back, R.id.seal_iv_ride_seal, R.id.iv_select_date_wait_me_sign, R.id.iv_more, R.id.iv_pick_sign_or_seal_wait_me_sign,
            R.id.seal_view_mask, R.id.tv_seal_commit_wait_me_sign, R.id.btn_reject_approval_flow, R.id.btn_agree_approval_flow,
            R.id.completed_contract_iv_email, R.id.completed_contract_tv_email, R.id.completed_contract_iv_proof, R.id.btn_approval_reject, R.id.completed_contract_tv_proof})
    public void click(View v) {
        // One handler for all bound click targets, dispatched by view id; the two email ids, the
        // two proof ids and the two reject buttons each share a branch.
        switch (v.getId()) {
            case R.id.iv_back://关闭
                finish();
                break;
            case R.id.iv_more:
                operateContract(v);
                break;
            case R.id.iv_pick_sign_or_seal_wait_me_sign://切换
                clickSignListButton();
                break;
            case R.id.seal_iv_ride_seal://骑缝章按钮
                // isRideSealMode is read before clickRideSealButton runs, so the seal layout's
                // visibility follows the mode as it was before this click was handled.
                mShowSealLayout.setVisibility(mPresenter.isRideSealMode() ? View.VISIBLE : View.GONE);
                mPresenter.clickRideSealButton((ImageView) v, mViewMask);
                break;
            case R.id.seal_view_mask://遮罩
                mShowSealLayout.setVisibility(mPresenter.isRideSealMode() ? View.VISIBLE : View.GONE);
                // Here v is the mask, so the ride-seal image is looked up by id to give the
                // presenter both views.
                mPresenter.clickRideSealMask(findViewById(R.id.seal_iv_ride_seal), v);
                break;
            case R.id.iv_select_date_wait_me_sign://日期添加
                mPresenter.addDate();
                break;
            case R.id.tv_seal_commit_wait_me_sign://签章
                // Commit goes straight to the presenter; the face recognition chain in commitId
                // ends in the same call.
                mPresenter.commitWaitApproval();
                break;
            case R.id.btn_reject_approval_flow:
                //拒绝审批
                rejectDialog();
                break;
            case R.id.btn_agree_approval_flow:
                //同意，设置审批流程
                PermissionUtils.requestPermissionCallBack(mActivity, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        ActivityStartManager.startActivity(mActivity, SetSealApprovalProcessActivity.class, "approvalId", approvalId, "companyId", mContractApprovalListBean.getCompanyId()
                                , "sealApproval", 0);
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case R.id.completed_contract_iv_email:
            case R.id.completed_contract_tv_email:
                shareDownloadPdf();
                break;
            case R.id.completed_contract_iv_proof:
            case R.id.completed_contract_tv_proof:
                // The proof report is requested under the contract name.
                mPresenter.getProofReport(contractName);
                break;
            // Same action as btn_reject_approval_flow; both show the reject dialog.
            case R.id.btn_approval_reject:
                rejectDialog();
                break;
        }
    }

    private void shareDownloadPdf() {
        // The dialog reports the chosen row's view id: download through YqlIntentUtils, share the
        // resolved PDF link with a fixed caption, or hand the name and link to the presenter for
        // the email action.
        new ShareDownloadFileDialog(mActivity, v -> {
            switch (v.getId()) {
                case R.id.tv_download_file:
                    YqlIntentUtils.startDownLoadPdf(this, contractName, pdfFileUrl);
                    break;
                case R.id.tv_invite_wx:
                    //分享到微信好友
                    ShareUtil.shareWXUrl(mActivity, SHARE_MEDIA.WEIXIN, pdfFileUrl, DataUtil.getShareContractName(contractName), "可点击下载文件");
                    break;
                case R.id.tv_dump_email:
                    mPresenter.clickDumpEmail(contractName, pdfFileUrl);
                    break;
            }
        }).showDialog();
    }

    /**
     * ApprovalRejectDialog passes the typed reason as the clicked view's tag under R.id.obj; it is
     * cast to String and forwarded to the presenter unchanged.
     */
    private void rejectDialog() {
        new ApprovalRejectDialog(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = (String) v.getTag(R.id.obj);
                mPresenter.approvalReject(reason);
            }
        }).showDialog();

    }

    private void clickSignListButton() {
        mPresenter.pickSignOrSeal();
    }

    /**
     * resultCode is not checked, and a null data intent skips both cases, even the face result,
     * whose file path comes from DataUtil rather than from the intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case IDENTIFY_CODE://人脸识别结果
                    String resultPath = DataUtil.getFaceRecognitionPath(mActivity);
                    upLoadResult(resultPath);
                    break;
                // Handwriting result: the saved image path arrives as the "path" extra.
                case 100://手写结果
                    String path = data.getStringExtra("path");
                    Logger.d(TAG, " 1704  onActivityResult: 手写结果保存路径  " + path);
                    uploadSign(path);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 上传手写
     *
     * @param filePath 手写图片保存路径
     */
    private void uploadSign(final String filePath) {
        // The wait dialog is shown on the calling UI thread. The pool thread builds an encrypted
        // metadata map and a multipart file part, then the upload is started back on the UI
        // thread. A successful upload hands the returned id to addSign, which registers the
        // signature.
        WaitDialog waitDialog = new WaitDialog((Activity) mContext, getString(R.string.loading));
        waitDialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, String> resultMap = new HashMap<>();
            // saveType 5 marks a handwriting upload; upLoadResult sends 3, and that is the only
            // difference in the encrypted payload between the two methods.
            resultMap.put("saveType", String.valueOf(5));
            Gson gson = new Gson();
            String resultJson = gson.toJson(resultMap);
            // The same 16-character random string is used twice: as the first argument to the AES
            // encryption of the JSON and, as bytes, as the data given to SM2Utils.encrypt, so the
            // "key" and "value" entries belong together.
            String randomStr = RandomUtil.getRandom(16);
            String aesString = null;
            String sm2String = null;
            // If an encryption throws, the stack trace is printed and its map entry is null; the
            // upload is still sent.
            try {
                aesString = AESOperator.getInstance().encrypt(randomStr, resultJson, "1571925183403747");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The hex constant is converted to bytes by Util.hexToByte and passed as the first
                // argument to SM2Utils.encrypt.
                sm2String = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), randomStr.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, String> map = new HashMap<>();
            map.put("key", sm2String);
            map.put("value", aesString);

            //创建File，path为文件路径
            File file = new File(filePath);
            //创建RequestBody,第一个参数为媒体类型
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The part is sent under the form field name "file" with the file's own name; the file
            // is read when the request body is written, not here.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // The request is skipped if the activity has been destroyed while the pool thread
                // was working.
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().uploadSingleFileOld(map, filePart)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<UploadFileBean>(this) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(UploadFileBean data, String msg) {
                                // The id returned by the upload is what addSign registers.
                                String registerId = data.getId();
                                addSign(registerId, filePath);
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // onFinish is called with hasError, so the wait dialog is
                                // dismissed after both success and failure.
                                waitDialog.dismiss();
                            }
                        });
            });
        });
    }

    /**
     * Builds AddSignBody with version "1.0" and the upload id, encrypts it on the pool thread
     * through CustomEncryptUtil, and posts the request on the UI thread. On success the presenter
     * reloads the signature and seal list so the new handwriting can be picked.
     */
    final void addSign(String registerId, String savePath) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            AddSignBody addSignBody = new AddSignBody("1.0", registerId);
            GlobalBody customEncrypt = CustomEncryptUtil.customEncrypt(addSignBody);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().addSign(customEncrypt)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object data, String msg) {
                                //刷新列表
                                mPresenter.firstSetSignOrSealList();
                            }

                        });
            });
        });
    }

    /**
     * The face recognition counterpart of uploadSign: it sends saveType 3 and shows no wait
     * dialog, and the returned id goes to commitId instead of addSign.
     */
    private void upLoadResult(final String filePath) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, String> resultMap = new HashMap<>();
            resultMap.put("saveType", String.valueOf(3));
            Gson gson = new Gson();
            String resultJson = gson.toJson(resultMap);
            String randomStr = RandomUtil.getRandom(16);
            String aesString = null;
            String sm2String = null;
            try {
                aesString = AESOperator.getInstance().encrypt(randomStr, resultJson, "1571925183403747");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                sm2String = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), randomStr.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, String> map = new HashMap<>();
            map.put("key", sm2String);
            map.put("value", aesString);

            //创建File，path为文件路径
            File file = new File(filePath);
            //创建RequestBody,第一个参数为媒体类型
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                // Here the activity itself is passed to the schedulers and the callback, where
                // uploadSign passes mActivity to the schedulers.
                RxManager.getMethod().uploadSingleFileOld(map, filePart)
                        .compose(RxUtil.schedulers(this))
                        .subscribe(new RxCallback<UploadFileBean>(this) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(UploadFileBean data, String msg) {
                                String registerId = data.getId();
                                commitId(registerId);
                            }
                        });
            });
        });
    }

    /**
     * Last step of the face chain: onActivityResult code 0, then upLoadResult, then this body with
     * the upload id. On success it calls commitWaitApproval, the same commit that the commit
     * button triggers.
     */
    final void commitId(String registerId) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SignFaceResultBody body = new SignFaceResultBody(registerId);
            GlobalBody customEncrypt = CustomEncryptUtil.customEncrypt(body);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().signFaceResult(customEncrypt)
                        .compose(RxUtil.schedulers(this))
                        .subscribe(new RxCallback<Object>(this) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object data, String msg) {
                                //提交审批
                                mPresenter.commitWaitApproval();
                            }
                        });
            });
        });
    }

    /**
     * Used as the displayed file name, the download file name, the share title and in the email
     * and proof requests.
     */
    private String contractName;
    @BindView(R.id.completed_contract_tv_proof)
    TextView completedContractTvProof;
    /**
     * Remote PDF address set in initData; it stays null if no approval record was passed.
     */
    private String pdfFileUrl;

    /**
     * Releases the renderer the presenter opened in loadPDF.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.closePdfRenderer();
    }

    private void operateContract(View v) {
        // The popup receives the current approvalStatus along with the constants 5 and 0, and
        // reports the tapped row by view id.
        new ContractOptionPop(mContext, 5, approvalStatus, 0, v, view -> {
            switch (view.getId()) {
                case R.id.tv_revocation://撤回
                    // Revoking asks for confirmation first; only the positive button calls
                    // revokeApproval, and the negative listener is empty.
                    new IosStyleDialog(mActivity).builder()
                            .setTitle("")
                            .setMsg(mActivity.getString(R.string.sure_to_cancle_approval_apply))
                            .setPositiveButton(mActivity.getString(R.string.sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPresenter.revokeApproval();
                                }
                            })
                            .setNegativeButton(mActivity.getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .show();
                    break;
                case R.id.tv_verify_sign://查看签章
                    checkSign();
                    break;
                case R.id.tv_sign_process://签署流程
                    // Opens the signing process screen with contractId and approvalId as extras.
                    ActivityStartManager.startActivity(mActivity, ContractApprovalListDetailActivity.class, "contractId", mViewData.contractId, "approvalId", approvalId);
                    break;
                case R.id.tv_is_need_download://下载文件
                    // Downloading is gated on the MANAGE_EXTERNAL_STORAGE permission request and
                    // runs only in onGranted.
                    PermissionUtils.requestPermissionCallBack(mActivity, new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            downloadPdf();
                        }

                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    break;
            }
        });
    }

    /**
     * The target path is built by DataUtil from a fixed subfolder and contractName. Once the
     * download completes, a toast and a dialog show the saved path.
     */
    final void downloadPdf() {
        String filePath = DataUtil.getPdfFilePath("普天同签/审批申请/", contractName);
        LogUtils.d(TAG, "url==" + YqlUtils.getRealUrl(pdfFileUrl));
        FileDownloadUtil.getInstance().
                startDownLoadFileSingle(YqlUtils.getRealUrl(pdfFileUrl), filePath,
                        new FileDownloadUtil.SimpleDownloadListener() {
                            @Override
                            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                                super.taskEnd(task, cause, realCause);
                                // Any end cause other than COMPLETED, such as an error or cancel,
                                // shows only the download error toast.
                                switch (cause) {
                                    case COMPLETED:
                                        Toaster.showShort("下载成功");
                                        new IosStyleDialog(mActivity).builder()
                                                .setTitle("文件下载目录")
                                                .setMsg(filePath)
                                                .setPositiveButton(mActivity.getString(R.string.i_known), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                    }
                                                })
                                                .show();
                                        break;
                                    default:
                                        Toaster.showShort(R.string.download_pdf_file_error);
                                        break;
                                }
                            }
                        }
                );
    }

    /**
     * Seal check result passed in through open(); it is read only by checkSign.
     */
    private ApprovalCheckSignBean mCheckSignBean;

    /**
     * Shows the seal check result received at launch; nothing here fetches it again.
     */
    private void checkSign() {
        new ApprovalCheckSignDialog(mContext, mCheckSignBean).showDialog();
    }
}
