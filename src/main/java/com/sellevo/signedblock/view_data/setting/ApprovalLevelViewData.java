/*
 * Mutable holder for one approval flow being edited, with no logic: its public fields are read and
 * written directly, and mDatas and selList start as empty lists, so code can add to them without a
 * null check.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.FlowLevelBean;
import com.sellevo.signedblock.bean.setting.RoleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The approval flow being edited: its company and type (0 contract/issue, 1 file, 2 seal), its
 * levels and, for seal approval, the seal executor.
 */
public class ApprovalLevelViewData {
    public CertificateBean mCertificateBean;
    public int type;
    public String title;
    public List<FlowLevelBean> mDatas = new ArrayList<>();
    /** Seal approval also needs a seal executor (盖章负责人). */
    public boolean isNeedAddExecutor;
    public String apointApprovalName;
    public String userId;
    public boolean mBtnEnable;
    /** The roles last handed back by the role picker. */
    public List<RoleBean> selList = new ArrayList<>();
}
