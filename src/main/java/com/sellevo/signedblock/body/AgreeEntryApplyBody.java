/*
 * Request body made of company, message and contract ids, an int status, and a subVersion fixed at
 * 1.0.
 */
package com.sellevo.signedblock.body;

public class AgreeEntryApplyBody {

    /**
     * Not a constructor parameter, so every instance sends 1.0.
     */
    private String subVersion = "1.0";
    public String companyId;
    public String messageId;
    public String contractId;
    public int status;

    public AgreeEntryApplyBody(String companyId, String messageId, String contractId, int status) {
        this.companyId = companyId;
        this.messageId = messageId;
        this.contractId = contractId;
        this.status = status;
    }
}
