/*
 * Mutable holder for the enterprise settings menu, with no logic: mDatas starts as an empty list,
 * while the certificate and admin name stay null and the int codes stay 0 until set.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The enterprise settings menu: the company, the functions the user may use, its admin, and the
 * manager type (4 approval, 5 issue, 6 apply, 7 seal) or authorisation type (1 issuing CC, 2
 * authorisation) about to be set.
 */
public class EnterpriseSettingViewData {
    public CertificateBean mCertificateBean;
    public List<FuncPermissByUserIdBean> mDatas = new ArrayList<>();
    public String adminName;
    public int type;
    public int jumpPage;
}
