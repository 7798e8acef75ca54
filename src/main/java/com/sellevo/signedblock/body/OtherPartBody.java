/*
 * Its only field is the private, fixed version 1.0, so every instance sends the same body.
 */
package com.sellevo.signedblock.body;

/**
 * Asks for the users authorised by the logged-in user; the server knows the user from the
 * envelope, so the body carries only the version.
 */
public class OtherPartBody {

    private String subVersion = "1.0";
}
