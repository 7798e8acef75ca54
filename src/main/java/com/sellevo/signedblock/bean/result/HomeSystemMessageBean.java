package com.sellevo.signedblock.bean.result;

/**
 * Unread counts of the message centre: system messages and contract reminders.
 */
public class HomeSystemMessageBean {
    private int systemCount;
    private int contractCount;

    public int getSystemCount() {
        return systemCount;
    }

    public int getContractCount() {
        return contractCount;
    }
}
