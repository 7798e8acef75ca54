package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup's OnCancelListener (library not served).
 */
public interface OnCancelListener {
    void onCancel();
}
