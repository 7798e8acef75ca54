/*
 * Plain holder for a company's id and display name, filled through setters. Being Serializable, it
 * can be put whole into an Intent extra or a Bundle.
 */
package com.sellevo.signedblock.bean.common;

import java.io.Serializable;

/**
 * An organisation (company) the user belongs to.
 */
public class CertificateBean implements Serializable {
    private String companyId;
    private String companyName;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
