/*
 * Connects ApprovalSignActivity to its layout through ButterKnife. The constructor looks up
 * twenty-four views by id and writes them into the activity's fields. It then puts a debouncing
 * click listener on fourteen views, each of which calls the activity's single click(View) method.
 * The views that got listeners are kept in this object's own fields, because unbind must reach
 * them again to remove the listeners. unbind clears the activity's fields and those listeners and
 * may run only once; a second call throws.
 */
package com.sellevo.signedblock.activity.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

/**
 * Binds the activity's fields and click handlers to views in its layout. unbind clears them, so
 * the views stop holding the activity.
 */
public class ApprovalSignActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set in the constructor and nulled first thing in unbind, where it
     * doubles as the already-unbound flag.
     */
    private ApprovalSignActivity target;

    /**
     * One field per view that received a click listener, so unbind can reset each listener; views
     * bound only to activity fields are not kept here.
     */
    private View viewIvBack;
    private View viewSealIvRideSeal;
    private View viewIvSelectDateWaitMeSign;
    private View viewIvMore;
    private View viewIvPickSignOrSealWaitMeSign;
    private View viewSealViewMask;
    private View viewTvSealCommitWaitMeSign;
    private View viewBtnRejectApprovalFlow;
    private View viewBtnAgreeApprovalFlow;
    private View viewCompletedContractIvEmail;
    private View viewCompletedContractTvEmail;
    private View viewCompletedContractIvProof;
    private View viewBtnApprovalReject;
    private View viewCompletedContractTvProof;

    /**
     * Uses the window's decor view as the lookup root, so any id in the activity's window can be
     * found. The layout must already be set, or the required lookups fail.
     */
    public ApprovalSignActivity_ViewBinding(ApprovalSignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can capture it; they call the activity directly,
     * not through this.target.
     */
    public ApprovalSignActivity_ViewBinding(final ApprovalSignActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is absent from source or the view has another type. A layout change that drops or
        // retypes a view therefore fails here at bind time rather than later.
        target.mYViewPager = Utils.findRequiredViewAsType(source, R.id.wait_me_seal_yviewpager, "field 'mYViewPager'", YViewPager.class);
        target.mPdfLayout = Utils.findRequiredViewAsType(source, R.id.cl_pdf, "field 'mPdfLayout'", ConstraintLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_seal_list_wait_me_sign, "field 'mRecyclerView'", RecyclerView.class);
        target.mAttachFileRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_seal_list_wait_me_sign2, "field 'mAttachFileRecyclerView'", RecyclerView.class);
        target.mSignOrSeal = Utils.findRequiredViewAsType(source, R.id.iv_pick_sign_or_seal_wait_me_sign, "field 'mSignOrSeal'", TextView.class);
        target.mRlRideSealContainer = Utils.findRequiredViewAsType(source, R.id.seal_rl_ride_seal_container, "field 'mRlRideSealContainer'", BaseSignRelativeLayout.class);
        // mCLRideSeal is looked up without a type check, so any kind of View in the layout fits.
        target.mCLRideSeal = Utils.findRequiredView(source, R.id.seal_cl_ride_seal, "field 'mCLRideSeal'");
        target.mIvRideSeal = Utils.findRequiredViewAsType(source, R.id.seal_iv_ride_seal, "field 'mIvRideSeal'", ImageView.class);
        target.mRlRideSealRoot = Utils.findRequiredViewAsType(source, R.id.seal_rl_ride_seal_root, "field 'mRlRideSealRoot'", RelativeLayout.class);
        // mViewMask is likewise bound untyped, and the same view gets a click listener further
        // down.
        target.mViewMask = Utils.findRequiredView(source, R.id.seal_view_mask, "field 'mViewMask'");
        target.mShowSealLayout = Utils.findRequiredViewAsType(source, R.id.cl_seal_show_wait_me_sign, "field 'mShowSealLayout'", ConstraintLayout.class);
        target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_seal_commit_wait_me_sign, "field 'mTvCommit'", TextView.class);
        target.mTotalPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_total, "field 'mTotalPage'", TextView.class);
        target.mCurrentPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_current, "field 'mCurrentPage'", TextView.class);
        target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_name, "field 'mTvFileName'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.llSetApprovalFlow = Utils.findRequiredViewAsType(source, R.id.ll_set_approval_flow, "field 'llSetApprovalFlow'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_wait_me_sign, "field 'toolbar'", Toolbar.class);
        target.clApprovalCompletedLayout = Utils.findRequiredViewAsType(source, R.id.cl_approval_completed_layout, "field 'clApprovalCompletedLayout'", ConstraintLayout.class);
        target.clApprovalSealLayout = Utils.findRequiredViewAsType(source, R.id.cl_approval_seal_layout, "field 'clApprovalSealLayout'", ConstraintLayout.class);
        target.clRejectReasonLayout = Utils.findRequiredViewAsType(source, R.id.cl_reject_reason_layout, "field 'clRejectReasonLayout'", ConstraintLayout.class);
        target.tvApprovalTips = Utils.findRequiredViewAsType(source, R.id.tv_approval_tips, "field 'tvApprovalTips'", TextView.class);
        target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
        // This proof text view is found again below for a click listener, as are the ride-seal
        // image, the sign-or-seal text, the mask and the commit text; both lookups return the same
        // view.
        target.completedContractTvProof = Utils.findRequiredViewAsType(source, R.id.completed_contract_tv_proof, "field 'completedContractTvProof'", TextView.class);
        // Every listener from here on is a DebouncingOnClickListener that forwards the tapped view
        // to target.click, so click must tell the fourteen sources apart by the view it receives.
        // After a tap the debouncer drops further taps on any debounced view until the main thread
        // has run the re-enable step it posts.
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // The ride-seal image is both the mIvRideSeal field above and a click source.
        viewSealIvRideSeal = Utils.findRequiredView(source, R.id.seal_iv_ride_seal, "method 'click'");
        viewSealIvRideSeal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // The date-picker icon is bound only for clicks; no activity field holds it.
        viewIvSelectDateWaitMeSign = Utils.findRequiredView(source, R.id.iv_select_date_wait_me_sign, "method 'click'");
        viewIvSelectDateWaitMeSign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        viewIvMore = Utils.findRequiredView(source, R.id.iv_more, "method 'click'");
        viewIvMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // The same view as mSignOrSeal, used here as a click source.
        viewIvPickSignOrSealWaitMeSign = Utils.findRequiredView(source, R.id.iv_pick_sign_or_seal_wait_me_sign, "method 'click'");
        viewIvPickSignOrSealWaitMeSign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // The mask view, also held in mViewMask, is a click source too.
        viewSealViewMask = Utils.findRequiredView(source, R.id.seal_view_mask, "method 'click'");
        viewSealViewMask.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // The commit text, also held in mTvCommit.
        viewTvSealCommitWaitMeSign = Utils.findRequiredView(source, R.id.tv_seal_commit_wait_me_sign, "method 'click'");
        viewTvSealCommitWaitMeSign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // Reject and agree in the approval flow are separate views that share the one click
        // method.
        viewBtnRejectApprovalFlow = Utils.findRequiredView(source, R.id.btn_reject_approval_flow, "method 'click'");
        viewBtnRejectApprovalFlow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        viewBtnAgreeApprovalFlow = Utils.findRequiredView(source, R.id.btn_agree_approval_flow, "method 'click'");
        viewBtnAgreeApprovalFlow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // The e-mail icon and the e-mail text below are two listeners on two views, and both end
        // in click.
        viewCompletedContractIvEmail = Utils.findRequiredView(source, R.id.completed_contract_iv_email, "method 'click'");
        viewCompletedContractIvEmail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        viewCompletedContractTvEmail = Utils.findRequiredView(source, R.id.completed_contract_tv_email, "method 'click'");
        viewCompletedContractTvEmail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // Likewise the proof icon here and the proof text at the end.
        viewCompletedContractIvProof = Utils.findRequiredView(source, R.id.completed_contract_iv_proof, "method 'click'");
        viewCompletedContractIvProof.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // A second reject button, btn_approval_reject, distinct from btn_reject_approval_flow
        // above.
        viewBtnApprovalReject = Utils.findRequiredView(source, R.id.btn_approval_reject, "method 'click'");
        viewBtnApprovalReject.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        viewCompletedContractTvProof = Utils.findRequiredView(source, R.id.completed_contract_tv_proof, "method 'click'");
        viewCompletedContractTvProof.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying this.target into a local and nulling the field before any other work makes a
        // repeated call fail at the check instead of clearing the fields twice.
        ApprovalSignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references into the view tree.
        target.mYViewPager = null;
        target.mPdfLayout = null;
        target.mRecyclerView = null;
        target.mAttachFileRecyclerView = null;
        target.mSignOrSeal = null;
        target.mRlRideSealContainer = null;
        target.mCLRideSeal = null;
        target.mIvRideSeal = null;
        target.mRlRideSealRoot = null;
        target.mViewMask = null;
        target.mShowSealLayout = null;
        target.mTvCommit = null;
        target.mTotalPage = null;
        target.mCurrentPage = null;
        target.mTvFileName = null;
        target.mTitle = null;
        target.llSetApprovalFlow = null;
        target.toolbar = null;
        target.clApprovalCompletedLayout = null;
        target.clApprovalSealLayout = null;
        target.clRejectReasonLayout = null;
        target.tvApprovalTips = null;
        target.tvRejectReason = null;
        target.completedContractTvProof = null;

        // Each listener is removed before its field is nulled. The removal is what stops the views
        // from calling into the activity, since the listeners captured it directly.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewSealIvRideSeal.setOnClickListener(null);
        viewSealIvRideSeal = null;
        viewIvSelectDateWaitMeSign.setOnClickListener(null);
        viewIvSelectDateWaitMeSign = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
        viewIvPickSignOrSealWaitMeSign.setOnClickListener(null);
        viewIvPickSignOrSealWaitMeSign = null;
        viewSealViewMask.setOnClickListener(null);
        viewSealViewMask = null;
        viewTvSealCommitWaitMeSign.setOnClickListener(null);
        viewTvSealCommitWaitMeSign = null;
        viewBtnRejectApprovalFlow.setOnClickListener(null);
        viewBtnRejectApprovalFlow = null;
        viewBtnAgreeApprovalFlow.setOnClickListener(null);
        viewBtnAgreeApprovalFlow = null;
        viewCompletedContractIvEmail.setOnClickListener(null);
        viewCompletedContractIvEmail = null;
        viewCompletedContractTvEmail.setOnClickListener(null);
        viewCompletedContractTvEmail = null;
        viewCompletedContractIvProof.setOnClickListener(null);
        viewCompletedContractIvProof = null;
        viewBtnApprovalReject.setOnClickListener(null);
        viewBtnApprovalReject = null;
        viewCompletedContractTvProof.setOnClickListener(null);
        viewCompletedContractTvProof = null;
    }
}
