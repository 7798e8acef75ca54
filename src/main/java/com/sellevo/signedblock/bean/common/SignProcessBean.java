package com.sellevo.signedblock.bean.common;

/**
 * The signing process of a contract; the screens keep a reference but read no member yet.
 */
public class SignProcessBean {
}
