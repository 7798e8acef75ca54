/*
 * Holds filter inputs and results for a paged contract list: a date range, contract name and party
 * text, chosen main bodies, status tags, the time tab and its label, plus the loaded rows.
 */
package com.sellevo.signedblock.view_data.contract;

import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.ArrayList;
import java.util.List;

public class ContractListViewData {


    public String startTime;
    public String endTime;
    public String contractName;//合同名称
    public String strSignatory;//签署方
    public String strSendName;//组织名称

    public String organizationName;//组织名称
    public String mainId;//单位id
    public String title;

    public String mMainBodyId;//主体id
    public String mMainBodyName;//主体名称

    /**
     * Left null until a status filter is set, unlike the list fields below, which start empty.
     */
    public List<String> tagStatusList;//合同状态

    public List<SignMainBean> mSignMainList = new ArrayList<>();//主体多选
    public List<ContractListBean> mDatas = new ArrayList<>();//合同list
    public int timeTab;//时间tab
    public String timeTabText;//时间选择文本
    public int status;//合同状态
    public int mPageSize = 10;
    /**
     * Defaults to 3, while the other int fields here start at 0.
     */
    public int type = 3;
    public int queryType;//合同列表类型
}
