package com.sellevo.signedblock.view_data;

/**
 * Base of the signing screens' view data.
 */
public class BaseSignViewData {
}
