/*
 * Pairs a flow's id and name with a selected flag, so a list screen can mark a flow by flipping
 * it. selected starts false, and nothing here keeps only one flow selected across a list.
 */
package com.sellevo.signedblock.bean.common;

/**
 * One approval flow of a company (getApprovalFlowList), and whether it is the chosen one.
 */
public class SelectFileApprovalProcessListBean {
    private String id;
    private String flowName;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
