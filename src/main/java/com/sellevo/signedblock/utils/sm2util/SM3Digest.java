package com.sellevo.signedblock.utils.sm2util;

/**
 * SM3 hash (32-byte digest), as bouncycastle implements it.
 */
public class SM3Digest extends org.bouncycastle.crypto.digests.SM3Digest {
}
