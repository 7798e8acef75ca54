/*
 * A read-only holder with getters and no setters, so the values come only from the response
 * object; handleTime is kept as the server's text and is never parsed here.
 */
package com.sellevo.signedblock.bean.result;

/**
 * One step of an approval's process: who, what they did and when.
 */
public class ApprovalProcessProgressList {
    private String userName;
    private String statusText;
    private String handleTime;

    public String getUserName() {
        return userName;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getHandleTime() {
        return handleTime;
    }
}
