/*
 * Pairs a template ID with a list of fill-parameter beans as one submission object; both setters
 * return this so the two values can be set in one chained expression.
 */
package com.sellevo.signedblock.bean.common;

import java.util.List;

public class FillParameterSubmitBean {
    private String templateId;
    private List<TemplateDetailFillParameterBean> params;

    public String getTemplateId() {
        return templateId;
    }

    public FillParameterSubmitBean setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    public List<TemplateDetailFillParameterBean> getParams() {
        return params;
    }

    public FillParameterSubmitBean setParams(List<TemplateDetailFillParameterBean> params) {
        this.params = params;
        return this;
    }
}
