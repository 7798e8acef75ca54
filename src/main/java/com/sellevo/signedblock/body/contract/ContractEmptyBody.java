/*
 * Holds no caller data; its one private subVersion field is its whole content.
 */
package com.sellevo.signedblock.body.contract;

/**
 * Asks for the logged-in user's contract counts by category; only the version is sent.
 */
public class ContractEmptyBody {

    private String subVersion = "1.0";
}
