package com.sellevo.signedblock.bean.organization;

/**
 * Result of a back-end call; nothing reads its fields, so it carries none.
 */
public class DepartBean {
}
