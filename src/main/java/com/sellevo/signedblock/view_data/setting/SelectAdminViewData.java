/*
 * Holds shared state for people-picking screens: the staff list and search text, flags that switch
 * between department and staff lists, and several selection lists, each typed for its own use such
 * as adding admins, picking seal users, approvers or forward targets. The class keeps these lists
 * side by side and does not link them, so each screen fills only the ones it uses. Paging defaults
 * to 50 rows, larger than the 10-row default of the other list view data here.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.SelectPeopleBean;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.UserImgNameBean;
import com.sellevo.signedblock.bean.seal.ChoosePeople;
import com.sellevo.signedblock.bean.setting.StaffBean;

import java.util.ArrayList;
import java.util.List;

/***********************************************
 * desc  :选中管理员的viewData
 **********************************************/
public class SelectAdminViewData {
    public String pdfPath;
    public CertificateBean mCertificateBean;
    public List<StaffBean> mDatas = new ArrayList<>();
    /**
     * 搜索框的搜索文本
     */
    public String searchName;
    /**
     * 搜索框的最新一次的搜索文本 搜索动作才存回调时保存的搜索文本
     */
    public String mSearchText;
    /**
     * Marks that the last change came from an explicit search, which is when mSearchText is saved
     * according to the comment above.
     */
    public boolean searchAction;
    /**
     * Starts null, meaning no staff member has been chosen.
     */
    public StaffBean staffBean = null;
    public String comments;
    /**
     * Held as an int rather than a String.
     */
    public int emptyText;
    public boolean isShowDepartOrStaffList = false;//是否显示部门或员工列表
    public boolean justShowStaffList = false;//只显示员工列表
    public boolean isSetCheck = true;//重新设置CheckBox 选中状态
    /**
     * A single id string, while mSelectedList holds the chosen ids one per entry; nothing here
     * keeps the two in step.
     */
    public String addMgrUserId;//添加管理员 id 字符串
    public List<String> mSelectedList = new ArrayList<>();//添加管理员 已选定id list
    public List<String> userFuncSelectedList = new ArrayList<>();//选中的子员工id list
    public List<UserImgNameBean> selectUserList = new ArrayList<>();//选中用户
    public String userIds;//用户id
    public List<MainPartViewBean> issueSelectedList = new ArrayList<>();//消息发布选中list带部门
    public List<UserImgNameBean> specificTaskSelectedList = new ArrayList<>();//选中人
    public List<ChoosePeople> addSealUsePeopleSelectedList = new ArrayList<>();//选中人 印章使用人员
    public List<ChoosePeople> departList = new ArrayList<>();
    public List<SelectPeopleBean> chooseApproverSelectedList = new ArrayList<>();//审批流程，选择审批人 选中的
    public List<SelectPeopleBean> forwardToPeopleSelectedList = new ArrayList<>();//转交，选择转交人 选中的
    public String contractFileName;
    /**
     * 50 rows per page.
     */
    public int mPageSize = 50;
    public String title;
    public String selUserName;
    public String selUserId;
    public int type = 0;
    public String meetingId;
    public String postId;
    public String selUseAvatar;
    public boolean mCheckSingle = false;

}
