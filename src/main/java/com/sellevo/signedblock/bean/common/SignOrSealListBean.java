/*
 * Describes one seal or signature entry for a list: seal details, cabinet location, lending and
 * approval status, device fields and the selection and button-visibility flags the list uses. It
 * is Serializable and implements the adapter library's MultiItemEntity, so it can be passed whole
 * and shown by a multi-type RecyclerView adapter. getItemType returns SMART_SEAL_BUCKET for every
 * instance.
 */
package com.sellevo.signedblock.bean.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SignOrSealListBean implements Serializable, MultiItemEntity {


    private String esealId;
    private String esealUrl;
    private String id;//印模表id
    /**
     * Item-type values for the multi-type adapter; the value getItemType returns decides which
     * layout bucket an item uses.
     */
    public static final int SMART_SEAL_BUCKET = 0;

    public static final int YXX_SEAL_BUCKET = 1;

    /**
     * Sets only these four fields. Every other reference field stays null and the primitives stay
     * 0 or false until their setters are called.
     */
    public SignOrSealListBean(String sealName, Integer type, Integer useStatus, Integer isSealCabinet) {
        this.sealName = sealName;
        this.type = type;
        this.useStatus = useStatus;
        this.isSealCabinet = isSealCabinet;
    }

    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Unlike the other setters, this one returns this, so selection can be set inside an
     * expression.
     */
    public SignOrSealListBean setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    private String mgrRealName;//管理员名字
    private String sealName;//印章名称
    /**
     * Boxed Integer that may be null; unboxing it into an int without a check throws
     * NullPointerException, and the same holds for status, lendStatus, isSealCabinet, useCount,
     * type and useStatus.
     */
    private Integer sealType;//印章种类(1：公章；2：法定代表人章；3：合同专用章；4：财务专用章；5：发票专用章；6：业务专用章；7：投标专用章；8：标书专用章；9：保函专用章；10：借款专用章；11：收款专用章；12：订货专用章；13：发货专用章；14：送货专用章；15：检验专用章；16：售后专用章；17：其他印章；)
    private String sealTypeText;//印章种类
    private Integer status;//印章状态（1：启用；2：停用;3：注销）

    public int getNumSealCount() {
        return numSealCount;
    }

    public void setNumSealCount(int numSealCount) {
        this.numSealCount = numSealCount;
    }

    /**
     * Primitive int, so it reads 0, not null, when no count was set.
     */
    private int numSealCount;//印章标签绑定印章数量

    public Integer getLendStatus() {
        return lendStatus;
    }

    public void setLendStatus(Integer lendStatus) {
        this.lendStatus = lendStatus;
    }

    private Integer lendStatus;//借用申请状态（1-申请中（对应iOS的待审批），2-未借用（对应iOS的可借用），3-借用中，4=已驳回（对应iOS的拒绝借用），5=待领取 6=已逾期）


    /**
     * Nothing here ties sealCabinetName or sealCabinetDrawerPosition to this flag; callers have to
     * check it themselves before trusting those fields.
     */
    private Integer isSealCabinet;//是否印章柜兼容印章标签(1-是(印模表中以下参数有值),2-否)

    public Integer getIsSealCabinet() {
        return isSealCabinet;
    }

    public void setIsSealCabinet(Integer isSealCabinet) {
        this.isSealCabinet = isSealCabinet;
    }

    public String getSealCabinetName() {
        return sealCabinetName;
    }

    public void setSealCabinetName(String sealCabinetName) {
        this.sealCabinetName = sealCabinetName;
    }

    public String getSealCabinetDrawerPosition() {
        return sealCabinetDrawerPosition;
    }

    public void setSealCabinetDrawerPosition(String sealCabinetDrawerPosition) {
        this.sealCabinetDrawerPosition = sealCabinetDrawerPosition;
    }

    private String sealCabinetName;//印章柜名
    private String sealCabinetDrawerPosition;//印章柜槽位

    public String getSealPosition() {
        return sealPosition;
    }

    public void setSealPosition(String sealPosition) {
        this.sealPosition = sealPosition;
    }

    private String sealPosition;//盘存

    public Integer getUseCount() {
        return useCount;
    }

    public void setUseCount(Integer useCount) {
        this.useCount = useCount;
    }

    private Integer useCount;
    private Integer type;//印模类型 1. 印模表,2. 合同印表
    private Integer useStatus;//用印审批状态（1：不需要审批；2：需要审批;3：合同印无此字段）

    //合同印字段

    private String signId;//签名id
    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    private int inKindType;//实物印控设备类型
    private String inKindLisense;
    private String inKindMac;

    public int getInKindType() {
        return inKindType;
    }

    public void setInKindType(int inKindType) {
        this.inKindType = inKindType;
    }

    public String getInKindLisense() {
        return inKindLisense;
    }

    public void setInKindLisense(String inKindLisense) {
        this.inKindLisense = inKindLisense;
    }

    public String getInKindMac() {
        return inKindMac;
    }

    public void setInKindMac(String inKindMac) {
        this.inKindMac = inKindMac;
    }

    public String getMgrRealName() {
        return mgrRealName;
    }

    public void setMgrRealName(String mgrRealName) {
        this.mgrRealName = mgrRealName;
    }

    public String getSealName() {
        return sealName;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public Integer getSealType() {
        return sealType;
    }

    public void setSealType(Integer sealType) {
        this.sealType = sealType;
    }

    public String getSealTypeText() {
        return sealTypeText;
    }

    public void setSealTypeText(String sealTypeText) {
        this.sealTypeText = sealTypeText;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(Integer useStatus) {
        this.useStatus = useStatus;
    }

    public boolean isBtnIsVisible() {
        return btnIsVisible;
    }

    public void setBtnIsVisible(boolean btnIsVisible) {
        this.btnIsVisible = btnIsVisible;
    }
    private boolean btnIsVisible;

    @Override
    public int getItemType() {
        // Returns SMART_SEAL_BUCKET for every instance, whatever its type field holds, so an
        // adapter that switches on item type puts every one of these beans in bucket 0.
        return SMART_SEAL_BUCKET;
    }
    public String getEsealId() {
        return esealId;
    }

    public void setEsealId(String esealId) {
        this.esealId = esealId;
    }

    public String getEsealUrl() {
        return esealUrl;
    }

    public void setEsealUrl(String esealUrl) {
        this.esealUrl = esealUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEsealCode() {
        return esealCode;
    }

    public void setEsealCode(String esealCode) {
        this.esealCode = esealCode;
    }

    private String esealCode;
    /**
     * jumpPage is an int that defaults to 0, which is outside the 1 to 3 values its comment lists.
     */
    private int jumpPage;//1.跳转印章暂存 2.已选择印章，3创建印章，

    public int getJumpPage() {
        return jumpPage;
    }

    public void setJumpPage(int jumpPage) {
        this.jumpPage = jumpPage;
    }
}
