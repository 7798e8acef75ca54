package com.sellevo.signedblock.bean.result;

/**
 * Result of a back-end call; nothing reads its fields, so it carries none.
 */
public class EquipmentPositionBean {
}
