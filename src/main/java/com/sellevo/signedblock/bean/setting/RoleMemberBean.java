package com.sellevo.signedblock.bean.setting;

/**
 * Result of a back-end call; nothing reads its fields, so it carries none.
 */
public class RoleMemberBean {
}
