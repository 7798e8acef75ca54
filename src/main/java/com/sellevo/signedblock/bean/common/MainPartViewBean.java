package com.sellevo.signedblock.bean.common;

/**
 * Result of a back-end call; members are added as the screens that read them come into the build.
 */
public class MainPartViewBean {
}
