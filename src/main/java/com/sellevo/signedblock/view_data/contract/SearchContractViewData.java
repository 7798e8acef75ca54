/*
 * State for the contract search screen: the typed text, the submitted keyword, paging and list
 * filters.
 */
package com.sellevo.signedblock.view_data.contract;

import android.view.View;

import com.sellevo.signedblock.bean.common.ContractListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the contract search screen. mDatas is the adapter's own list.
 */
public class SearchContractViewData {

    public List<ContractListBean> mDatas = new ArrayList<>();//搜索结果
    public int jumpPage;//来源页面，3 为合同下发
    public String mInputContent;//输入框当前内容
    public String mSearchKeyword;//最后一次提交的关键字，分页和刷新用它
    /**
     * Holds a View visibility constant and starts as GONE, so the clear button is hidden at first.
     */
    public int mClearVisibility = View.GONE;//清除按钮
    /**
     * Must stay non-zero: the load-more page index divides by it.
     */
    public int pageSize = 10;

    public String mainBodyId;//签约主体id
    public int type;//签约主体类型
    public int queryType;//合同列表类型
    public int status;//合同状态
}
