/*
 * Holds one comment on a pile: the author's avatar string and name, the text, and when it was
 * written.
 */
package com.quamero.charge.data.model.charge;

/**
 * 电桩评论: CreateTime in seconds.
 */
public class PileComment {

    private String HeadImg;
    private String Name;
    private String Content;
    /**
     * Seconds as a long; multiply by 1000 for millisecond-based date classes, so 1000 becomes
     * 1000000.
     */
    private long CreateTime;

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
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
