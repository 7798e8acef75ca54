package com.sellevo.signedblock.bean.setting;

/**
 * Result of a back-end call; members are added as the screens that read them come into the build.
 */
public class StaffBean {
}
