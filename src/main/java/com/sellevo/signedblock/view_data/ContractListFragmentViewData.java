/*
 * Mutable state for a contract list screen. It holds the loaded rows, the signing-entity list and
 * the filter values (names, time range, query type, status, type), all read and written directly
 * through public fields.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.setting.ContractListFragmentBean;

import java.util.ArrayList;
import java.util.List;

public class ContractListFragmentViewData {
    public List<ContractListFragmentBean> mDatas = new ArrayList<>();
    public List<SignMainBean> mSignMainList = new ArrayList<>();

    public String strSignatory;
    public String strSendName;
    public String startTime;
    public String endTime;
    public int timeTab;
    public String timeTabText;
    public int queryType;
    public int status;
    /**
     * type starts at 1 rather than the int default of 0.
     */
    public int type = 1;
    public String contractName;
    public String mMainBodyId;
    public String mMainBodyName;
    public String title;
    public boolean isClickUseSealApprovalTab;//是否点击可用签章和用印审批进入
}
