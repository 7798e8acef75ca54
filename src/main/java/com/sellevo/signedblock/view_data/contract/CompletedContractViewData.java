/*
 * State for the completed-contract screen; object fields start null until loaded.
 */
package com.sellevo.signedblock.view_data.contract;

import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;

/**
 * State of the completed-contract screen: the local PDF, the contract and its blockchain check.
 */
public class CompletedContractViewData {
    public String companyId;
    public String mFilePath;
    public ContractListBean mContractListBean;
    public CheckSignBean mCheckSignBean;
    /**
     * Defaults to false until it is set.
     */
    public boolean isOfflineSign;
}
