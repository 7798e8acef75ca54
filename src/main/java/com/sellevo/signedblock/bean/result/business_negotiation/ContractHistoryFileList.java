/*
 * Read-only description of one contract-file version: its name and creation time, the sealing id,
 * and one agreement entry per member.
 */
package com.sellevo.signedblock.bean.result.business_negotiation;

import java.io.Serializable;
import java.util.List;

/**
 * One version of a negotiation's contract file, with each member's agreement (status 1 = agreed)
 * and the sealing id once it is signed.
 */
public class ContractHistoryFileList {
    private String contractName;
    private String createTime;
    /**
     * Unset until the version is signed, so a present value marks a signed version.
     */
    private String sealingId;
    /**
     * The getter returns this list itself; to see whether everyone agreed, check each entry's
     * status for 1.
     */
    private List<UserListBean> userList;

    public String getContractName() {
        return contractName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSealingId() {
        return sealingId;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    /**
     * Serializable, so a member entry can go into an Intent or Bundle as a Serializable extra; the
     * outer class is not Serializable.
     */
    public static class UserListBean implements Serializable {
        private int status;
        private String realName;
        private String userPic;

        public int getStatus() {
            return status;
        }

        public String getRealName() {
            return realName;
        }

        public String getUserPic() {
            return userPic;
        }
    }
}
