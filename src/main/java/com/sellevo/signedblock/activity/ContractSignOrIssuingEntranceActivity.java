/*
 * Entrance screen with three items: contract approval, search, and sending a contract for signing.
 * Clicks go to the event processor, data loading starts in the view model, and refreshView
 * relabels the screen according to the view data's signingOrder. The view model and processor are
 * constructed with this activity, and the getters expose them along with the view data object they
 * share.
 */
package com.sellevo.signedblock.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.ContractSignOrIssuingEntranceEventProcessor;
import com.sellevo.signedblock.view_data.ContractSignOrIssuingEntranceViewData;
import com.sellevo.signedblock.view_model.ContractSignOrIssuingEntranceViewModel;

/**
 * 合同签署或签发入口
 */
public class ContractSignOrIssuingEntranceActivity extends BaseActivity {
    /**
     * These fields are filled in by ContractSignOrIssuingEntranceActivity_ViewBinding, so they
     * stay null until binding has run and cannot be private.
     */
    @BindView(R.id.tv_contract_approval_title)
    TextView tvContractApprovalTitle;
    @BindView(R.id.tv_contract_approval_content)
    TextView tvContractApprovalContent;
    @BindView(R.id.tv_send_contract_sign_title)
    TextView tvSendContractSignTitle;
    @BindView(R.id.tv_send_contract_sign_content)
    TextView tvSendContractSignContent;
    @BindView(R.id.img_contract_sign_banner)
    ImageView imgContractSignBanner;
    /**
     * These objects are created during field initialisation, before onCreate runs, so their
     * constructors receive an activity whose views are not bound yet.
     */
    private ContractSignOrIssuingEntranceViewModel mViewModel = new ContractSignOrIssuingEntranceViewModel(this);
    private ContractSignOrIssuingEntranceEventProcessor mProcessor = new ContractSignOrIssuingEntranceEventProcessor(this);
    private ContractSignOrIssuingEntranceViewData mViewData = new ContractSignOrIssuingEntranceViewData();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Starts the view model's loading; refreshView is the method that applies the resulting
        // mViewData to the screen.
        mViewModel.init();
    }

    @Override
    protected void initEvent() {

    }

    public ContractSignOrIssuingEntranceViewModel getViewModel() {
        return mViewModel;
    }

    public ContractSignOrIssuingEntranceEventProcessor getProcessor() {
        return mProcessor;
    }

    public ContractSignOrIssuingEntranceViewData getViewData() {
        return mViewData;
    }

    @OnClick({R.id.item_contract_approval, R.id.item_contract_search, R.id.item_send_contract_sign})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    public void refreshView() {
        // A value of 0 sets only the title and keeps the layout's default texts. A value of 3 also
        // swaps the four labels and the banner image. Any other value changes nothing.
        if (mViewData.signingOrder == 0) {
            mBaseTvTitle.setText("电子合同");
        } else if (mViewData.signingOrder == 3) {
            mBaseTvTitle.setText("电子签发");
            tvContractApprovalTitle.setText("签发审批");
            tvContractApprovalContent.setText("签发机构签发");
            tvSendContractSignTitle.setText("发起签发");
            tvSendContractSignContent.setText("以甲方身份发起签发");
            imgContractSignBanner.setImageResource(R.mipmap.contract_issue_banner);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_contract_sign_or_issuing_entrance;
    }
}
