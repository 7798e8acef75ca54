/*
 * State for a seal-use approval detail screen. It covers the approval type and id, copy and
 * approver lists, seal info, subject terms, contract and seal expansion beans, signing entities,
 * preview file fields, seal choice and location fields. The lists and both expansion beans are
 * created up front, so callers can add to them without a null check. enclosureFileIdList and
 * ccUserIdList start null and need assigning before use.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.SignSettingDataBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.ContractExpandViewBean;
import com.sellevo.signedblock.bean.common.SealExpandViewBean;
import com.sellevo.signedblock.bean.common.SealInfoBean;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.ArrayList;
import java.util.List;

public class SealConfirmDetailViewData {
    public SignSettingDataBean mSignSettingDataBean;
    public ContractListBean mContractListBean;
    /**
     * Starts at 0, which its comment maps to a seal application.
     */
    public int mType;//-1：出差申请 0:用印申请 1：外出申请 2：资产申请
    public String mMainId;//审批Id
    public ArrayList<MainPartViewBean> peopleWhoCopiedBeanList = new ArrayList<>();//抄送人
    public ArrayList<MainPartViewBean> signatoryList = new ArrayList<>();//审批人
    public ArrayList<SealInfoBean> sealInfoBeanList = new ArrayList<>();//印章
    public ArrayList<String> subjectTermList = new ArrayList<>();//主体条款
    public ContractExpandViewBean contractExpandBean = new ContractExpandViewBean();//合同信息
    public SealExpandViewBean sealExpandBean = new SealExpandViewBean();//用印信息
    public List<SignMainBean> mSignMainList = new ArrayList<>();//签署列表(多个签署人时)
    public int order;
    public String companyId;
    public String companyName;
    public SignMainBean mSignMainBean;//(只有一个签署人的时候赋值)
    public String content;
    //主体合同Id
    public String contractId;
    //选择合同填写主体条款（获取预览文件路径）
    public String flowId;
    public String contractName;
    //合同有效期新选择日时间
    public String contractExpirationDate;
    //待预览文件Id
    public String contractFileName;
    //待预览文件pdf
    public String pdfFilePath;
    public String serverPdfFileId;
    //是否选择主体合同并且填写了主体条款
    public boolean isSelectApprovalFlow;
    //选择印章Id
    public String esealId;
    //页数
    public int pageCount;
    //评论Id
    public String attachFileId;
    //用印申请折叠布局进入
    public int jumpPage;
    //用印日期到（合同有效期中间日期不能用印提示）
    public String contractOverdueTime;
    //登陆账户类型信息
    public int userType;
    //合同类型
    public int contractType;
    //-1-2获取contractIdEx 0-1获取contractId
    //签署主体类型
    public int inKindType;
    //执照编号
    public String inKindLisense;
    //验真码
    public String sealCode;
    //是否以个人证书身份用印
    public int useStatus;//0 不是 1是
    public String folderName;
    public int folderId;
    /**
     * Starts at the int default of 0, which its comment maps to the default seal.
     */
    public int selSealType;//0默认印章 1选择指定印章
    public String draftId;
    public List<String> enclosureFileIdList;
    //二级网安系统提供
    public String mLatitude = "";//纬度
    /**
     * The location fields start as empty strings, not null, so joining or sending them gives an
     * empty value until a location is filled. mac has no default and starts null.
     */
    public String mLongitude = "";//经度
    public String mCountry = "";//国家
    public String mProvince = "";
    public String mCity = "";
    public String mArea = "";//州/县/区
    public String mac;
    /**
     * isSubmitApproval is the only boolean here that starts true; showTipsDialog and
     * isSelectApprovalFlow start false.
     */
    public boolean isSubmitApproval = true;
    public String mStreet = "";//镇/乡
    public List<String> ccUserIdList;
    public boolean showTipsDialog;
}
