/*
 * Holds the state for stamping a contract: the chosen seal and its code, contract and main-body
 * details, sign settings, commit flags, the seal list, the approval count, and the server pdf id
 * returned after upload.
 */
package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.bean.SignSettingDataBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;

import java.util.ArrayList;
import java.util.List;

public class SealViewData {
    public String contractFileName;
    public String esealId;
    public String sealCode;
    public String attachFileId;
    public int inKindType;


    public String inKindLisense;
    /**
     * ccUserIdList and enclosureFileIdList start null, unlike mSignOrSealData, which starts empty.
     */
    public List<String> ccUserIdList;
    public List<String> enclosureFileIdList;
    public String mMainName;
    public String mMainId;
    public String contractName;
    public String draftId;
    //  是否可以提交
    public boolean mCommitEnalbe;

    //判断是否合同排版
    public int mType;
    //是否可以用印章
    public boolean isSealEnable = true;
    public String contractPath;
    public SignMainBean mSignMainBean;
    public SignSettingDataBean mSignSettingDataBean;
    public int mCommitStyleType;
    public String companyId;
    public String companyName;
    public int order;
    public String serverPdfFileId;//签完后上传文件到服务器返回的服务器pdfid
    public int useStatus;
    public String mac;
    /**
     * Declared as Integer rather than int, so it can be null when no count is set; unboxing it
     * while null throws NullPointerException.
     */
    public Integer useSealCount;
    public int pageCount;//合同页数

    public List<SignOrSealListBean> mSignOrSealData = new ArrayList<>();
    public int userType;
    public String signDateFileId;
    public String signDateFileUrl;
    public String contractExpirationDate;
    public int approvalFlowCount;
    public int selSealType;//印章类型0公章1合同专用章2证件专用章3法人私章4财务专用章
    public int contractType;
}
