/*
 * Holds one user message: a title, a body and a creation time.
 */
package com.quamero.charge.data.model.more;

/**
 * 我的消息: CreateTime in seconds.
 */
public class MyMessage {

    private String Title;
    private String Content;
    /**
     * Seconds as a long; multiply by 1000 before formatting with millisecond-based classes.
     */
    private long CreateTime;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }
}
