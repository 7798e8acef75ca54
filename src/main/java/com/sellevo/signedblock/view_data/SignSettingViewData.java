/*
 * State for a sign-setting screen: preview file, contract name, subject terms with their limits,
 * signatories, folder, deadline timestamps, draft id and signing entities. A private map from flow
 * id to count is built lazily by setFlowCount and read by getFlowCount.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignSettingViewData {
    public String contractFileName;//待预览文件Id
    public String contractPath;//待预览文件pdf
    public String inputContractName;
    public String inputSubjectTerm;
    public String mMainId;
    public int mType;
    public int usereType;
    public ArrayList<MainPartViewBean> signatoryList = new ArrayList<>();//签署人
    public String companyId;
    public String serverPdfFileId;
    public int order;
    public String remark;
    public int remarkCount;
    public ContractListBean mContractListBean;
    public int mSourceType;
    public int folderId;
    public String folderName;
    public long contractOverdueTime;//合同截止时间（判断是否须选生效日期）
    public long contractStopTime;//生效日期时间戳
    public ArrayList<String> subjectTermList = new ArrayList<>();//主体条款
    public int subjectTermMaxChars;//主体条款单条最大字数
    public int subjectTermListMaxCount;//主体条款最多可输入条数
    public String draftId;//草稿箱草稿合同Id
    public List<SignMainBean> mSignMainList = new ArrayList<>();//签署列表(多个签署人时)
    public SignMainBean mSignMainBean;//(只有一个签署人的时候赋值)
    public int folderType;
    public boolean isSetUsualSignatory;

    private Map<String,Integer> flowCountMap;

    /**
     * Creates the map on first use, then stores count under flowId. A repeated flowId overwrites
     * the earlier count.
     */
    public void setFlowCount(String flowId, int count){
        if (flowCountMap == null) flowCountMap = new HashMap<>();
        flowCountMap.put(flowId, count);
    }

    /**
     * Returns -1 both before any count is set and for an unknown flowId, so a stored -1 looks the
     * same as no entry. For example, setFlowCount("a", 3) then getFlowCount("b") gives -1.
     */
    public int getFlowCount(String flowId){
        if (flowCountMap == null) return -1;
        Integer count = flowCountMap.get(flowId);
        return count == null ? -1 : count;
    }
}
