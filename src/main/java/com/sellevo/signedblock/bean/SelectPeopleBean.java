package com.sellevo.signedblock.bean;

/**
 * Result of a back-end call; members are added as the screens that read them come into the build.
 */
public class SelectPeopleBean {
}
