/*
 * Both public fields are read and written directly and stay null until filled.
 */
package com.sellevo.signedblock.bean.common;

/**
 * An uploaded image as the ID-card screens read it: its file id and stored path.
 */
public class ImageBean {
    public String fileId;
    public String path;
}
