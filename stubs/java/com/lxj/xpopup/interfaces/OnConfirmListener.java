package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup's OnConfirmListener (library not served).
 */
public interface OnConfirmListener {
    void onConfirm();
}
