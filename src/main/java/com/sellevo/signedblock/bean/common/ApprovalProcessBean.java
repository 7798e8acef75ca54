/*
 * Models an approval record for a contract: the approval and contract file names, a reason, a list
 * of approval users and a list of per-user approval entries with status, remark and date. Each
 * setter stores the reference it is given, with no copying and no null check, so the caller and
 * this bean share the same list objects. The nested classes are plain holders that those lists are
 * built from.
 */
package com.sellevo.signedblock.bean.common;

import java.util.List;

public class ApprovalProcessBean {
    private String approvalFileName;
    private String contractFileName;
    private String reason;
    private List<SealingProcessUserVOListBean> approvalUsers;
   private List<UserMiniBean> userMinis;

    public List<UserMiniBean> getUserMinis() {
        return userMinis;
    }

    public void setUserMinis(List<UserMiniBean> userMinis) {
        this.userMinis = userMinis;
    }

    /**
     * Accessor named fileName but backed by the contractFileName field.
     */
    public String getFileName() {
        return contractFileName;
    }

    public void setFileName(String fileName) {
        this.contractFileName = fileName;
    }

    public String getApprovalFileName() {
        return approvalFileName;
    }

    public void setApprovalFileName(String approvalFileName) {
        this.approvalFileName = approvalFileName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Exposed under the sealing-process name, yet reads and writes the approvalUsers field.
     */
    public List<SealingProcessUserVOListBean> getSealingProcessUserVOList() {
        return approvalUsers;
    }

    public void setSealingProcessUserVOList(List<SealingProcessUserVOListBean> sealingProcessUserVOList) {
        this.approvalUsers = sealingProcessUserVOList;
    }

    /**
     * Wraps only a list of user entries; it has no name or status of its own.
     */
    public static class SealingProcessChildVOListBean {
        private List<UserMiniBean> userMinis;

        public List<UserMiniBean> getUserMinis() {
            return userMinis;
        }

        public void setUserMinis(List<UserMiniBean> userMinis) {
            this.userMinis = userMinis;
        }
    }

    public static class SealingProcessUserVOListBean {
        private String name;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One approver's entry. approvalStatus and approvalStatusText are set independently, so
     * nothing here keeps the text matching the number. approvalDate is kept as an unparsed string.
     */
    public static class UserMiniBean {
        private int approvalStatus;
        private String name;
        private String remark;

        private String approvalDate;
        private String approvalStatusText;

        public int getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(int approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getApprovalDate() {
            return approvalDate;
        }

        public void setApprovalDate(String approvalDate) {
            this.approvalDate = approvalDate;
        }

        public String getApprovalStatusText() {
            return approvalStatusText;
        }

        public void setApprovalStatusText(String approvalStatusText) {
            this.approvalStatusText = approvalStatusText;
        }
    }
}
