package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup's OnSelectListener (library not served).
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
