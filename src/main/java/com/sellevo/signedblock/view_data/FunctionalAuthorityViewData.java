/*
 * Holds the edited role and its function list; mDatas starts empty, not null.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The role whose function permissions are edited, and the functions with their ticks.
 */
public class FunctionalAuthorityViewData {
    public CertificateBean mCertificateBean;
    public String roleId;
    /**
     * Created empty, so callers can add to it without a null check.
     */
    public List<FuncPermissByUserIdBean> mDatas = new ArrayList<>();
}
