package com.sellevo.signedblock.bean.result;

/**
 * The blockchain evidence report of an approval: the report file's address, as a contract's.
 */
public class ApprovalBlockProofResult extends BlockProofResult {
}
