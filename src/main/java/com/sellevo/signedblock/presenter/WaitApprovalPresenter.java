/*
 * Drives the approval-signing screen for ApprovalSignActivity and, as a YQLPdfRenderer, renders
 * the contract pages. initSign must run before any seal or date is placed, because it keeps the
 * pager, sign layout and commit button that placing uses without a null check. Seals come from the
 * server into mSeals, and a tap places one on the current page through the sign layout. The placed
 * list decides whether commit is enabled. Every request goes through call, which encrypts the
 * body, sends it and delivers the answer to an RxCallback on the main thread.
 */
package com.sellevo.signedblock.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.ApprovalSignActivity;
import com.sellevo.signedblock.activity.contract.ProofReportActivity;
import com.sellevo.signedblock.bean.AttachFilesResult;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.SealListBean;
import com.sellevo.signedblock.bean.common.SignBean;
import com.sellevo.signedblock.bean.common.SignDateInfoBean;
import com.sellevo.signedblock.bean.result.ApprovalBlockProofResult;
import com.sellevo.signedblock.body.AttachFilesBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.approval.ApprovalHandleBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import io.reactivex.Observable;

/**
 * The approval screen's work: holds its PDF (as the pager's renderer), the user's seals and the
 * seals and dates placed on the file, and sends the answer (agree with seals, reject, withdraw),
 * the evidence report, attachments and mailing to the back end.
 */
public class WaitApprovalPresenter extends YQLPdfRenderer {
    private final ApprovalSignActivity mActivity;
    /**
     * The same list instance backs the seal adapter, so it is only cleared and refilled in place,
     * never replaced.
     */
    private final List<SealListBean> mSeals = new ArrayList<>();
    /**
     * Handed to the sign layout with each placement. Whether it is empty enables the commit button
     * and blocks commitWaitApproval, and a copy of it is sent on agreeing.
     */
    private final List<SignBean> mPlaced = new ArrayList<>();
    private YViewPager mPager;
    private BaseSignRelativeLayout mSignLayout;
    private View mSealLayout;
    private TextView mTvCommit;
    private BaseQuickAdapter<SealListBean, BaseViewHolder> mSealAdapter;
    /**
     * Toggled by the ride-seal button or the mask and only read back through isRideSealMode.
     */
    private boolean mRideSealMode;

    public WaitApprovalPresenter(ApprovalSignActivity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * Today's signing-date image, kept in the view data for addDate.
     */
    public void getSignDateInfo() {
        RxManager.getMethod().getSignDateInfo().compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<SignDateInfoBean>(mActivity) {
                    @Override
                    public void onSuccess(SignDateInfoBean data, String msg) {
                        if (data != null) {
                            // Kept for addDate, which uses whatever is stored at the moment it is
                            // called.
                            mActivity.getViewData().signDateFileId = data.getId();
                            mActivity.getViewData().signDateFileUrl = data.getFileUrl();
                        }
                    }
                });
    }

    /**
     * Keeps the views the seals are picked in and placed on, and loads the contract's attachments.
     */
    public void initSign(RecyclerView sealList, YViewPager pager, int type, RelativeLayout rideSealRoot,
                         BaseSignRelativeLayout signLayout, ImageView ivRideSeal, ConstraintLayout sealLayout, TextView tvCommit) {
        mPager = pager;
        mSignLayout = signLayout;
        mSealLayout = sealLayout;
        mTvCommit = tvCommit;
        // Seals reuse the attachment item layout and show only the seal name.
        mSealAdapter = new BaseQuickAdapter<SealListBean, BaseViewHolder>(R.layout.item_approval_attach_file, mSeals) {
            @Override
            protected void convert(BaseViewHolder helper, SealListBean item) {
                helper.setText(R.id.tv_attach_file_name, item.getSealName());
            }
        };
        // position indexes mSeals directly, since the adapter shows that very list.
        mSealAdapter.setOnItemClickListener((adapter, view, position) -> placeSeal(mSeals.get(position)));
        sealList.setLayoutManager(new LinearLayoutManager(mActivity));
        sealList.setAdapter(mSealAdapter);
        // The attachment list starts loading as soon as the views are kept.
        getAttachFiles();
    }

