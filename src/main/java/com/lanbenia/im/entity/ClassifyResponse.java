package com.lanbenia.im.entity;

/**
 * Data of a report's answer; the app reads none of it.
 */
public class ClassifyResponse {
}
