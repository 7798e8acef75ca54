package com.lanbenia.im.entity;

/**
 * Answer of a complaint: only its code and message are read.
 */
public class ComplaintResultEntity extends BaseEntity {
}
