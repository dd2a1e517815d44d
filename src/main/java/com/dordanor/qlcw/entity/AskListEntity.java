/*
 * Read-only record of one question about a goods item, with the asker's name, the answer and a
 * time string.
 */
package com.dordanor.qlcw.entity;

/**
 * 商品的一条咨询及回复
 */
public class AskListEntity {
    private String userName;
    private String question;
    private String answer;
    private String time;

    public String getUserName() { return userName; }
    public String getQuestion() { return question; }
    public String getAnswer() { return answer; }
    public String getTime() { return time; }
}
