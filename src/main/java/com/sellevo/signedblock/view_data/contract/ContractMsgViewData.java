/*
 * Paging state for the contract message list.
 */
package com.sellevo.signedblock.view_data.contract;

import com.sellevo.signedblock.bean.common.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the message list. mDatas is the adapter's own list.
 */
public class ContractMsgViewData {
    public List<MessageBean> mDatas = new ArrayList<>();
    /**
     * Must stay non-zero: the load-more page index divides by it.
     */
    public int pageSize = 10;
    /**
     * Stays null until a company is assigned.
     */
    public String companyId;
}
