/*
 * A plain value built by its constructor and sent inside SetContractTrackingBody's jobList; its
 * fields are public and can be changed.
 */
package com.sellevo.signedblock.bean.result;

/**
 * One tracking item of a contract: what to track, when to remind, and its kind (1 contract item,
 * 2 payment collection).
 */
public class SetContractTrackingBean {
    public String content;
    public String remindTime;
    /**
     * Only 1 and 2 are named kinds, and the constructor does not check the value it is given.
     */
    public int type;

    public SetContractTrackingBean(String content, String remindTime, int type) {
        this.content = content;
        this.remindTime = remindTime;
        this.type = type;
    }
}
