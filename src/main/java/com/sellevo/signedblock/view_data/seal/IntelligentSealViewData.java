/*
 * Holds the smart-seal device kind and its lisense value.
 */
package com.sellevo.signedblock.view_data.seal;

public class IntelligentSealViewData {
    /**
     * 0 self-developed device, which needs a licence; other kinds may go without.
     */
    public int inKindType;
    public String lisense;
}
