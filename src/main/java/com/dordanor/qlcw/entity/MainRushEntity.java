/*
 * Holds the home page flash-sale block: limitPoint and limitTime, kept as given without parsing,
 * plus the list of limited goods.
 */
package com.dordanor.qlcw.entity;

import java.util.List;

/**
 * 首页抢购数据源
 */
public class MainRushEntity {
    private String limitPoint;
    private String limitTime;
    private List<LimitGoodsBean> limitGoods;

    public String getLimitPoint() {
        return limitPoint;
    }

    public void setLimitPoint(String limitPoint) {
        this.limitPoint = limitPoint;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public List<LimitGoodsBean> getLimitGoods() {
        return limitGoods;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setLimitGoods(List<LimitGoodsBean> limitGoods) {
        this.limitGoods = limitGoods;
    }
}
