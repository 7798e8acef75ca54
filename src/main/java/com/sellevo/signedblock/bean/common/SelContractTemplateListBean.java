/*
 * Serializable, so a chosen template can travel whole in an Intent or Bundle. Its id, name and PDF
 * address are read-only through getters.
 */
package com.sellevo.signedblock.bean.common;

import java.io.Serializable;

/**
 * A contract template in the template list.
 */
public class SelContractTemplateListBean implements Serializable {
    private String id;
    private String templateName;
    private String pdfUrl;

    public String getId() {
        return id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }
}
