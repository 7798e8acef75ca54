/*
 * Holds the state for assigning an approval flow before a contract is submitted: the loaded flows
 * and the chosen one, a separate empty-flow bean, commit flags, the request kind, file and sign
 * context, and the request bodies used to commit or process.
 */
package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.body.SignCommitBody;
import com.sellevo.signedblock.body.WaitProcessBody;

import java.util.ArrayList;
import java.util.List;

/***********************************************
 * desc  :指定流程viewData
 **********************************************/
public class AssignFlowViewData {
    public boolean isFace;
    public String mac;
    public int inKindType;
    public String inKindLisense;
    public String draftId;
    public String mEnterpriseId;
    public String mEnterpriseName;
    public String folderName;
    public int folderId;
    public int identityStatus;
    public int userType;
    public String companyId;

    public List<ApprovalFlowBean> mDatas = new ArrayList<>();
    public int mPageSize = 10;
    public ApprovalFlowBean mSelectFlow;
    /**
     * Kept apart from mSelectFlow and mDatas; it starts null like mSelectFlow.
     */
    public ApprovalFlowBean mEmptyFlowBean;
    public boolean isEmptyCommit;
    public boolean commitEnable;
    // 	1 新建合同  3 合同文件保存
    public int mReqType;//请求类型
    public SignMainBean mSignMainBean;
    public String mFilePath;
    public String mFileName;
    /**
     * Both request bodies start null, so whoever builds a request must set the one it sends.
     */
    public SignCommitBody mSignCommitBody;
    public WaitProcessBody mWaitProcessBody;
    public int order;
    public int useStatus;
    public String esealId;

    public int selSealType;
    //    是否使用过章 3未用章 0第一次提交 1二次提交
    public int useSealCount;


}
