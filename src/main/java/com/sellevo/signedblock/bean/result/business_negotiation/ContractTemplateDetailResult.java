/*
 * Carries only a template's fill parameters, as one list behind a getter with no setter.
 */
package com.sellevo.signedblock.bean.result.business_negotiation;

import com.sellevo.signedblock.bean.common.TemplateDetailFillParameterBean;

import java.util.List;

/**
 * A template's detail holds the parameters its contract is filled with.
 */
public class ContractTemplateDetailResult {
    private List<TemplateDetailFillParameterBean> params;

    /**
     * Returns the stored list itself, so a caller's edits show in this object.
     */
    public List<TemplateDetailFillParameterBean> getParams() {
        return params;
    }
}
