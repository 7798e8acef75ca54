/*
 * Read-only counters and the newest system message for the message centre; there are no setters,
 * so every value comes from the response.
 */
package com.sellevo.signedblock.bean.result;

/**
 * The message centre's counts (/api/usercenter/main): unread system messages and contract
 * reminders, and its newest system message.
 */
public class HomeSystemMessageBean {
    private int systemCount;
    private int contractCount;
    /**
     * Carried alongside the two counts the class comment names, and read the same way.
     */
    private int workReportCount;
    /**
     * An object reference, so it stays null until the response fills it; readers check it before
     * reading its title or content.
     */
    private HomeSystemMessageChildBean newSystem;

    public int getSystemCount() {
        return systemCount;
    }

    public int getContractCount() {
        return contractCount;
    }

    public int getWorkReportCount() {
        return workReportCount;
    }

    public HomeSystemMessageChildBean getNewSystem() {
        return newSystem;
    }

    /**
     * One system message: title, content and time (ms).
     */
    public static class HomeSystemMessageChildBean {
        private String title;
        private String content;
        /**
         * Held as a long because millisecond times far exceed the int limit of about 2.1 billion.
         */
        private long createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
