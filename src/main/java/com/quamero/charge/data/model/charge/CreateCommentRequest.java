/*
 * Holds the charging pile ID and the text of a new comment in public fields, both set once by the
 * constructor.
 */
package com.quamero.charge.data.model.charge;

/**
 * 创建评论请求
 */
public class CreateCommentRequest {

    // [必选]充电桩ID Int
    public int ElectricPileID;

    // [必选]评论内容 string
    public String Content;


    public CreateCommentRequest(int electricPileID, String content) {
        ElectricPileID = electricPileID;
        Content = content;
    }
}
