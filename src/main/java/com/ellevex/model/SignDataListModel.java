/*
 * Carries the data for one signing: a list of ElementListModel entries, PDF data and its type, an
 * emrId, and the signer's name and id, each with a getter and setter.
 */
package com.ellevex.model;

import java.util.List;

public class SignDataListModel{
    private List<ElementListModel> elementList;
    private String signPdfData;
    private String signPdfType;
    private String emrId;
    private String signName;
    private String signId;

    public List<ElementListModel> getElementList() {
        return elementList;
    }

    /**
     * This is the only setter here that returns this, so a call chain can pass through it but ends
     * at any of the void setters below. The list reference is stored as passed, so later changes
     * by the caller show through.
     */
    public SignDataListModel setElementList(List<ElementListModel> elementList) {
        this.elementList = elementList;
        return this;
    }

    public String getSignPdfData() {
        return signPdfData;
    }

    public void setSignPdfData(String signPdfData) {
        this.signPdfData = signPdfData;
    }

    public String getSignPdfType() {
        return signPdfType;
    }

    public void setSignPdfType(String signPdfType) {
        this.signPdfType = signPdfType;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getEmrId() {
        return emrId;
    }

    public void setEmrId(String emrId) {
        this.emrId = emrId;
    }
}
