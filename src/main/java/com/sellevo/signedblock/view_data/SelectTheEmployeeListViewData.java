/*
 * Holds an employee picker's staff list, a page size of 50, and its title and company id.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.setting.StaffBean;

import java.util.ArrayList;
import java.util.List;

public class SelectTheEmployeeListViewData {
    public List<StaffBean> mDatas = new ArrayList<>();
    public int mPageSize = 50;
    public String title;
    public String companyId;
}
