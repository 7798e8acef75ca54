/*
 * Two public strings, both null until filled. Nothing here checks the ID number's format.
 */
package com.sellevo.signedblock.bean.common;

/**
 * Answer of the ID-card recognition host: the name and ID number read from the portrait side.
 */
public class OCRBean {
    public String name;
    public String idCard;
}
