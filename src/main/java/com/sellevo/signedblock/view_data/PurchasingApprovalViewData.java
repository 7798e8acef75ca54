/*
 * State for a purchasing approval screen: the contract bean, type and main id, signatory and
 * signing-entity lists that start empty, order and company id, a remark, and the preview file
 * name, path and server PDF id.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.ArrayList;
import java.util.List;

public class PurchasingApprovalViewData {
    public ContractListBean mContractListBean;
    public int mType;
    public String mMainId;
    public ArrayList<MainPartViewBean> signatoryList = new ArrayList<>();
    public List<SignMainBean> mSignMainList = new ArrayList<>();
    public int order;
    public String companyId;
    public SignMainBean mSignMainBean;
    public String remark;
    //待预览文件Id
    public String contractFileName;
    //待预览文件pdf
    public String contractPath;
   public String serverPdfFileId;
    public int usereType;
}
