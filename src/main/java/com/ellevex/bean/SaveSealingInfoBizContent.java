/*
 * Gathers the people, device, date, QR size and signature list of one business payload into a
 * single mutable object. Each field is private and is reached through a getter and a chaining
 * setter that stores its argument unchanged, with no check on format, range or null. Until they
 * are set, the text fields, the list and the age are null, and the two int sizes are 0.
 */
package com.ellevex.bean;

import com.ellevex.model.SignDataListModel;

import java.util.List;

// 存证接口
public class SaveSealingInfoBizContent {
    // 发起人
    private String sendSponsorName;
    // 发起人身份证
    private String sendSponsorId;
    // 签署人
    private String signSponsorName;
    // 签署人身份证
    private String signSponsorIdCard;
    // 手机号码
    private String signSponsorMobile;
    // 设备标识
    private String signInstrumentType;
    // 年龄
    private Integer signSponsorAge;
    // 医护人员
    private String signSponsorAD;
    // 性别
    private String signSponsorSex;
    // 病床号
    private String signSponsorBedNumber;
    // 主治医师
    private String signSponsorAttending;
    // 本人签署
    private String signSponsorSelf;
    // 签署时间
    private String signSponsorDate;
    // 二维码宽度
    private int width;
    // 二维码高度
    private int height;
    // 二维码后缀
    private String qrCodeSuffix;
    // 签名后需要添加到pdf上的签名
    private List<SignDataListModel> signDataList;

    public String getSendSponsorName() {
        return sendSponsorName;
    }

    /**
     * Returning this lets a caller build the whole payload in one chain, such as new
     * SaveSealingInfoBizContent().setSendSponsorName(a).setWidth(200).setHeight(200).
     */
    public SaveSealingInfoBizContent setSendSponsorName(String sendSponsorName) {
        this.sendSponsorName = sendSponsorName;
        return this;
    }

    public String getSendSponsorId() {
        return sendSponsorId;
    }

    public SaveSealingInfoBizContent setSendSponsorId(String sendSponsorId) {
        this.sendSponsorId = sendSponsorId;
        return this;
    }

    public String getSignSponsorName() {
        return signSponsorName;
    }

    public SaveSealingInfoBizContent setSignSponsorName(String signSponsorName) {
        this.signSponsorName = signSponsorName;
        return this;
    }

    public String getSignSponsorIdCard() {
        return signSponsorIdCard;
    }

    public SaveSealingInfoBizContent setSignSponsorIdCard(String signSponsorIdCard) {
        this.signSponsorIdCard = signSponsorIdCard;
        return this;
    }

    public String getSignSponsorMobile() {
        return signSponsorMobile;
    }

    public SaveSealingInfoBizContent setSignSponsorMobile(String signSponsorMobile) {
        this.signSponsorMobile = signSponsorMobile;
        return this;
    }

    public String getSignInstrumentType() {
        return signInstrumentType;
    }

    public SaveSealingInfoBizContent setSignInstrumentType(String signInstrumentType) {
        this.signInstrumentType = signInstrumentType;
        return this;
    }

    /**
     * Age is a boxed Integer, so unlike width and height it can be null; unboxing it into an int
     * when no age was set throws NullPointerException.
     */
    public Integer getSignSponsorAge() {
        return signSponsorAge;
    }

    public SaveSealingInfoBizContent setSignSponsorAge(Integer signSponsorAge) {
        this.signSponsorAge = signSponsorAge;
        return this;
    }

    public String getSignSponsorAD() {
        return signSponsorAD;
    }

    public SaveSealingInfoBizContent setSignSponsorAD(String signSponsorAD) {
        this.signSponsorAD = signSponsorAD;
        return this;
    }

    public String getSignSponsorSex() {
        return signSponsorSex;
    }

    public SaveSealingInfoBizContent setSignSponsorSex(String signSponsorSex) {
        this.signSponsorSex = signSponsorSex;
        return this;
    }

    public String getSignSponsorBedNumber() {
        return signSponsorBedNumber;
    }

    public SaveSealingInfoBizContent setSignSponsorBedNumber(String signSponsorBedNumber) {
        this.signSponsorBedNumber = signSponsorBedNumber;
        return this;
    }

    public String getSignSponsorAttending() {
        return signSponsorAttending;
    }

    public SaveSealingInfoBizContent setSignSponsorAttending(String signSponsorAttending) {
        this.signSponsorAttending = signSponsorAttending;
        return this;
    }

    public String getSignSponsorSelf() {
        return signSponsorSelf;
    }

    public SaveSealingInfoBizContent setSignSponsorSelf(String signSponsorSelf) {
        this.signSponsorSelf = signSponsorSelf;
        return this;
    }

    /**
     * The date is kept as free text; nothing here parses it or checks its format, so any string is
     * stored as given.
     */
    public String getSignSponsorDate() {
        return signSponsorDate;
    }

    public SaveSealingInfoBizContent setSignSponsorDate(String signSponsorDate) {
        this.signSponsorDate = signSponsorDate;
        return this;
    }

    /**
     * Primitive int: an unset width reads as 0, and negative values are accepted too, since the
     * setter does no range check.
     */
    public int getWidth() {
        return width;
    }

    public SaveSealingInfoBizContent setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Like width, height defaults to 0 and accepts any int.
     */
    public int getHeight() {
        return height;
    }

    public SaveSealingInfoBizContent setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getQrCodeSuffix() {
        return qrCodeSuffix;
    }

    /**
     * The suffix is stored as given; nothing here joins it to any other value.
     */
    public SaveSealingInfoBizContent setQrCodeSuffix(String qrCodeSuffix) {
        this.qrCodeSuffix = qrCodeSuffix;
        return this;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes a caller makes to it show
     * up in this object.
     */
    public List<SignDataListModel> getSignDataList() {
        return signDataList;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list change what
     * this object holds; null is stored as null.
     */
    public SaveSealingInfoBizContent setSignDataList(List<SignDataListModel> signDataList) {
        this.signDataList = signDataList;
        return this;
    }
}
