/*
 * Holds the state for picking a seal from a paged list: context ids, seal type, the list rows, and
 * the current choice held both by position and as an item.
 */
package com.sellevo.signedblock.view_data.seal;

import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;

import java.util.ArrayList;
import java.util.List;

public class SelectTheSealListViewData {

    public String esealId;
    public String companyId;
    public String contractId;
    public int sealType;
    public int jumpPage;
    public boolean clickItemSelected;
    public int selPosition;
    public List<SignOrSealListBean> mDatas = new ArrayList<>();
    public int mPageSize = 10;
    /**
     * Left null until assigned, unlike mDatas, which starts empty.
     */
    public ArrayList<MainPartViewBean> signList;
    public SignOrSealListBean item;

}