    public void getSealList() {
        RxManager.getMethod().sealList().compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<List<SealListBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<SealListBean> data, String msg) {
                        // This also works before initSign: the seals land in mSeals and appear
                        // once the adapter is built on the same list.
                        mSeals.clear();
                        if (data != null) {
                            mSeals.addAll(data);
                        }
                        if (mSealAdapter != null) {
                            mSealAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Reloads the seals after a new signature was added.
     */
    public void firstSetSignOrSealList() {
        getSealList();
    }

    /**
     * Shows or hides the seal picker.
     */
    public void pickSignOrSeal() {
        if (mSealLayout != null) {
            // INVISIBLE counts as hidden, so the next call shows the picker.
            mSealLayout.setVisibility(mSealLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    public boolean isRideSealMode() {
        return mRideSealMode;
    }

    /**
     * Cross-page seal mode on or off: the button shows it selected and the mask covers the pages.
     */
    public void clickRideSealButton(ImageView button, View mask) {
        mRideSealMode = !mRideSealMode;
        button.setSelected(mRideSealMode);
        mask.setVisibility(mRideSealMode ? View.VISIBLE : View.GONE);
    }

    public void clickRideSealMask(ImageView button, View mask) {
        // A tap on the mask turns the mode off again, since the mask only shows while the mode is
        // on.
        clickRideSealButton(button, mask);
    }

    /**
     * Places today's date on the current page.
     */
    public void addDate() {
        SignBean bean = newSign(mActivity.getViewData().signDateFileId, mActivity.getViewData().signDateFileUrl);
        // Type 2 marks the placed view as a date; dateStr takes the remark on the bean as returned
        // by BaseSignRelativeLayout.newSign.
        bean.localFlagType = 2;
        bean.dateStr = bean.remark;
        place(bean);
    }

    private void placeSeal(SealListBean seal) {
        SignBean bean = newSign(seal.getId(), seal.getSealUrl());
        // The seal id serves both as the image's file id and as esealId.
        bean.esealId = seal.getId();
        place(bean);
    }

    private SignBean newSign(String fileId, String url) {
        // The page is the pager's current item, so the sign goes on the page in view.
        return BaseSignRelativeLayout.newSign(fileId, url, mPager.getCurrentItem());
    }

    private void place(SignBean bean) {
        // refreshCommit is passed as the layout's callback, so the commit button's state follows
        // mPlaced.
        mSignLayout.addSignView(mPlaced, bean, this::refreshCommit);
    }

    private void refreshCommit() {
        mTvCommit.setEnabled(!mPlaced.isEmpty());
    }

    /**
     * Agrees to the approval with the seals placed; at least one is needed.
     */
    public void commitWaitApproval() {
        if (mPlaced.isEmpty()) {
            Toaster.showShort(R.string.please_place_seal);
            return;
        }
        // mPlaced is copied so that later placements don't change the body while it is encrypted
        // and sent; true closes the screen on success.
        answer(b -> RxManager.getMethod().handleApproval(b), new ApprovalHandleBody(approvalId(), null, new ArrayList<>(mPlaced)), true);
    }

    public void approvalReject(String reason) {
        // Reject and withdraw send no seals; only reject carries a reason.
        answer(b -> RxManager.getMethod().approvalReject(b), new ApprovalHandleBody(approvalId(), reason, null), true);
    }

    public void revokeApproval() {
        answer(b -> RxManager.getMethod().revokeApproval(b), new ApprovalHandleBody(approvalId(), null, null), true);
    }

    /**
     * Downloads the approval's evidence report and shows it.
     */
    public void getProofReport(String contractName) {
        // The report's contract data is captured now, for the report screen that opens after the
        // download.
        ContractListBean bean = new ContractListBean().setContractName(contractName)
                .setContractId(mActivity.getViewData().contractId).setApprovalId(approvalId());
        call(b -> RxManager.getMethod().getProofReport(b), new ApprovalHandleBody(approvalId(), null, null),
                new RxCallback<ApprovalBlockProofResult>(mActivity) {
                    @Override
                    public void onSuccess(ApprovalBlockProofResult data, String msg) {
                        // The cache file name is fixed, so each report overwrites the previous
                        // one.
                        String path = DiskUtils.getDiskCacheFile(mActivity, "approval_block_proof.pdf");
                        // getRealUrl turns the server's URL into the one to download from, while
                        // the original URL is passed on to the report screen.
                        FileDownloadUtil.getInstance().downloadPdf(YqlUtils.getRealUrl(data.getFileUrl()), path,
                                () -> ProofReportActivity.open(mActivity, path, null, data.getFileUrl(), bean));
                    }
                });
    }

    /**
     * Asks for an e-mail address and has the server mail the file there.
     */
    public void clickDumpEmail(String name, String url) {
        EditText etEmail = new EditText(mActivity);
        etEmail.setHint(R.string.please_input_email);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setTitle(R.string.dump_email_title).setView(etEmail)
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.sure, null).show();
        // The listener is set after show and replaces the default one, so a bad address keeps the
        // dialog open; the dialog closes only when the mail request succeeds.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String email = etEmail.getText().toString().trim();
            if (TextUtils.isEmpty(email) || !RegexUtils.isEmail(email)) {
                Toaster.showShort(R.string.please_input_right_email);
                return;
            }
            call(b -> RxManager.getMethod().dumpEmail(b), new DumpEmailBody(email, name, url), new RxCallback<Object>(mActivity) {
                @Override
                public void onSuccess(Object data, String msg) {
                    Toaster.showShort(R.string.dump_email_sent);
                    dialog.dismiss();
                }
            });
        });
    }

    private void getAttachFiles() {
        call(b -> RxManager.getMethod().getAttachFiles(b), new AttachFilesBody(mActivity.getViewData().contractId),
                new RxCallback<List<AttachFilesResult>>(mActivity) {
                    @Override
                    public void onSuccess(List<AttachFilesResult> data, String msg) {
                        // A null list becomes an empty one, so the activity always gets a list.
                        mActivity.refreshRecyclerView(data == null ? new ArrayList<>() : data);
                    }
                });
    }

    public void closePdfRenderer() {
        closeRenderer();
    }

    private String approvalId() {
        return mActivity.getViewData().approvalId;
    }

    /**
     * Sends an answer; on success the screen says so and closes.
     */
    @SuppressWarnings("rawtypes")
    private void answer(Function<GlobalBody, ? extends Observable> request, Object body, boolean close) {
        // Every caller here passes true for close, so each successful answer closes the screen.
        call(request, body, new RxCallback<Object>(mActivity) {
            @Override
            public void onSuccess(Object data, String msg) {
                Toaster.showShort(R.string.operate_success);
                if (close) {
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * Encrypts the body off the main thread, then makes the request while the screen is open.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void call(Function<GlobalBody, ? extends Observable> request, Object body, RxCallback callback) {
        // Raw types let this one helper take any endpoint and callback; the callback's type is not
        // checked against what the endpoint returns.
        CustomEncryptUtil.encryptThen(mActivity, body,
                encrypted -> request.apply(encrypted).compose(RxUtil.schedulers(mActivity)).subscribe(callback));
    }

    /**
     * Mails a file (by name and address) to an address.
     */
    static class DumpEmailBody {
        /**
         * These fields carry the target address, the file's name and its URL into the encrypted
         * body.
         */
        String email;
        String fileName;
        String fileUrl;

        DumpEmailBody(String email, String fileName, String fileUrl) {
            this.email = email;
            this.fileName = fileName;
            this.fileUrl = fileUrl;
        }
    }
}
