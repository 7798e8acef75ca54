/*
 * Request body built in one call from fifteen values: the seal and contract parts as nested
 * objects, the flow and template ids, the company, comment and title, the page count, and the
 * location.
 */
package com.sellevo.signedblock.body.approval;

import com.sellevo.signedblock.bean.common.ContractExpandViewBean;
import com.sellevo.signedblock.bean.common.SealExpandViewBean;

/**
 * Starts a seal-use approval for a contract: the seal part, the contract part, the approval flow
 * and template, the company, and where the request was made.
 */
public class SealApplyForBody {
    public SealExpandViewBean sealExpand;
    public ContractExpandViewBean contractExpand;
    public String flowId;
    public String templateId;
    public String companyId;
    public String comments;
    public String title;
    /**
     * A plain page count, stored as given without any check against the file.
     */
    public int pagesNum;
    /**
     * Coordinates are strings, as in LocationBody, so their format is up to the caller.
     */
    public String longitude;
    public String latitude;
    public String country;
    public String province;
    public String city;
    public String area;
    public String address;

    /**
     * Long runs of adjacent string parameters (ids, comment and title, then seven location parts)
     * mean swapped arguments still compile; keep the order when adding fields.
     */
    public SealApplyForBody(SealExpandViewBean sealExpand, ContractExpandViewBean contractExpand, String flowId,
                             String templateId, String companyId, String comments, String title, int pagesNum,
                             String longitude, String latitude, String country, String province, String city,
                             String area, String address) {
        this.sealExpand = sealExpand;
        this.contractExpand = contractExpand;
        this.flowId = flowId;
        this.templateId = templateId;
        this.companyId = companyId;
        this.comments = comments;
        this.title = title;
        this.pagesNum = pagesNum;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
    }
}
