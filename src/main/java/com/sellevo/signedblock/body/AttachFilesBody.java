/*
 * Holds one id, set by the constructor, with no accessors.
 */
package com.sellevo.signedblock.body;

/**
 * 合同下的附件列表参数类
 */

public class AttachFilesBody {

    /**
     * id : 24063
     */

    private String id;

    public AttachFilesBody(String id) {
        this.id = id;
    }
}
