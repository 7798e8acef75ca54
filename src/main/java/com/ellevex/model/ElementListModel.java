/*
 * Holds one element as an id paired with its text. Each setter returns the same instance so calls
 * can chain, as in new ElementListModel().setElementId(a).setElementText(b).
 */
package com.ellevex.model;

public class ElementListModel{
    private String elementId;
    private String elementText;

    public String getElementId() {
        return elementId;
    }

    public ElementListModel setElementId(String elementId) {
        this.elementId = elementId;
        return this;
    }

    public String getElementText() {
        return elementText;
    }

    public ElementListModel setElementText(String elementText) {
        this.elementText = elementText;
        return this;
    }
}
