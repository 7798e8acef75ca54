/*
 * Holder with no logic; all fields start null, so an unpicked hire or departure date is null
 * rather than an empty string.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.CertificateBean;

/**
 * The staff member being edited (company and userId) and the dates picked (yyyy-MM-dd).
 */
public class StaffInfoSettingViewData {
    public CertificateBean mCertificateBean;
    public String userId;
    public String realName;
    public String hireDate;
    public String departureDate;
}
