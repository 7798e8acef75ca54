/*
 * Subclasses inherit subVersion 1.0 and may overwrite it, since the field is public.
 */
package com.sellevo.signedblock.body;

/**
 * Base of the request bodies that carry the interface version.
 */
public class BaseBody {
    public String subVersion = "1.0";
}
