/*
 * Plain public fields with no constructor logic; roleList stays null until it is filled, unlike
 * FlowLevelBean's list, which starts empty.
 */
package com.sellevo.signedblock.bean.setting;

import java.util.List;

/**
 * One level of a company's approval flow: its number, the roles that approve at it and the seal
 * executor of the flow.
 */
public class ApprovalFlowBean {
    public int level;
    public List<RoleBean> roleList;
    public String executorId;
    public String executorName;
}
