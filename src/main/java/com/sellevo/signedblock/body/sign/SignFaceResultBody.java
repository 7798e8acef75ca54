/*
 * Request body with one private registerId, set by the constructor and never changed by this
 * class.
 */
package com.sellevo.signedblock.body.sign;

/**
 * Reports a passed liveness check by the id of its uploaded face image.
 */
public class SignFaceResultBody {
    private String registerId;

    public SignFaceResultBody(String registerId) {
        this.registerId = registerId;
    }
}
