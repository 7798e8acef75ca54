/*
 * Holds a reference to the use-seal approval-process activity and defines no event handling of its
 * own.
 */
package com.sellevo.signedblock.event_processor.contract;

import com.sellevo.signedblock.activity.contract.UseSealApprovalProcessActivity;

public class UseSealApprovalProcessEventProcessor {
    private UseSealApprovalProcessActivity mActivity;

    public UseSealApprovalProcessEventProcessor(UseSealApprovalProcessActivity activity) {
        this.mActivity = activity;
    }
}
