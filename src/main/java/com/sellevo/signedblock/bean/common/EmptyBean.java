package com.sellevo.signedblock.bean.common;

/**
 * Result of a call whose answer carries no data.
 */
public class EmptyBean {
}
