package com.sellevo.signedblock.view_data.contract;

/**
 * The use-seal approval process screen's data; the screen takes nothing from its caller.
 */
public class UseSealApprovalProcessViewData {
}
