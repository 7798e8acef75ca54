/*
 * Request body for seal queries; the four-argument constructor fills the paging fields and leaves
 * esealId null.
 */
package com.sellevo.signedblock.body.seal;

/**
 * A company's seals, one page of them (listSeal, listAvailableSeal, getSealTypes), or one seal
 * by its id (sealDetail).
 */
public class SealListBody {
    public String companyId;
    public String contractId;
    public String esealId;
    public int pageNo;
    public int pageSize;

    public SealListBody(String companyId, String contractId, int pageNo, int pageSize) {
        this.companyId = companyId;
        this.contractId = contractId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * Single-seal form: companyId and contractId stay null, and pageNo and pageSize stay 0.
     */
    public SealListBody(String esealId) {
        this.esealId = esealId;
    }
}
