/*
 * Mirrors one seal as the server sends it and then serves as its edit form. Identity fields such
 * as esealId, companyId, sealCode and sealName are read-only. Setters exist only for the editable
 * values: the use code, type text, status, the all flag, the users and the manager. Fields the
 * user did not edit keep their server values when the object goes back.
 */
package com.sellevo.signedblock.bean.seal;

import java.util.List;

/**
 * One seal as sealDetail answers it; modifySeal takes it back with the edited fields.
 */
public class SealDetailsBean {
    private String esealId;
    private String companyId;
    private String sealCode;
    private String useSealCode;
    private String sealName;
    private int sealType;
    private String sealTypeText;
    private int status;
    private String comments;
    /**
     * Kept as the server's int and passed back as it is set; no value is checked here.
     */
    private int all;
    private List<ChoosePeople> usesList;
    private String mgrUserId;
    private String mgrRealName;

    public String getEsealId() {
        return esealId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getSealCode() {
        return sealCode;
    }

    public String getSealName() {
        return sealName;
    }

    public String getUseSealCode() {
        return useSealCode;
    }

    public void setUseSealCode(String useSealCode) {
        this.useSealCode = useSealCode;
    }

    public String getSealTypeText() {
        return sealTypeText;
    }

    public void setSealTypeText(String sealTypeText) {
        this.sealTypeText = sealTypeText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getComments() {
        return comments;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public List<ChoosePeople> getUsesList() {
        return usesList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list change
     * this seal.
     */
    public void setUsesList(List<ChoosePeople> usesList) {
        this.usesList = usesList;
    }

    public String getMgrUserId() {
        return mgrUserId;
    }

    /**
     * The manager is held as an id plus a display name; set both together so the name shown
     * matches the id sent.
     */
    public void setMgrUserId(String mgrUserId) {
        this.mgrUserId = mgrUserId;
    }

    public String getMgrRealName() {
        return mgrRealName;
    }

    public void setMgrRealName(String mgrRealName) {
        this.mgrRealName = mgrRealName;
    }
}
