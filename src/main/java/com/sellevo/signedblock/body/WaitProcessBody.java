package com.sellevo.signedblock.body;

/**
 * The body of a waiting approval process (a field type of AssignFlowViewData); nothing reads its
 * fields, so it carries none.
 */
public class WaitProcessBody {
}
