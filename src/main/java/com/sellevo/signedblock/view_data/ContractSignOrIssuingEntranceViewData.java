/*
 * Carries the signing order chosen at the contract signing or issuing entrance.
 */
package com.sellevo.signedblock.view_data;

public class ContractSignOrIssuingEntranceViewData {
    // 0 合同签署 3 文件签发
    public int signingOrder;
}
