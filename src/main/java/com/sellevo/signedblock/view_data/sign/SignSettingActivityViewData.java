/*
 * Mutable state of the sign settings screen, with no logic of its own. Its fields fall into
 * groups: the contract and draft, the signing body, the contract and attachment files, signatories
 * and copied people, the sign settings, and the location.
 */
package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.bean.SignSettingDataBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.sign.SignFileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the sign settings screen. signMainBean starts non-null, as init sets the negotiation
 * id on it before the signing bodies have loaded.
 */
public class SignSettingActivityViewData {
    public String contractName;
    public String contractFileName;
    public String contractFileId;
    public String contractFilePath;
    public String inputParamProgress;
    public int contractType;
    public int jumpPage;
    public int signingOrder;
    public String negotiationSealingId;
    public String draftId;
    public ContractListBean draftDataBean;
    public String signExpirationDate;
    public int pageCount;

    public SignMainBean signMainBean = new SignMainBean();
    /**
     * The lists here all start empty, so code can add to them or read their size before anything
     * has loaded.
     */
    public List<SignMainBean> mSignMainList = new ArrayList<>();
    public String mMainBodyName;
    public String mMainBodyId;

    public List<SignFileBean> mContractFileList = new ArrayList<>();
    public List<SignFileBean> mAttachfileFileList = new ArrayList<>();
    public String attachFileId;
    public String fileAttachFileName;
    public String fileAttachfilePath;
    public String fileAttachFileUrl;

    public List<MainPartViewBean> signatoryList = new ArrayList<>();
    public List<MainPartViewBean> peopleWhoCopiedBeanList = new ArrayList<>();
    public SignSettingDataBean signSettingDataBean;
    public boolean isNeedSign;
    public boolean isNotAddSignatory;

    /**
     * The location fields start as empty strings, not null, so they can be read or joined before
     * any location is set.
     */
    public String mLatitude = "";
    public String mLongitude = "";
    public String mCountry = "";
    public String mProvince = "";
    public String mCity = "";
    public String mArea = "";
    public String mStreet = "";
}
