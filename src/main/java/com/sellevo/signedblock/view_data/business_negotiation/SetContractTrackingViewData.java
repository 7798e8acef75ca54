/*
 * Holds the screen state for setting up contract-item tracking and payment-collection tracking:
 * one bean list for each, the chosen file, date inputs, and flags that steer reloads and where a
 * return from signing goes. It extends BaseSignViewData, so fields shared by sign screens come
 * from there.
 */
package com.sellevo.signedblock.view_data.business_negotiation;

import com.sellevo.signedblock.bean.result.SetContractTrackingBean;
import com.sellevo.signedblock.view_data.BaseSignViewData;

import java.util.ArrayList;
import java.util.List;

/***********************************************
 * desc  :设置合同事项追踪
 **********************************************/
public class SetContractTrackingViewData extends BaseSignViewData {
    public List<SetContractTrackingBean> setContractTrackingBeanList = new ArrayList<SetContractTrackingBean>();//合同事项追踪
    public List<SetContractTrackingBean> netBackEventTrackingBeanList = new ArrayList<SetContractTrackingBean>();//回款追踪

    public String fileId;
    public String filePath;
    public String fileName;//合同事项追踪-
    public String contractStartDate;//合同事项追踪-开始时间
    public String contractExpirationDate;//合同事项追踪-结束时间
    public String monthlyPaymentReminderDate;//回款追踪-包含日期输入条件
    public String monthlyPaymentReminderDateSHow;
    /**
     * Starts as an empty string rather than null, so string comparisons on it need no null guard.
     */
    public String uploadType = "";//上传图片的类型
    public boolean isRefreshData = true;//是否要重新请求数据
    //跳转签名后判断从哪里跳转的，合同事项追踪还是回款追踪
    //0、默认 1、从合同事项追踪跳过来的 2、从回款追踪界面跳过来的
    public int jumpPage = 0;

    public int type;
    /**
     * Kept apart from fileId; the two ids are set and read independently.
     */
    public String negotiationSealingId;//谈判完结的文件id，用来设置邻居追踪和合同事项追踪


}
