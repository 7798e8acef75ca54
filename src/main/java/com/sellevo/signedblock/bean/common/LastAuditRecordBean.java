/*
 * Read-only view with getters only, so the values are filled from outside. An unfilled
 * audit_status reads as 0, which is the first listed status.
 */
package com.sellevo.signedblock.bean.common;

/**
 * The user's latest manual identity audit.
 */
public class LastAuditRecordBean {
    private int audit_status;   //0 审核中 1 通过 2 失败
    private String cause;       //拒绝原因
    private int paper_type;     //证件类型

    public int getAudit_status() {
        return audit_status;
    }

    public String getCause() {
        return cause;
    }

    public int getPaper_type() {
        return paper_type;
    }
}
