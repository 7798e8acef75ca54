/*
 * Holds the page size and the user entries for a member-confirmation list, reusing the user entry
 * type nested in the contract-history result.
 */
package com.sellevo.signedblock.view_data.business_negotiation;

import com.sellevo.signedblock.bean.result.business_negotiation.ContractHistoryFileList;

import java.util.ArrayList;
import java.util.List;

public class MembersConfirmListViewData {
    public int mPageSize = 10;
    public List<ContractHistoryFileList.UserListBean> userList = new ArrayList<>();
}
