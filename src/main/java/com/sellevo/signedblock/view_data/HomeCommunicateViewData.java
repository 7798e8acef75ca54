/*
 * Extends BaseSignViewData with state for a home communication screen. It holds the signing-entity
 * list, admin and management flags, the latest system message (time, unread count, title, bean),
 * company and user profile fields, work report and contract counts, and the login result.
 */
package com.sellevo.signedblock.view_data;

import com.lanbenia.im.entity.LoginResult;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.result.HomeSystemMessageBean;

import java.util.ArrayList;
import java.util.List;

public class HomeCommunicateViewData extends BaseSignViewData {
    public int mPageSize = 10;
    public List<SignMainBean> mSignMainList = new ArrayList<>();
    /**
     * isAdmin, adviceManage and leaderManage start as false and 0 until a caller sets them.
     */
    public boolean isAdmin = false;
    public int adviceManage = 0;
    public int leaderManage = 0;


    public String systemMessageCreateTime;
    //消息未读标签
    public int systemMessageCount;
    //系统消息标题
    public String systemMessageTitle;
    //系统消息对象
    public HomeSystemMessageBean.HomeSystemMessageChildBean homeSystemMessageChildBean;

    /**
     * 公司名称
     */
    public String companyName;
    public String companyId;
    public String sex;
    public String companyLogo;
    public String userPic;
    public String nikeName;
    public int workReportCount;
    public int contractCount;
    public int arrowDownOrUp; //箭头
    public LoginResult loginResult;

}
