/*
 * Read-only answer of group creation, with yunxin_id as its only field and no setter.
 */
package com.sellevo.signedblock.bean.result.business_negotiation;

/**
 * The negotiation group created: its IM group id.
 */
public class InitiateBusinessTalkResult {
    private String yunxin_id;

    public String getYunxin_id() {
        return yunxin_id;
    }
}
