/*
 * Holds the state of a contract's read/unread list: one list of unread results, one of read
 * people, a mode flag that picks between them, and the read count.
 */
package com.sellevo.signedblock.view_data.contract;

import com.sellevo.signedblock.bean.ReadPeopleListResult;
import com.sellevo.signedblock.bean.result.UnviewedListResult;

import java.util.ArrayList;
import java.util.List;

public class UnviewedListViewData {
    public int mPageSize = 10;
    public List<UnviewedListResult> mDatas = new ArrayList<>();
    public List<ReadPeopleListResult> mReadDatas = new ArrayList<>();
    public String contractId;

    public int mType = 0;// 0未读 1已经读
    //谈判文件type  1已审批    2已查看" "-1 查看全部
    public String[] userIds;
    /**
     * Starts at 0 and is held separately from mReadDatas, so it need not equal that list's size.
     */
    public int mReadCount = 0;// 已读数量
}
