/*
 * Empty result type with an empty nested DataDTO; it holds no data.
 */
package com.sellevo.signedblock.bean;

/**
 * Result of a back-end call; nothing reads its fields, so it carries none.
 */
public class HomeListResult {

    public static class DataDTO {
    }
}
