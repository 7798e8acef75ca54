/*
 * Holds the state for issuing a contract file: main body, contract file details, signatory and
 * copied-people lists, location fields, sign settings, signing order, page count, and the files to
 * issue.
 */
package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.bean.SignSettingDataBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.sign.SignFileBean;

import java.util.ArrayList;
import java.util.List;

public class FileIssueViewData {
    public String mMainBodyId;
    public String mMainBodyName;
    public String contractName;
    public String contractFileId;

    public String contractFileName;
    public String contractFilePath;
    public List<SignMainBean> mSignMainList = new ArrayList<>();
    /**
     * Starts as a new instance rather than null, so its fields can be read before a main body is
     * picked.
     */
    public SignMainBean signMainBean = new SignMainBean();
    //文件类型 1 正常合同（不需要分发签署）
    //2  上传买方提供（需要分发签署）
    //3  卖方协作（需要分发签署）
    // 1.上传模板2.编辑签署3卖方提供
    public int contractType = 3;//默认卖方提供
    public List<MainPartViewBean> signatoryList = new ArrayList<>();

    //  抄送人
    public List<MainPartViewBean> peopleWhoCopiedBeanList = new ArrayList<>();
    /**
     * All location fields start as empty strings, not null, so they can be sent or joined without
     * null checks.
     */
    public String mLatitude = "";
    public String mLongitude = "";
    public String mCountry = "";
    public String mProvince = "";
    public String mCity = "";
    public String mArea = "";
    public String mStreet = "";

    public SignSettingDataBean signSettingDataBean;
    public boolean isNeedSign;   //判断发起文件是否要签署
    public int signingOrder;  //发起类型  1指定顺序  2都是默认可以同时进行签署
    /**
     * Starts at 1, so a contract counts as one page until a real count is set.
     */
    public int pageCount = 1;//合同页数

    public int jumpPage;//合同详情跳转过来后，判断是创建合同还是编辑合同

    public List<SignFileBean> mContractFileList = new ArrayList<>();
    public String inputParamProgress;//扫码后，通过输入码录入电子合同数据的输入框在第几步
}
