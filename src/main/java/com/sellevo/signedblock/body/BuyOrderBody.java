/*
 * Order request body built through one of four constructors, each filling a different subset of
 * fields. Anything a constructor skips stays null, or 0 for type.
 */
package com.sellevo.signedblock.body;

public class BuyOrderBody extends BaseBody {
    /**
     * goodsId : 4
     */
    private String id;
    private String goodsId;
    /***
     * 充值金额
     */
    private Double rechargePrice;
    /***
     * 下单方式 1微信小程序  不传默认app
     */
    private int type;
    /***
     * 下单 产品分类问题反馈用
     */
    private String comments;
    /***
     * 下单 手机号问题反馈用
     */
    private String userMobile;
    private String companyId;

    /***
     * 电子签名印章定制
     */
    public BuyOrderBody(String goodsId, String comments, String userMobile, String companyId) {
        this.goodsId = goodsId;
        this.comments = comments;
        this.userMobile = userMobile;
        this.companyId = companyId;
    }

    /***
     * 购买  个人云盘
     */
    public BuyOrderBody(String goodsId, String companyId) {
        this.goodsId = goodsId;
        this.companyId = companyId;
    }

    /**
     * This is the only constructor that sets type. The (String, String) overload is chosen
     * whenever the second argument is a string, and that leaves type at 0.
     */
    public BuyOrderBody(String goodsId, int type) {
        this.goodsId = goodsId;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns userMobile, the field that the first constructor and setUserMobile write.
     */
    public String getMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public BuyOrderBody(String goodsId) {
        this.goodsId = goodsId;
    }

     /***
     * 充值金额
     */
    public Double getRechargePrice() {
        return rechargePrice;
    }

    public void setRechargePrice(Double rechargePrice) {
        this.rechargePrice = rechargePrice;
    }
}
