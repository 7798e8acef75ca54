/*
 * Holds a single content string for a business payload, set through a setter that returns the
 * object for chaining.
 */
package com.ellevex.bean;

// 时间戳接口
public class CreateTimeStampTokenBizContent {
    private String content;

    public String getContent() {
        return content;
    }

    public CreateTimeStampTokenBizContent setContent(String content) {
        this.content = content;
        return this;
    }
}
