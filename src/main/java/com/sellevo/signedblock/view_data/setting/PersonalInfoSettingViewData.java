/*
 * Plain fields with no logic; sexStatus starts at 0, the not-set value, until assigned.
 */
package com.sellevo.signedblock.view_data.setting;

/**
 * What the personal info screen shows: head portrait, nickname (kept on the device) and sex
 * (1 male, 2 female, 0 not set).
 */
public class PersonalInfoSettingViewData {
    public String headUrl;
    public String nikeName;
    public int sexStatus;
}
