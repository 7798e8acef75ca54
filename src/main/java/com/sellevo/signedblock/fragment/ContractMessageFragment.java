/*
 * Binds BaseMsgFragment to a ContractMsgViewData and a ContractMsgFragmentViewModel, both made
 * with the fragment. It adds paging by row count and the approval message case.
 */
package com.sellevo.signedblock.fragment;

import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.view_data.contract.ContractMsgViewData;
import com.sellevo.signedblock.view_model.ContractMsgFragmentViewModel;

import java.util.List;

/**
 * Contract messages of one type as a fragment; hosted by MainActivity it reports the unread count
 * there.
 */
public class ContractMessageFragment extends BaseMsgFragment {

    private final ContractMsgViewData mViewData = new ContractMsgViewData();
    private final ContractMsgFragmentViewModel mViewModel = new ContractMsgFragmentViewModel(this);

    public static ContractMessageFragment newInstance(int msgType) {
        // The arguments carry msgType, which getMsgType reads.
        ContractMessageFragment fragment = new ContractMessageFragment();
        fragment.setArguments(msgTypeArgs(msgType));
        return fragment;
    }

    @Override
    public ContractMsgFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public ContractMsgViewData getViewData() {
        return mViewData;
    }

    @Override
    protected List<MessageBean> getDatas() {
        return mViewData.mDatas;
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page comes from the rows already loaded, using integer division. For example,
        // 35 rows at pageSize 10 gives 35 / 10 + 1 = 4. pageSize must not be 0.
        mViewModel.getList(null, 0, mViewData.mDatas.size() / mViewData.pageSize + 1);
    }

    /**
     * An approval message (type 28) opens the approval's file.
     */
    @Override
    protected void openMessage(MessageBean item) {
        if (item.getMessageType() == 28) {
            // The detail request is sent first and does not wait for the mark-read result. The row
            // turns read only through onRead.
            mViewModel.getApprovalDetail(item.getContractId());
            ProtocolUtils.setMessageStatus(null, getLifecycleActivity(), 1, item.id, onRead(item));
        } else {
            // Every other type, including 44, goes to the base handling.
            super.openMessage(item);
        }
    }
}
