package com.sellevo.signedblock.utils;

import android.app.Activity;

import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.dialog.WaitDialog;

/**
 * Opens the file of an approval the way a contract from a list is opened.
 */
public class AppvovalYqlIntentUtils {

    /**
     * Builds the contract row of the approval (file, approval id, query type) and hands it to
     * YqlIntentUtils.intentStartContract, which downloads, verifies and routes it. The seal
     * approval flag is not needed to open the file.
     */
    public static void intentStartContract(WaitDialog waitDialog, Activity activity, String filePath, String approvalId,
                                           int queryType, int sealApproval, String contractId, String contractName) {
        ContractListBean bean = new ContractListBean()
                .setContractUrl(filePath)
                .setApprovalId(approvalId)
                .setQueryType(queryType)
                .setContractId(contractId)
                .setContractName(contractName);
        YqlIntentUtils.intentStartContract(waitDialog, activity, bean, null);
    }
}
