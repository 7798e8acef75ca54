/*
 * Holds counts for several workbench categories, with plain getters and setters and no totals or
 * checks.
 */
package com.sellevo.signedblock.bean.result;

public class WorkBenchCount {
    /**
     * The only primitive count, so it reads 0 when never set, while the Integer counts below read
     * null.
     */
    private int shortUrlSealingCount;
    /**
     * An Integer, so unboxing an unset value, for example int n = getPostWordCount(), throws
     * NullPointerException; the same holds for each count after it.
     */
    private Integer postWordCount;
    private Integer approvalCount;
    private Integer taskCount;
    private Integer meetingCount;
    private Integer leaveCount;

    public int getShortUrlSealingCount() {
        return shortUrlSealingCount;
    }

    public void setShortUrlSealingCount(int shortUrlSealingCount) {
        this.shortUrlSealingCount = shortUrlSealingCount;
    }

    public Integer getPostWordCount() {
        return postWordCount;
    }

    public void setPostWordCount(Integer postWordCount) {
        this.postWordCount = postWordCount;
    }

    public Integer getApprovalCount() {
        return approvalCount;
    }

    public void setApprovalCount(Integer approvalCount) {
        this.approvalCount = approvalCount;
    }

    public Integer getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(Integer taskCount) {
        this.taskCount = taskCount;
    }

    public Integer getMeetingCount() {
        return meetingCount;
    }

    public void setMeetingCount(Integer meetingCount) {
        this.meetingCount = meetingCount;
    }

    public Integer getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(Integer leaveCount) {
        this.leaveCount = leaveCount;
    }
}
