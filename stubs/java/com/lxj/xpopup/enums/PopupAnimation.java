package com.lxj.xpopup.enums;

/**
 * Stand-in for XPopup's PopupAnimation (library not served). The stand-in popups ignore it.
 */
public enum PopupAnimation {
    /**
     * Only this constant here, while XPopup's enum has many, such as ScaleAlphaFromCenter.
     */
    TranslateAlphaFromLeft
}
