/*
 * Holds the mutable state of a paged contract-history file list: the loaded rows, the company and
 * group being viewed, and a separate list of user entries.
 */
package com.sellevo.signedblock.view_data.business_negotiation;

import com.sellevo.signedblock.bean.result.business_negotiation.ContractHistoryFileList;

import java.util.ArrayList;
import java.util.List;

public class ContractHistoryFileListViewData {
    /**
     * Page size defaults to 10, but the field is public and writable, so paging code should read
     * it rather than assume 10.
     */
    public int mPageSize = 10;
    public List<ContractHistoryFileList> mDatas = new ArrayList<>();
    public String companyId;

    public String groupId;
    public List<ContractHistoryFileList.UserListBean> userList = new ArrayList<>();
}
