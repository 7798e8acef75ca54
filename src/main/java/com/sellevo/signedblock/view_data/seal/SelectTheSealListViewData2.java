/*
 * Holds the state for choosing seals before stamping a contract: seal filters and ordering,
 * contract details carried into the stamping step, the signer list, search and folder context, and
 * two differently typed seal panel lists. The isShowSmartSealBucketPage flag records whether the
 * user has moved on to the seal-choosing step.
 */
package com.sellevo.signedblock.view_data.seal;

import com.sellevo.signedblock.bean.common.ChooseSealListBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;

import java.util.ArrayList;
import java.util.List;

public class SelectTheSealListViewData2 {
    public String esealId;
    public int sealType;//印章类型0公章1合同专用章2证件专用章3法人私章4财务专用章
    public int esealType;//印章:1 模板章
    public int mType;//格式印章列表
    public int order;
    public int useAll;
    public String companyId;
    public int jumpPage;
    public String serverPdfFileId;
    public String contractName;
    public String contractExpirationDate;
    public String contractOverdueTime;
    public String content;
    public String contractFileName;
    public String contractPath;
    /**
     * subjectTermList and signList start null, so check them before iterating, unlike the two
     * panel lists below, which start empty.
     */
    public ArrayList<String> subjectTermList;
    public ArrayList<MainPartViewBean> signList;

    public SignMainBean mSignMainBean;

    public String sealingId;
    public boolean isShowSmartSealBucketPage = false;//是否点击了下一步，选择印章准备签章
    public int approvalFlowCount;
    public String searchtext;
    public int folderId;
    public int mPageSize = 10;
    public List<SignOrSealListBean> mSmartSealBucketDatas = new ArrayList<>();//传奇面板数据
    public List<ChooseSealListBean> mYuxinxiangSealBucketDatas = new ArrayList<>();//育信祥面板数据
}
