/*
 * Read-only pair of the points that can be used and the money they take off, both as strings.
 */
package com.dordanor.qlcw.entity;

/**
 * 本单可用积分及可抵扣的金额
 */
public class ScoreEntity {
    private String scores;
    private String money;

    public String getScores() {
        return scores;
    }

    public String getMoney() {
        return money;
    }
}
