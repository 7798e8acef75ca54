/*
 * Request body whose private fields have no getters and are set once by the constructor, so it
 * cannot change after it is built.
 */
package com.sellevo.signedblock.body;

/**
 * Registers an uploaded handwritten signature image (by its file id) as the user's signature.
 */
public class AddSignBody {
    private String version;
    private String fileId;

    public AddSignBody(String version, String fileId) {
        this.version = version;
        this.fileId = fileId;
    }
}
