/*
 * Immutable id and name pair, Serializable so that chosen people can travel in an Intent.
 */
package com.sellevo.signedblock.bean.seal;

import java.io.Serializable;

/**
 * A person picked for a seal (its users or its manager).
 */
public class ChoosePeople implements Serializable {
    private String id;
    private String name;

    public ChoosePeople(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns only the name, so plain list adapters and string joins show the person rather than
     * the object reference.
     */
    @Override
    public String toString() {
        return name;
    }
}
