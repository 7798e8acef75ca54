/*
 * Holds one draft entry: a contract name, an id and an entry time, all kept as plain strings. Each
 * setter stores its value and returns the same instance, so a caller can fill a bean in one
 * chained expression.
 */
package com.sellevo.signedblock.bean.setting;

/**
 *
 * @描述 : 草稿列表
 */
public class DraftListBean {

    /**
     * contractName : 测试82
     * id : 34
     * entryTime : 2019-07-11 10:29:43
     */

    private String contractName;
    private String id;
    private String entryTime;

    public String getContractName() {
        return contractName;
    }

    public DraftListBean setContractName(String contractName) {
        this.contractName = contractName;
        return this;
    }

    public String getId() {
        return id;
    }

    public DraftListBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public DraftListBean setEntryTime(String entryTime) {
        this.entryTime = entryTime;
        return this;
    }
}
