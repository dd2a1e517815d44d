/*
 * Read-only record of one question the user asked about a goods item; question and answer need
 * URL-decoding before they are shown.
 */
package com.dordanor.qlcw.entity;

/**
 * 我的一条咨询；question、answer 为 URL 编码
 */
public class MyAskQuestionEntity {
    private String goodsId;
    private String imgUrl;
    private String goodsName;
    private String question;
    private String answer;

    public String getGoodsId() { return goodsId; }
    public String getImgUrl() { return imgUrl; }
    public String getGoodsName() { return goodsName; }
    public String getQuestion() { return question; }
    public String getAnswer() { return answer; }
}
