/*
 * Keeps the roles chosen for one level and joins them two ways: names for display and ids for the
 * server.
 */
package com.sellevo.signedblock.bean.setting;

import java.util.ArrayList;

/**
 * A level of the approval flow being edited: its number and the roles chosen for it.
 */
public class FlowLevelBean {
    public int level;
    /**
     * Starts as an empty list, so both joins work before any role is added and then return an
     * empty string.
     */
    public ArrayList<RoleBean> roleList = new ArrayList<>();

    /**
     * Puts the ideographic comma before every name but the first, so roles A and B give "A、B"; a
     * null name is appended as "null".
     */
    public String getRoleNames() {
        StringBuilder names = new StringBuilder();
        for (RoleBean role : roleList) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(role.getRoleName());
        }
        return names.toString();
    }

    /**
     * The same join with plain commas and in list order, so ids 3 and 7 give "3,7".
     */
    public String getRoleIds() {
        StringBuilder ids = new StringBuilder();
        for (RoleBean role : roleList) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(role.getId());
        }
        return ids.toString();
    }
}
