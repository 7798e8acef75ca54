package com.sellevo.signedblock.bean.common;

/**
 * Result of a back-end call; nothing reads its fields, so it carries none.
 */
public class PackageListBean {
}
