/*
 * Home page state with contract rows paged 10 at a time and counters for items waiting to sign,
 * waiting to approve and completed. It also holds a ContractCount and a WorkBenchCount, home list
 * entries, company details and signing entities. All fields are public and mutable, and the lists
 * start empty so callers can add to them without a null check.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.HomeListResult;
import com.sellevo.signedblock.bean.common.ContractCount;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.result.WorkBenchCount;

import java.util.ArrayList;
import java.util.List;

public class HomeFgViewData {
    public List<ContractListBean> mDatas = new ArrayList<>();
    public int mPageSize = 10;
    public int mWaitMeSignCount;
    public int mWaitMeApproveCount;
    public int mCompletedCount;
    public ContractCount mContractCount;
    public List<HomeListResult.DataDTO> homeDataList = new ArrayList<>();
    public int arrowDownOrUp; //箭头
    /**
     * 公司名称
     */
    public String companyName;
    public String companyId;
    public String companyLogo;
    public WorkBenchCount workBenchCount;
    public String daiyue;
    public String daishen;
    public String daiqian;
    public String wancheng;
    public int toBeSignedByOthers; //他人签署待我审批 他人审批待我签署
    public List<SignMainBean> mSignMainList = new ArrayList<>();
    /**
     * mSignMainBean is set to null explicitly, and government starts at 0.
     */
    public SignMainBean mSignMainBean = null;
    public int government = 0;
}
