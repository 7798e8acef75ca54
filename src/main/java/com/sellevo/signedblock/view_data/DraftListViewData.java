/*
 * Public-field state for a draft contract list: the loaded rows, a page size and the filter fields
 * for time range, signatory, sender, status and type.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.ContractListBean;

import java.util.ArrayList;
import java.util.List;

public class DraftListViewData {
    public List<ContractListBean> mDatas = new ArrayList<>();
    public int mPageSize = 10;
    public String strSignatory;
    public String strSendName;
    public String startTime;
    public String endTime;
    public int timeTab;
    public String timeTabText;
    public String mainId;
    public int queryType;
    public int status;
    public String title;

    /**
     * type is left at the int default of 0.
     */
    public int type;
}
