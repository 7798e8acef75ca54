/*
 * Plain public fields; isSelected starts false and is flipped by the editing screen.
 */
package com.sellevo.signedblock.bean.setting;

/**
 * An enterprise function: its sign (what the settings menu routes on), its name and whether the
 * user or role being edited has it.
 */
public class FuncPermissByUserIdBean {
    public String funcSign;
    public String funcName;
    public boolean isSelected;
}
